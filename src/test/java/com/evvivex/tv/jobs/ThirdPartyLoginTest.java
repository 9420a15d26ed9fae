/*
 * QQ login reads its identity from the system properties stub.signin.openid and
 * stub.signin.nickname, which the first test sets and the @After method clears. Starting from a
 * guest token, the login makes a backend user with that openid and nickname and then asks for a
 * phone. The test requests an SMS code, enters it, and checks the phone and id on the backend and
 * in the app. Without the properties, the second test sees the QQ sign-in fail: the spinner closes
 * and a toast appears.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.BindPhoneActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;

import standin.backend.Backend;

/** Log in with QQ (the local test identity), then bind a phone as the server asks. */
public class ThirdPartyLoginTest extends JobTest {

    @After
    public void clearIdentity() {
        // Both are cleared after each test so a later test starts with no QQ identity.
        System.clearProperty("stub.signin.openid");
        System.clearProperty("stub.signin.nickname");
    }

    @Test
    public void qqLoginOpensTheAccountAndBindsAPhone() throws Exception {
        System.setProperty("stub.signin.openid", "qq-openid-8");
        System.setProperty("stub.signin.nickname", "QQ用户八");
        // The login screen starts from a guest session.
        MyApplication.getInstance().setProperty("access_token", guestToken());
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.iv_other_login_qq);
        Intent next = nextScreen(login);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The token the app now holds maps, through the backend's tokens, to the new user's id.
        Backend.User user = backend().users.get(backend().tokens.get(MyApplication.getInstance().getAccessToken()));
        assertEquals("qq-openid-8", user.qqOpenid);
        assertEquals("QQ用户八", user.info.get("nickname"));

        BindPhoneActivity bind = (BindPhoneActivity) follow(next);
        ((EditText) bind.findViewById(R.id.ce_phone_num)).setText("13800000008");
        tap(bind, R.id.tv_reg_getcode);
        // SMS codes are keyed by purpose, country code and phone, as in third_bind:86:13800000008.
        assertTrue("code sent", waitFor(() -> backend().smsCodes.containsKey("third_bind:86:13800000008")));
        ((EditText) bind.findViewById(R.id.ce_get_auth_code)).setText(backend().smsCodes.get("third_bind:86:13800000008"));
        tap(bind, R.id.btn_finish);
        next = nextScreen(bind);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000008", user.phone);
        // getUserId_2 holds the backend id of the bound user.
        assertEquals(user.id, MyApplication.getInstance().getUserId_2());
        assertEquals("the app keeps the bound phone", "13800000008", MyApplication.getInstance().getPhone());
    }

    @Test
    public void aFailedQqSignInClosesTheSpinner() throws Exception {
        MyApplication.getInstance().setProperty("access_token", guestToken());
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.iv_other_login_qq);
        // With no openid property the sign-in fails, and the loading dialog must not stay open.
        assertFalse("the spinner closes", latestDialog().isShowing());
        assertEquals("授权失败", latestToast());
    }
}
