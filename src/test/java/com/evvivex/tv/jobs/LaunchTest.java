/*
 * Walks a first launch: the splash's privacy dialog, the guide pager, then the main screen. It
 * checks that the guest token obtained along the way is one the backend issued. A second open of
 * SplashActivity in the same test must go straight to MainActivity. The consent and guide results
 * therefore have to persist between the two launches.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.GuideActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.SplashActivity;

import org.junit.Test;

/** Launch: server settings, privacy consent, splash, first-run guide, then the main screen. */
public class LaunchTest extends JobTest {

    @Test
    public void firstLaunchGoesThroughConsentAndGuideToMainAndLaterLaunchesStraightToMain() throws Exception {
        Activity splash = open(SplashActivity.class);
        assertTrue("privacy dialog", waitFor(() -> latestDialog() != null && latestDialog().isShowing()));
        tap(withText(latestDialog().getWindow().getDecorView(), "确定"));
        Intent next = nextScreen(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        String token = MyApplication.getInstance().getAccessToken();
        // A non-empty token by the time the guide is next shows that the guest init ran during
        // consent.
        assertFalse("guest token from Common.appInit", token.isEmpty());
        assertTrue(backend().tokens.containsKey(token));

        GuideActivity guide = (GuideActivity) follow(next);
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumps to the third page without animation before the enter button is tapped.
        pager.setCurrentItem(2, false);
        tap(guide, R.id.btn_enter);
        next = nextScreen(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = follow(next);
        assertNotNull(withText(main, "首页"));
        assertNotNull(withText(main, "我的"));

        Activity again = open(SplashActivity.class);
        next = nextScreen(again);
        assertEquals("consent and guide are asked once", MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
