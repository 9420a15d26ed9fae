/*
 * A user who is logged out is sent to the login screen by the 消息 tab. There they ask for an SMS
 * code, see the countdown that disables the button, enter the code and accept the terms, and are
 * then sent to the main screen. The test checks that the token the app holds maps on the server to
 * the account with this phone, and that the app stores that user's id.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;

import org.junit.Test;

/** A logged-out user taps 消息, asks for an SMS code on the login screen and logs in with it. */
public class CodeLoginTest extends JobTest {

    @Test
    public void codeLoginOpensTheAccountAndGoesToMain() throws Exception {
        // A guest token makes the app treat the user as logged out.
        MyApplication.getInstance().setProperty("access_token", guestToken());
        MainActivity main = open(MainActivity.class);
        // Tab 3 is 消息, which asks for login when logged out.
        tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(3));
        Intent next = nextScreen(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = (LoginActivity) follow(next);

        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000007");
        tap(login, R.id.tv_reg_getcode);
        // A login code for country 86 and this phone shows that the request reached the server.
        assertTrue("code sent", waitFor(() -> backend().smsCodes.containsKey("login:86:13800000007")));
        TextView getCode = login.findViewById(R.id.tv_reg_getcode);
        // While counting down, the button shows seconds and is not clickable, so no second code
        // can be requested.
        assertTrue("countdown", waitFor(() -> getCode.getText().toString().endsWith(" s")));
        assertFalse(getCode.isClickable());

        ((EditText) login.findViewById(R.id.et_code)).setText(backend().smsCodes.get("login:86:13800000007"));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login, R.id.btn_dologin);
        next = nextScreen(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The server's token table maps the app's new access token to a user, and that user must
        // have the phone that was typed.
        String userId = backend().tokens.get(MyApplication.getInstance().getAccessToken());
        assertEquals("13800000007", backend().users.get(userId).phone);
        assertEquals(userId, MyApplication.getInstance().getUserId_2());
    }
}
