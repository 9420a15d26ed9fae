/*
 * The first test seeds two newcomer notices in the catalogue and a pasted slogan whose code
 * matches no user, then opens the main screen. Closing the first notice brings up the second,
 * which has no close button because its allow_close is "0". Tapping its image opens its link while
 * the notice stays up. The code that matches no one adds no dialog and is cleared. The second test
 * calls the link router directly and checks which links start a screen, with which extras, and
 * which start nothing.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MsgNotifyActivity;
import com.evvivex.tv.ui.activity.NoTitleAgnetWebViewActivity;
import com.evvivex.tv.ui.activity.VideoDetailActivity;
import com.evvivex.tv.view.NewlywedsDialog;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The rules of start-up and links: newcomer notices in turn, a friend code that finds no one, the link router's branches. */
public class StartupAndLinksRulesTest extends JobTest {

    @Test
    public void noticesShowOneAfterAnotherAndACodeThatFindsNoOneIsDropped() throws Exception {
        // Notice 7 allows closing and notice 8 does not; they are shown in array order.
        backend().catalogue.add("notices", JsonParser.parseString("["
                + "{\"id\":\"7\",\"allow_close\":\"1\",\"url\":\"h5/article\",\"image\":{\"common\":\"\"},\"image_info\":{\"common\":{\"width\":750,\"height\":1000}}},"
                + "{\"id\":\"8\",\"allow_close\":\"0\",\"url\":\"h5/help\",\"image\":{\"common\":\"\"},\"image_info\":{\"common\":{\"width\":750,\"height\":776}}}]"));
        signIn("13800000001");
        // The slogan holds copied text with a friend code, and NOSUCH matches no user on the
        // backend.
        MyApplication.getInstance().setProperty("slogan", "复制口令 NOSUCH 打开App");
        MainActivity main = open(MainActivity.class);
        // The notices appear asynchronously after the main screen opens.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewlywedsDialog));
        Dialog first = ShadowDialog.getLatestDialog();
        tap(first.findViewById(R.id.iv_close));
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        assertEquals("the last notice can't be closed", android.view.View.GONE, second.findViewById(R.id.iv_close).getVisibility());
        tap(second.findViewById(R.id.iv_dialog));
        // The notice's relative url is resolved against base.
        assertEquals(base + "h5/help", nextScreen(main).getStringExtra("url"));
        assertTrue("its link leaves the notice up", second.isShowing());

        // Exactly two dialogs were shown, the two notices, so no friend dialog came from the
        // slogan.
        assertEquals("a code that finds no one shows no friend", 2, ShadowDialog.getShownDialogs().size());
        // The slogan is emptied after its lookup so the code is not tried again on a later start.
        assertEquals("and is not looked up again", "", MyApplication.getInstance().getProperty("slogan"));
    }

    @Test
    public void linksOpenTheScreenTheirPathNamesAndOthersNothing() throws Exception {
        User me = signIn("13800000001");
        Activity main = open(MainActivity.class);
        // Drops whatever the main screen started by itself, so each getNextStartedActivity below
        // sees only the router's launches.
        shadowOf(main).clearNextStartedActivities();
        JsToJumpUtil router = JsToJumpUtil.getInstance();

        // For my_task the router appends user_id. It is joined with "?" when the link has no query
        // and with "&" when it already has one, as the two calls check.
        router.JsTo(base + "h5/task_center", main, "my_task", false);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NoTitleAgnetWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "h5/task_center?user_id=" + me.getUser_id(), next.getStringExtra("url"));
        router.JsTo(base + "h5/task_center?from=home", main, "my_task", false);
        assertEquals(base + "h5/task_center?from=home&user_id=" + me.getUser_id(),
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        router.JsTo("ck://app/video_detail?id=900", main, "", false);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("900", next.getStringExtra("video_id"));

        router.JsTo("ck://app/message_list?cat_type=system", main, "", false);
        assertEquals(MsgNotifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // None of these six links starts anything: personal, message_list without cat_type or with
        // cat_type like, an unknown path, an ftp link and an empty string.
        router.JsTo("ck://app/personal", main, "", false);
        router.JsTo("ck://app/message_list", main, "", false);
        router.JsTo("ck://app/message_list?cat_type=like&type=like_comment", main, "", false);
        router.JsTo("ck://app/no_such_page", main, "", false);
        router.JsTo("ftp://host/file", main, "", false);
        router.JsTo("", main, "", false);
        // A single null check covers all six calls, because any launch would have queued an
        // intent.
        assertNull("a link without its target or of another kind opens nothing", shadowOf(main).getNextStartedActivity());
    }
}
