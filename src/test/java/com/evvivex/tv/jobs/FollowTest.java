/*
 * Follows back a fan from the fans list on the mine tab, then unfollows, checking the toast, the
 * button text and the backend's follow set after each tap. An account follows the signed-in user
 * first, so the fans count reads 1 and the list has one row. Both taps hit the same button, so the
 * second depends on the first having flipped it.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.MainActivity;

import org.junit.Test;

import java.util.Set;

/** Follow and unfollow a user, here a fan followed back from my fans list. */
public class FollowTest extends SocialJobTest {

    @Test
    public void followBackAFanThenUnfollow() throws Exception {
        String fan = register("13900000019");
        User me = signIn("13800000019");
        // The fan follows me before the screen opens, which is what the fans count of 1 waits for.
        post(fan, "Follow.follow", "user_id", me.getUser_id());
        Set<String> myFollows = backend().users.get(me.getUser_id()).follows;

        MainActivity main = openMine();
        assertTrue(waitFor(() -> "1".equals(text(main, R.id.tv_fans_nums))));
        tap(main, R.id.tv_fans_nums);
        android.app.Activity fans = follow(nextScreen(main));
        // The list at list(fans, 1) holds the single fan in row 0.
        RecyclerView list = list(fans, 1);
        View row = list.getChildAt(0);
        assertEquals("用户0019", ((TextView) row.findViewById(R.id.username)).getText().toString());
        TextView button = row.findViewById(R.id.tv_masterFollow);
        assertEquals("关注", button.getText().toString());

        tap(button);
        // The toast marks the request as done, and only then are the button text and the backend
        // checked.
        assertTrue(waitFor(() -> "关注成功".equals(latestToast())));
        assertEquals("取消", button.getText().toString());
        assertTrue(myFollows.contains(idOf(fan)));

        tap(button);
        assertTrue(waitFor(() -> "已取消关注".equals(latestToast())));
        assertEquals("关注", button.getText().toString());
        assertFalse(myFollows.contains(idOf(fan)));
    }
}
