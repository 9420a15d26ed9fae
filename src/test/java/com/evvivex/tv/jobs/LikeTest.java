/*
 * Signs in a viewer and opens the main feed on a video that another account posted. It then checks
 * the heart and the more menu's dislike against the backend's Video record, whose plays count and
 * likes and dislikes collections the app's calls fill.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;

/** Like a video from the feed's heart, and mark one "not interested" from its more menu. */
public class LikeTest extends VideoJobTest {

    @Test
    public void heartLikesTheVideoAndTheMoreMenuDislikesIt() throws Exception {
        Backend.Video v = video(register("13900000301"), "好看的视频");
        User me = signIn("13900000302");

        MainActivity main = open(MainActivity.class);
        RecyclerView full = main.findViewById(R.id.recyclerView_full);
        // plays reaching 1 shows that the feed loaded and started the video, so its page is the
        // list's first child.
        assertTrue(waitFor(() -> v.plays == 1));
        View page = full.getChildAt(0);
        tap(page.findViewById(R.id.iv_commend));
        assertTrue("liked", waitFor(() -> v.likes.contains(me.getUser_id())));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_commend)).getText().toString());

        tap(page.findViewById(R.id.iv_share));
        // The more menu is a PopupWindow, found through the application's shadow as the latest one
        // shown.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(more.getContentView().findViewById(R.id.ibtn_dislike));
        assertTrue("not interested", waitFor(() -> v.dislikes.contains(me.getUser_id())));
        assertEquals("操作成功，将减少此类视频推送", latestToast());
    }
}
