/*
 * Drives the anchor centre screen through three jobs in one account. First it turns on the
 * rank-hiding switch and checks that the server saved it. Then it runs a gift-pack update twice:
 * the first run downloads, and the second only offers a re-download. Last, it goes through the
 * host tools and manager list to a friend search, makes the found user a manager, and checks that
 * the manager list shows them.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evvivex.tv.R;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.FriendSearchActivity;
import com.evvivex.tv.ui.activity.HostFunctionActivity;
import com.evvivex.tv.ui.activity.ManageListActivity;
import com.evvivex.tv.ui.activity.MyLiveActivity;

import org.junit.Test;

/** The anchor centre: a live switch is saved, the gift packs are updated, and a user found by search becomes one of the room managers. */
public class AnchorCentreTest extends JobTest {

    @Test
    public void anchorHidesFromRanksAndAddsAManager() throws Exception {
        String me = signIn("13900006701").getUser_id();
        // The helper is registered but not signed in, so `me` stays the signed-in account; the
        // helper's id comes from their own user-info call.
        String helper = post(register("13900006702"), "User.getUserInfo").getAsJsonObject("data").get("user_id").getAsString();
        // The nickname is read from the server's record so that the search and the final list
        // check use exactly what the server will return.
        String name = (String) backend().users.get(helper).info.get("nickname");

        Activity centre = open(MyLiveActivity.class);
        ((ToggleButton) centre.findViewById(R.id.tb_list_invisible)).setChecked(true);
        // The toggle only sends a request, so the test waits until the server's user info holds 1
        // under rank_stealth.
        assertTrue("hidden from ranks", waitFor(() -> Integer.valueOf(1).equals(((Number) backend().users.get(me).info.get("rank_stealth")).intValue())));

        // 更新礼物: the catalogue's gift version with its packs, downloaded; asked again, nothing new
        java.io.File pack = new java.io.File(standin.StandInSettings.uploadDir(), "gift_4.zip");
        // The pack file must exist in the upload directory before the update button is tapped, or
        // there is nothing to download; `finally` deletes it so later tests start without it.
        pack.getParentFile().mkdirs();
        java.nio.file.Files.write(pack.toPath(), new byte[22]);
        try {
            tap(centre, R.id.rv_updateGift);
            // A first update with no stored gift version is expected to offer a download.
            assertTrue(waitFor(() -> withText(latestDialog().getWindow().getDecorView(), "有新的礼物资源可更新，点击确定下载更新。") != null));
            tap(withText(latestDialog().getWindow().getDecorView(), "确定"));
            String version = backend().catalogue.get("gift_version").getAsString();
            // The version the app stores in its config after the download must equal the
            // catalogue's gift_version; until it does, the update is not done.
            assertTrue("updated", waitFor(() -> version.equals(com.star.baselibrary.util.AppConfig.getAppConfig().get(centre, "gift_version"))));
            // A second tap with the version now current must ask about re-downloading instead.
            tap(centre, R.id.rv_updateGift);
            assertTrue(waitFor(() -> withText(latestDialog().getWindow().getDecorView(), "当前已是最新版本，确定需要重新下载吗？") != null));
            latestDialog().dismiss();
        } finally {
            pack.delete();
        }

        tap(centre, R.id.rv_manage_menu);
        // Each step asserts the target screen through `expect` before opening it with `follow`, so
        // a wrong navigation fails at that step.
        Activity tools = follow(expect(centre, HostFunctionActivity.class));
        tap(tools, R.id.rv_myManager);
        Activity managers = follow(expect(tools, ManageListActivity.class));
        tap(managers, R.id.tv_bar_right);
        // The search intent is kept because the manager list only refreshes when a result for this
        // exact intent is fed back below.
        Intent searchIntent = expect(managers, FriendSearchActivity.class);
        Activity search = follow(searchIntent);
        EditText words = search.findViewById(R.id.et_search);
        words.setText(name);
        // The search runs from the keyboard's search action, not from a button.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rlv_searchFriend);
        // Exactly one row is expected, because the nickname is unique to the helper.
        assertTrue(waitFor(() -> found.getChildCount() == 1));
        // The button in the found row adds the helper as a manager of `me`; the check reads the
        // server's manager set.
        tap(found.getChildAt(0).findViewById(R.id.tv_masterManager));
        assertTrue("a manager", waitFor(() -> backend().users.get(me).managers.contains(helper)));

        // Robolectric does not return activity results on its own, so a cancelled result with no
        // data is delivered by hand; the list is expected to reload anyway and show the new
        // manager.
        shadowOf(managers).receiveResult(searchIntent, Activity.RESULT_CANCELED, null);
        RecyclerView list = managers.findViewById(R.id.recyclerView_blacklist);
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.username)).getText().toString());
    }

    /**
     * Reads the next intent started from `from`, asserts that it targets `screen`, and returns it
     * so the caller can open it or later feed a result back to it.
     */
    private static Intent expect(Activity from, Class<?> screen) {
        Intent next = nextScreen(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
