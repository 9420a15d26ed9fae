/*
 * Follows two users through the backend, then opens the follows count on the mine tab and expects
 * MyFollowActivity to list them newest first. Tapping the older follow opens their home page,
 * which must show their nickname and a followed state. From there, their fans list must show the
 * signed-in user in row 0. Each screen is reached through nextScreen and follow, so each step
 * depends on the previous tap starting the expected activity.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyFollowActivity;

import org.junit.Test;

/** Browse my follows (newest first) and open one's home page; the same through their fans. */
public class FollowsAndFansTest extends SocialJobTest {

    @Test
    public void myFollowsListLeadsToTheirHomePages() throws Exception {
        String first = register("13900000201");
        String second = register("13900000202");
        User me = signIn("13800000020");
        String token = com.evvivex.tv.application.MyApplication.getInstance().getAccessToken();
        post(token, "Follow.follow", "user_id", idOf(first));
        // The second user is followed after the first, so the second must appear in row 0.
        post(token, "Follow.follow", "user_id", idOf(second));

        MainActivity main = openMine();
        assertTrue(waitFor(() -> "2".equals(text(main, R.id.tv_follow_nums))));
        tap(main, R.id.tv_follow_nums);
        Intent next = nextScreen(main);
        assertEquals(MyFollowActivity.class.getName(), next.getComponent().getClassName());
        Activity follows = follow(next);
        RecyclerView list = list(follows, 2);
        assertEquals("用户0202", ((TextView) list.getChildAt(0).findViewById(R.id.username)).getText().toString());
        assertEquals("用户0201", ((TextView) list.getChildAt(1).findViewById(R.id.username)).getText().toString());

        // Row 1 holds the first user, the earlier follow.
        tap(list.getChildAt(1));
        next = nextScreen(follows);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        Activity home = follow(next);
        assertTrue(waitFor(() -> "用户0201".equals(text(home, R.id.tv_nickname))));
        assertEquals("已关注", text(home, R.id.ib_follow));

        tap(home, R.id.tv_fans_nums);
        Activity theirFans = follow(nextScreen(home));
        RecyclerView fans = list(theirFans, 1);
        // The signed-in user is the first user's only follower, so row 0 must show their nickname.
        assertEquals(me.getNickname(), ((TextView) fans.getChildAt(0).findViewById(R.id.username)).getText().toString());
    }
}
