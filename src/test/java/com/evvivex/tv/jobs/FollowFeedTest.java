/*
 * Checks the main screen's following tab against backend data. The first test follows one of two
 * users who have posted. It expects only that user's post in the feed and the other user
 * recommended by nickname. It also expects the player box to open a full-screen player that
 * reaches the playing state. The second test gives a followed post landscape dimensions before the
 * feed loads and checks that the player box keeps the clip's ratio.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.ui.activity.FollowFullVideoActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.widget.ListPlayer;

import org.junit.Test;

import standin.backend.Backend;

/** The following feed: followed users' posts, users to follow recommended, a post opened full screen. */
public class FollowFeedTest extends VideoJobTest {

    @Test
    public void followFeedShowsFollowedUsersPostsAndRecommendsOthers() throws Exception {
        String followed = register("13900000281");
        String other = register("13900000282");
        video(followed, "关注的人发的视频");
        video(other, "别人发的视频");
        signIn("13900000283");
        // The follow is posted with the signed-in user's token before the screen opens, so the
        // feed loads with it already in place.
        post(MyApplication.getInstance().getAccessToken(), "Follow.follow", "user_id", userId(followed));

        MainActivity main = open(MainActivity.class);
        tap(withText(main, "关注"));
        View feed = main.findViewById(R.id.ll_view);
        assertTrue("followed user's post", waitFor(() -> withText(feed, "关注的人发的视频") != null));
        assertNull("only followed users' posts", withText(feed, "别人发的视频"));
        // The recommendation is found by the nickname the backend holds for that user.
        String otherName = (String) backend().users.get(userId(other)).info.get("nickname");
        assertTrue("the other user is recommended", waitFor(() -> withText(feed, otherName) != null));

        // Tapping the player container is what starts the full-screen screen.
        tap(feed.findViewById(R.id.fl_player_root));
        Intent next = nextScreen(main);
        assertEquals(FollowFullVideoActivity.class.getName(), next.getComponent().getClassName());
        Activity full = follow(next);
        ListPlayer player = full.findViewById(R.id.listPayer);
        assertTrue("plays full screen", waitFor(() -> player.getCurrentState() == ListPlayer.CURRENT_STATE_PLAYING));
    }

    @Test
    public void aLandscapePostKeepsItsShapeInTheFeed() throws Exception {
        String followed = register("13900000284");
        Backend.Video wide = video(followed, "横屏视频");
        // The size is set on the backend's video object after creation but before the feed loads,
        // and the test relies on the feed reading it.
        wide.width = 1920;
        wide.height = 1080;
        signIn("13900000285");
        post(MyApplication.getInstance().getAccessToken(), "Follow.follow", "user_id", userId(followed));

        MainActivity main = open(MainActivity.class);
        tap(withText(main, "关注"));
        View feed = main.findViewById(R.id.ll_view);
        assertTrue(waitFor(() -> withText(feed, "横屏视频") != null));
        ViewGroup.LayoutParams box = feed.findViewById(R.id.fl_player_root).getLayoutParams();
        // Height must equal width × 9 / 16 within one pixel; a 1000-wide box gives 562 by integer
        // division against a true 562.5, which is why a delta of 1 is allowed.
        assertEquals("16:9 like the clip", box.width * 9 / 16, box.height, 1);
    }
}
