package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TabWidget;

import com.evvivex.tv.R;
import com.evvivex.tv.push.umeng.UmengLiveActivity;
import com.evvivex.tv.ui.activity.LiveLeadNewsActivity;

import org.junit.Test;

/** Job 47: browse live rooms: hot (with the headlines), nearby, PK and the server's channels; a room opens its entry. */
public class Job47BrowseLiveTest extends LiveRoomJobTest {

    @Test
    public void liveTabListsRoomsPerChannelAndATapOpensTheRoomsEntry() throws Exception {
        String roomId = makeRoom("13900000471", "room_channel", "2")[1];
        signIn("13900000472");
        Activity main = launchToMain();
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1));
        assertTrue("hot list", waitFor(() -> withText(main, "用户0471") != null));
        assertNotNull("headlines", withText(main, "文明直播倡议"));

        tapItem(withText(main, "文明直播倡议"));
        Intent news = nextScreen(main);
        assertEquals(LiveLeadNewsActivity.class.getName(), news.getComponent().getClassName());
        Activity newsScreen = follow(news);
        assertTrue(waitFor(() -> withText(newsScreen, "主播成长指南") != null));

        ViewPager pager = main.findViewById(R.id.vp_live);
        tapItem(withText(main, "聊天"));
        assertEquals(5, pager.getCurrentItem());
        idle(500);
        assertNull("the room is in another channel", withText(shownPage(pager), "用户0471"));
        tapItem(withText(main, "游戏"));
        assertTrue("its channel lists it", waitFor(() -> withText(shownPage(pager), "用户0471") != null));
        tapItem(withText(main, "最近"));
        assertEquals(1, pager.getCurrentItem());
        assertTrue("newest", waitFor(() -> withText(shownPage(pager), "用户0471") != null));

        tapItem(withText(shownPage(pager), "用户0471"));
        Intent entry = nextScreen(main);
        assertEquals(UmengLiveActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(roomId, entry.getStringExtra("room_id"));
    }
}
