/*
 * Walks the live tab of the main screen. Rooms are set up across channels and locations, along
 * with a closed room of the viewer's own that sets their last place. The test then checks the
 * banners and headlines on the hot page, the channel pages by the room each does or does not show,
 * the nearby page's order by distance and its city label, and finally that tapping a room starts
 * its entry screen with the room's id.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import com.evvivex.tv.R;
import com.evvivex.tv.push.umeng.UmengLiveActivity;
import com.evvivex.tv.ui.activity.LiveLeadNewsActivity;
import com.evvivex.tv.ui.activity.MyNewWalletActivity;
import com.evvivex.tv.ui.activity.VipCenterActivity;

import org.junit.Test;

/** Browse live rooms: hot (with banners and the headlines), nearby, PK and the server's channels; a room opens its entry. */
public class BrowseLiveTest extends LiveRoomJobTest {

    @Test
    public void liveTabListsRoomsPerChannelAndATapOpensTheRoomsEntry() throws Exception {
        // This room is put in channel 2 and has no coordinates, so it should appear in only one
        // channel tab and only far down the nearby list.
        String roomId = makeRoom("13900000471", "room_channel", "2")[1];
        // Two rooms with coordinates: one near the viewer's last place, and one far away.
        makeRoom("13900000473", "lat", "31.2", "lng", "121.5");
        makeRoom("13900000474", "lat", "39.9", "lng", "116.4");
        signIn("13900000472");
        // my last place: a show of mine in Shanghai, over now
        String mine = post(com.evvivex.tv.application.MyApplication.getInstance().getAccessToken(), "api/public?s=Room.makeRoom",
                "lat", "31.1", "lng", "121.4").getAsJsonObject("data").getAsJsonObject("room").get("room_id").getAsString();
        // Closing the room takes it out of the live lists but leaves its position as the viewer's
        // last place.
        post(com.evvivex.tv.application.MyApplication.getInstance().getAccessToken(), "Room.closeRoom", "room_id", mine);
        Activity main = launchToMain();
        // Tab 1 of the main tab bar is the live tab.
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1));
        assertTrue("banners", waitFor(() -> main.findViewById(R.id.banner_hot_live) != null));
        View banners = main.findViewById(R.id.banner_hot_live);
        // The first child of the banner's first page is tapped. The banner shown first can be
        // either of two, so either target screen is accepted.
        tap(((ViewGroup) ((ViewGroup) banners).getChildAt(0)).getChildAt(0));
        String opened = nextScreen(main).getComponent().getClassName();
        assertTrue("a banner opens its link", opened.equals(VipCenterActivity.class.getName()) || opened.equals(MyNewWalletActivity.class.getName()));
        ((ViewGroup) row(banners).getParent()).scrollBy(0, row(banners).getBottom());
        assertTrue("hot list", waitFor(() -> withText(main, "用户0471") != null));
        assertNotNull("headlines", withText(main, "文明直播倡议"));

        tapItem(withText(main, "文明直播倡议"));
        Intent news = nextScreen(main);
        assertEquals(LiveLeadNewsActivity.class.getName(), news.getComponent().getClassName());
        Activity newsScreen = follow(news);
        assertTrue(waitFor(() -> withText(newsScreen, "主播成长指南") != null));

        ViewPager pager = main.findViewById(R.id.vp_live);
        tapItem(withText(main, "聊天"));
        // The 聊天 tab is page 5 of the pager.
        assertEquals(5, pager.getCurrentItem());
        // An absence cannot be waited for, so a fixed idle lets the page load before the check.
        idle(500);
        assertNull("the room is in another channel", withText(shownPage(pager), "用户0471"));
        tapItem(withText(main, "游戏"));
        assertTrue("its channel lists it", waitFor(() -> withText(shownPage(pager), "用户0471") != null));
        tapItem(withText(main, "最近"));
        // The 最近 tab is page 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(waitFor(() -> withText(shownPage(pager), "用户0474") != null));
        String near = String.join("|", texts(shownPage(pager)));
        // The last place is (31.1, 121.4). Room 0473 at (31.2, 121.5) is far nearer than 0474 at
        // (39.9, 116.4), so 0473 must come first in the page's joined text.
        assertTrue("nearest me first: " + near, near.indexOf("用户0473") >= 0 && near.indexOf("用户0473") < near.indexOf("用户0474"));
        assertTrue("a room's city", texts(row(withText(shownPage(pager), "用户0473"))).contains("上海市"));
        ((ViewGroup) row(withText(shownPage(pager), "用户0473")).getParent()).scrollBy(0, 10000);
        assertTrue(waitFor(() -> withText(shownPage(pager), "用户0471") != null));

        tapItem(withText(shownPage(pager), "用户0471"));
        Intent entry = nextScreen(main);
        assertEquals(UmengLiveActivity.class.getName(), entry.getComponent().getClassName());
        // The entry screen must get the tapped room's id as its room_id extra.
        assertEquals(roomId, entry.getStringExtra("room_id"));
    }
}
