/*
 * Sets up the backend and the app before the main screen opens, then checks what that screen does
 * at start. Two dialogs appear: a closable notice and the card of a user found by the friend code
 * stored under "slogan". Closing the notice is remembered by the backend for this device. The app
 * stores the messaging token and the report reasons, records gift 4 in the gift table and starts
 * GiftService. The gift table's process-wide keeper is cleared before and after the run, so it is
 * rebuilt against this test's application.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.evvivex.db.GiftResourcesManager;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.service.GiftService;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.view.NewlywedsDialog;
import com.evvivex.tv.view.SloganFindFriendDialog;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The main screen's start-up work: newcomer notice, friend code, messaging token, gift packs, report reasons. */
public class MainStartupTest extends JobTest {

    @Test
    public void mainScreenShowsTheNoticeAndTheFriendByCodeAndSyncsWhatItNeeds() throws Exception {
        // One notice whose allow_close is "1", so its close icon can dismiss it.
        backend().catalogue.add("notices", JsonParser.parseString("[{\"id\":\"7\",\"allow_close\":\"1\",\"url\":\"h5/article\","
                + "\"image\":{\"common\":\"\"},\"image_info\":{\"common\":{\"width\":750,\"height\":1000}}}]"));
        // A 22-byte zero-filled file at the pack's path under the system temp dir, so the file
        // exists while the screen starts; the finally block deletes it.
        File pack = new File(System.getProperty("java.io.tmpdir"), "qiniu-uploads/gift_4.zip");
        pack.getParentFile().mkdirs();
        Files.write(pack.toPath(), new byte[22]);
        // The friend code belongs to a second registered user, fetched with that user's token
        // before the tested user signs in.
        String friend = post(register("13800000002"), "Friends.getfriendcode").getAsJsonObject("data").get("text").getAsString();
        signIn("13800000001");
        // Stored under "slogan" so the main screen finds it at start and looks up its owner.
        MyApplication.getInstance().setProperty("slogan", friend);
        // Cleared before opening, so the gift table is built against this test's application and
        // not a stale one.
        dropGiftStore();
        try {
            MainActivity main = open(MainActivity.class);
            // Both the notice and the friend card must be up. Any other count keeps waiting until
            // waitFor gives up.
            assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().size() == 2));
            Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NewlywedsDialog).findFirst().get();
            Dialog found = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SloganFindFriendDialog).findFirst().get();
            assertEquals("用户0002", ((TextView) found.findViewById(R.id.tv_name)).getText().toString());
            // The screen empties "slogan" after the lookup, so the card does not come back on the
            // next start.
            assertEquals("the code is looked up once", "", MyApplication.getInstance().getProperty("slogan"));
            tap(notice.findViewById(R.id.iv_close));
            assertTrue(!notice.isShowing());
            // Asked again with the device id as "mark", the backend returns no notices once this
            // one has been closed.
            assertEquals("closed notices are not shown again", 0, post("", "Common.getNotices", "mark",
                    DeviceUtils.getUniqueDeviceId()).getAsJsonArray("data").size());

            // The token the app stored as "rToken" must equal the one the backend's createUserId
            // call hands out for the same access token.
            assertEquals(post(MyApplication.getInstance().getAccessToken(), "Yunxin.createUserId").getAsJsonObject("data")
                    .get("token").getAsString(), MyApplication.getInstance().getProperty("rToken"));
            assertTrue(MyApplication.getInstance().getProperty("reportlistfilm").contains("色情低俗"));
            // The first gift row's id matches the gift_4.zip pack written above.
            assertEquals("4", GiftResourcesManager.getInstance().queryGiftResourcesAll(main).get(0).getGift_id());
            Intent service;
            // The loop body is empty: it pops started services until it reaches GiftService or
            // runs out, and service is null in the latter case.
            while ((service = shadowOf(main).getNextStartedService()) != null && !service.getComponent().getClassName()
                    .equals(GiftService.class.getName())) ;
            assertTrue("the gift pack download starts", service != null);
        } finally {
            pack.delete();
            dropGiftStore();
        }
    }

    /** The gift table's keeper is process-wide: none is left bound to another test's (gone) app. */
    private static void dropGiftStore() throws Exception {
        // Reflection on the private static "manager" field; setting it to null lets the next
        // getInstance build a fresh keeper.
        java.lang.reflect.Field kept = GiftResourcesManager.class.getDeclaredField("manager");
        kept.setAccessible(true);
        kept.set(null, null);
    }
}
