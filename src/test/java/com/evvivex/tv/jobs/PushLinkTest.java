package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;

import com.blankj.utilcode.util.SPUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A push notification's ck:// link, opened from the splash through the main screen. */
public class PushLinkTest extends JobTest {

    @Test
    public void tappedPushOpensTheScreenItsLinkNames() throws Exception {
        User friend = signIn("13800000002");
        post(MyApplication.getInstance().getAccessToken(), "User.saveInfo", "nickname", "推送好友");
        // The last account signed in is the one the app runs as; the friend only had to exist and
        // have a name.
        signIn("13800000001");
        // Both settings are made before the splash opens, and the next assertion expects it to go
        // straight on to the main screen.
        SPUtils.getInstance().put("isShowDialog", "1");
        MyApplication.getInstance().setProperty("firstlaunch", "false");

        // The extra nests JSON in a string twice: body.custom is itself a JSON string whose url
        // field holds the link.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("body",
                "{\"body\":{\"custom\":\"{\\\"url\\\":\\\"ck://app/personal?user_id=" + friend.getUser_id() + "\\\"}\"}}");
        Activity splash = open(SplashActivity.class, push);
        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = follow(next);
        // The main screen opens the link's screen, not the splash.
        next = nextScreen(main);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // The personal link with the friend's user_id opens HomePageActivity, which shows the
        // friend's nickname.
        assertNotNull(withText(follow(next), "推送好友"));

        // 退出登录, then a code login: its new main screen opens no push.
        tap(main, R.id.ll_mineSetting);
        Activity settings = follow(nextScreen(main));
        tap(settings, R.id.btn_loginout);
        // Signing out finishes the settings screen.
        assertTrue(waitFor(settings::isFinishing));
        // On the signed-out main screen, tab 4 opens the login screen.
        tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(4));
        LoginActivity login = (LoginActivity) follow(nextScreen(main));
        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000001");
        tap(login, R.id.tv_reg_getcode);
        // The backend keys sent codes by purpose, country code and number, so the code is read
        // back under the same key.
        assertTrue(waitFor(() -> backend().smsCodes.containsKey("login:86:13800000001")));
        ((EditText) login.findViewById(R.id.et_code)).setText(backend().smsCodes.get("login:86:13800000001"));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login, R.id.btn_dologin);
        // The screen opened after login is followed; starting nothing shows the old push extra is
        // not used again.
        assertNull("the old push is not opened again", shadowOf(follow(nextScreen(login))).getNextStartedActivity());
    }
}
