package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.FriendActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.netease.nimlib.sdk.StandInIm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

/** Job 21: the friends hub from tab 消息: friends (mutual follows) with a private chat, then my follows. */
public class Job21FriendsTest extends SocialJobTest {

    @Test
    public void friendsTabListsMutualFollowsAndOpensAChat() throws Exception {
        String friend = register("13900000211");
        String followed = register("13900000212");
        User me = signIn("13800000021");
        String token = MyApplication.getInstance().getAccessToken();
        post(token, "Follow.follow", "user_id", idOf(friend));
        post(token, "Follow.follow", "user_id", idOf(followed));
        post(friend, "Follow.follow", "user_id", me.getUser_id());

        MainActivity main = open(MainActivity.class);
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(3));
        tap(main, R.id.iv_friendInfo);
        Intent next = nextScreen(main);
        assertEquals(FriendActivity.class.getName(), next.getComponent().getClassName());
        Activity hub = follow(next);
        List<RecyclerView> pages = find(hub.findViewById(R.id.viewpager), RecyclerView.class);
        assertTrue(waitFor(() -> pages.get(0).getChildCount() == 2));
        TextView name = pages.get(0).getChildAt(1).findViewById(R.id.nickname);
        assertEquals("用户0211", name.getText().toString());

        tap(pages.get(0).getChildAt(1).findViewById(R.id.ib_msg));
        assertEquals(idOf(friend), StandInIm.get().queryRecentContactsBlock().get(0).getContactId());

        tap(withText(hub, "关注"));
        List<RecyclerView> follows = find(hub.findViewById(R.id.viewpager), RecyclerView.class);
        assertTrue(waitFor(() -> follows.get(1).getChildCount() == 3));
    }

    @Test
    public void friendsPageOnPastTheFirstTwenty() throws Exception {
        User me = signIn("13800000210");
        String token = MyApplication.getInstance().getAccessToken();
        for (int i = 0; i < 21; i++) {
            String friend = register("1390002" + String.format("%04d", i));
            post(token, "Follow.follow", "user_id", idOf(friend));
            post(friend, "Follow.follow", "user_id", me.getUser_id());
        }
        Activity hub = open(FriendActivity.class);
        RecyclerView friends = find(hub.findViewById(R.id.viewpager), RecyclerView.class).get(0);
        assertTrue(waitFor(() -> friends.getAdapter().getItemCount() == 21));
        find(hub.findViewById(R.id.viewpager), SmartRefreshLayout.class).get(0).autoLoadMore();
        assertTrue("the 21st friend too", waitFor(() -> friends.getAdapter().getItemCount() == 22));
    }
}
