/*
 * Exercises the friends hub reached from the message tab. The first test sets up one mutual follow
 * and one one-way follow. It expects the friends page to show the mutual user at child 1, the chat
 * button to make them the first recent contact, and the follows page to reach three children. The
 * second test sets up 21 mutual follows. For each of the three tabs, it expects the item count to
 * go from 21 after the first load to 22 after loading more.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/** The friends hub from tab 消息: friends (mutual follows) with a private chat, then my follows. */
public class FriendsTest extends SocialJobTest {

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
        // Index 3 of the main screen's tab bar opens the messages tab holding the friends entry.
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(3));
        tap(main, R.id.iv_friendInfo);
        Intent next = nextScreen(main);
        assertEquals(FriendActivity.class.getName(), next.getComponent().getClassName());
        Activity hub = follow(next);
        List<RecyclerView> pages = find(hub.findViewById(R.id.viewpager), RecyclerView.class);
        // The test waits for two child views, and the friend sits at child 1.
        assertTrue(waitFor(() -> pages.get(0).getChildCount() == 2));
        TextView name = pages.get(0).getChildAt(1).findViewById(R.id.nickname);
        assertEquals("用户0211", name.getText().toString());

        tap(pages.get(0).getChildAt(1).findViewById(R.id.ib_msg));
        // The chat tap must make the friend the first of the IM client's recent contacts.
        assertEquals(idOf(friend), StandInIm.get().queryRecentContactsBlock().get(0).getContactId());

        tap(withText(hub, "关注"));
        List<RecyclerView> follows = find(hub.findViewById(R.id.viewpager), RecyclerView.class);
        // follows.get(1) is the follows page's list, which is expected to hold three children once
        // loaded.
        assertTrue(waitFor(() -> follows.get(1).getChildCount() == 3));
    }

    @Test
    public void friendsFollowsAndFansTabsPageOnWithoutSkippingAnyone() throws Exception {
        User me = signIn("13800000022");
        String token = MyApplication.getInstance().getAccessToken();
        for (int i = 0; i < 21; i++) {
            // The numbers end in 00 through 20; for example, i = 5 gives "139000022" + "05" =
            // 13900002205.
            String other = register("139000022" + String.format("%02d", i));
            post(other, "Follow.follow", "user_id", me.getUser_id());
            // Each account and the signed-in user follow each other, so the same 21 users count as
            // friends, follows and fans.
            post(token, "Follow.follow", "user_id", idOf(other));
        }
        Activity hub = open(FriendActivity.class);
        ViewPager pager = hub.findViewById(R.id.viewpager);
        for (String tab : new String[]{"好友", "关注", "粉丝"}) {
            tap(withText(hub, tab));
            // The current page's fragment is fetched from the adapter, so the test uses this tab's
            // list and refresh layout rather than another tab's.
            View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
            RecyclerView list = page.findViewById(R.id.recyclerView);
            assertTrue(tab, waitFor(() -> list.getAdapter().getItemCount() == 21));
            ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
            assertTrue(tab + ": the 21st row", waitFor(() -> list.getAdapter().getItemCount() == 22));
        }
    }
}
