/*
 * Walks the find-friends screen from the friends hub as a signed-in user and checks each action
 * against the backend's user records. It follows one recommended user, dismisses another, shows
 * the user's own friend code, and after a long press looks up a second user's code by id. Finally
 * it stores that user's shared code as the slogan property, opens the main screen, and follows
 * them from the code dialog. The steps share one list and one follows set, so their order matters.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.FriendActivity;
import com.evvivex.tv.ui.activity.MainActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Set;

/**
 * Find friends: follow a recommendation, turn one down, show my friend code; and a code
 * received (the copied text the app finds on start) leads to following its owner.
 */
public class FindFriendsTest extends SocialJobTest {

    @Test
    public void recommendationsAndFriendCodes() throws Exception {
        String star = register("13900000221");
        String plain = register("13900000222");
        // A third account follows star before the list loads, so star has a follower.
        post(register("13900000223"), "Follow.follow", "user_id", idOf(star));
        User me = signIn("13800000022");
        // The set is fetched once and checked after later follows, so the test counts on follows
        // being added to this same set.
        Set<String> myFollows = backend().users.get(me.getUser_id()).follows;

        Activity hub = open(FriendActivity.class);
        tap(hub, R.id.text_findFriend);
        Activity find = follow(nextScreen(hub));
        // In this list, row 0 carries the code button and rows 1 and 2 are the recommended users.
        RecyclerView list = list(find, 2);
        assertEquals("用户0221", ((TextView) row(list, 1).findViewById(R.id.nickname)).getText().toString());
        TextView followStar = row(list, 1).findViewById(R.id.tv_follow);
        tap(followStar);
        assertTrue(waitFor(() -> "已关注".contentEquals(followStar.getText())));
        assertTrue(myFollows.contains(idOf(star)));

        assertEquals("用户0222", ((TextView) row(list, 2).findViewById(R.id.nickname)).getText().toString());
        tap(row(list, 2).findViewById(R.id.iv_close));
        // The list drops to three items once the dismissed row is removed.
        assertTrue("turned down", waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertTrue(backend().users.get(me.getUser_id()).collections.get("unrecommend").contains(idOf(plain)));

        tap(row(list, 0).findViewById(R.id.command_tv));
        assertTrue(waitFor(() -> latestDialog() != null && latestDialog().isShowing()));
        TextView code = latestDialog().findViewById(R.id.tv_slogan);
        // Spaces and non-breaking spaces are stripped, so only the code's own characters have to
        // match the backend's.
        assertEquals(backend().users.get(me.getUser_id()).friendCode, code.getText().toString().replaceAll("[\\s\\u00a0]", ""));

        // a long press asks for another user's code, by the id their home page shows
        row(list, 0).findViewById(R.id.command_tv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((EditText) latestDialog().findViewById(R.id.txt_edit)).setText(idOf(plain));
        tap(latestDialog().findViewById(R.id.btn_pos));
        String plainCode = backend().users.get(idOf(plain)).friendCode;
        // This polls until the latest dialog shows plain's code; the null check covers the moment
        // before that dialog has the slogan view.
        assertTrue("their code", waitFor(() -> latestDialog().findViewById(R.id.tv_slogan) != null && plainCode.equals(
                ((TextView) latestDialog().findViewById(R.id.tv_slogan)).getText().toString().replaceAll("[\\s\\u00a0]", ""))));

        String shared = post(plain, "Friends.getfriendcode").getAsJsonObject("data").get("text").getAsString();
        // The code is stored the way a copied code found on start would be, so the main screen
        // picks it up when it opens.
        MyApplication.getInstance().setProperty("slogan", shared);
        MainActivity main = open(MainActivity.class);
        assertTrue("found by the code", waitFor(() -> latestDialog() != null && latestDialog().isShowing()
                && withText(latestDialog().getWindow().getDecorView(), "用户0222") != null));
        tap(withText(latestDialog().getWindow().getDecorView(), "关注"));
        assertTrue(waitFor(() -> myFollows.contains(idOf(plain))));
        // Following from the code dialog leaves the stored code empty.
        assertEquals("", MyApplication.getInstance().getProperty("slogan"));
    }
}
