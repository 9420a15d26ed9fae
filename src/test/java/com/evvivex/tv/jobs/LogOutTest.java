/*
 * Signs a user in, opens the settings screen from the main screen's slide-menu entry and taps the
 * log-out button. It then checks three things: the backend's view of the old token, the identity
 * stored in the app, and that the fifth bottom tab sends the user to the login screen again.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MySetActivity;

import org.junit.Test;

/** Slide menu → 设置 → 退出登录: the server session ends and the app forgets the user. */
public class LogOutTest extends JobTest {

    @Test
    public void logOutEndsTheSessionAndGatesTheMineTabAgain() throws Exception {
        signIn("13800000013");
        // Kept before logging out so the backend's token table can be checked for this same token
        // afterwards.
        String token = MyApplication.getInstance().getAccessToken();
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mineSetting);
        Activity settings = follow(nextScreen(main));
        assertTrue(settings instanceof MySetActivity);
        tap(settings, R.id.btn_loginout);
        assertTrue("logged out", waitFor(settings::isFinishing));
        // The backend keeps the old token as a key but maps it to an empty user id.
        assertEquals("the token is a guest's again", "", backend().tokens.get(token));
        assertEquals("", MyApplication.getInstance().getUserId_2());
        assertEquals("", MyApplication.getInstance().getUserName());

        // The fifth tab child (index 4); with no user, tapping it starts the login screen instead
        // of switching tabs.
        tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(4));
        Intent next = nextScreen(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
