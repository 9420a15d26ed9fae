/*
 * Opens the main screen as a guest and checks that the message tab sends the user to login without
 * switching tabs, while the live tab opens. After signing in on the same screen, it checks that
 * the message and mine tabs open, and that the mine fragment's menu button opens the right slide
 * menu. Leaving for settings closes that menu, and two back presses finish the screen.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;
import android.widget.TabWidget;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MySetActivity;
import com.evvivex.tv.ui.fragment.MainLiveFragment;
import com.evvivex.tv.ui.fragment.MainMineFragment;
import com.evvivex.tv.ui.fragment.MessageFragment;
import com.evvivex.tv.widget.slidemenu.SlideMenuLayout;

import org.junit.Test;

/** The five bottom tabs, login gating on the message and mine tabs, the right slide menu. */
public class MoveAroundTest extends JobTest {

    @Test
    public void guestIsSentToLoginAndSignedInUserReachesMessagesMineAndTheMenu() throws Exception {
        // Only a guest token is stored, so the screen runs with no signed-in user.
        MyApplication.getInstance().setProperty("access_token", guestToken());
        MainActivity main = open(MainActivity.class);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        TabWidget bar = tabs.getTabWidget();
        // The fourth tab needs a login: the login screen starts and the current tab stays at 0.
        tap(bar.getChildAt(3));
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        assertEquals(0, tabs.getCurrentTab());
        // The live tab needs no login.
        tap(bar.getChildAt(1));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("直播") instanceof MainLiveFragment);

        // Signing in after the screen is open; the same tab bar now lets the gated tabs through.
        signIn("13800000001");
        tap(bar.getChildAt(3));
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("消息") instanceof MessageFragment);
        tap(bar.getChildAt(4));
        idle(500);
        MainMineFragment mine = (MainMineFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
        tap(mine.getView().findViewById(R.id.menu_btn));
        idle(500);
        SlideMenuLayout menu = main.findViewById(R.id.mainSlideMenu);
        assertTrue(menu.isRightSlideOpen());
        tap(main, R.id.ll_mineSetting);
        assertEquals(MySetActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        idle(500);
        // Opening settings from the menu also closes it, checked after a short idle.
        assertTrue(!menu.isRightSlideOpen());

        // The first back press only shows a toast; the second finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次，退出应用", latestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
