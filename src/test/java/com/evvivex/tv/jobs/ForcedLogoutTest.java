/*
 * Signs in, then logs the same account in again under a guest token, so the app's stored token
 * goes stale on the backend. Opening the main screen makes a request whose answer raises the
 * blocking dialog. Confirming the dialog clears the stored user id, finishes the main screen and
 * starts activities, and the test searches these for the login screen. Logging in again through
 * the phone form must lead to the main screen with a token the backend maps to the same user.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The account logs in on another device; the app's next request answers 1002, a blocking
 * dialog signs the user out to the login screen, and logging in again leads back to the main screen.
 */
public class ForcedLogoutTest extends JobTest {

    @Test
    public void signedInElsewhereForcesReLoginThenBackToMain() throws Exception {
        User me = signIn("13800000014");
        // This second login of the same account is what makes the app's earlier token stale.
        post(guestToken(), "Account.login", "username", "13800000014", "password", "secret1", "phone_code", "86");

        MainActivity main = open(MainActivity.class);
        assertTrue("1002 dialog", waitFor(() -> latestDialog() != null && latestDialog().isShowing()));
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您的账号已在其他设备登录"));
        tap(withText(dialog.getWindow().getDecorView(), "确定"));
        // Signing out leaves the user id as an empty string, not null.
        assertEquals("", MyApplication.getInstance().getUserId_2());
        assertTrue("the app closes", main.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sign-out may start more than one activity, so intents are skipped until the login
        // screen's; the loop also stops at null when no intents are left.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        LoginActivity login = (LoginActivity) follow(next);

        tap(login, R.id.tv_phonelogin);
        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000014");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login, R.id.btn_dologin);
        next = nextScreen(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token the app now holds must map to the same user id on the backend.
        assertEquals(me.getUser_id(), backend().tokens.get(MyApplication.getInstance().getAccessToken()));
        assertEquals(me.getUser_id(), MyApplication.getInstance().getUserId_2());
    }
}
