/*
 * Registers a new phone from the login screen against the test backend, then checks both the user
 * the backend stored and the app's session. The SMS code is taken straight from the backend's code
 * map instead of a message.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.RegisterAndForgetPwdActivity;

import org.junit.Test;

import standin.backend.Backend;

/** From the login screen's 注册, register a phone with an SMS code and a password. */
public class RegisterTest extends JobTest {

    @Test
    public void registerOpensTheAccountAndGoesToMain() throws Exception {
        // A guest token is set as access_token before the login screen opens.
        MyApplication.getInstance().setProperty("access_token", guestToken());
        LoginActivity login = open(LoginActivity.class);
        tap(withText(login, "注册"));
        Intent next = nextScreen(login);
        assertEquals(RegisterAndForgetPwdActivity.class.getName(), next.getComponent().getClassName());
        Activity reg = follow(next);

        ((EditText) reg.findViewById(R.id.edt_reg_phone)).setText("13800000009");
        tap(reg, R.id.tv_reg_getcode);
        // The backend files registration codes under "reg:86:" plus the phone; the wait covers the
        // request running asynchronously.
        assertTrue("code sent", waitFor(() -> backend().smsCodes.containsKey("reg:86:13800000009")));
        ((EditText) reg.findViewById(R.id.et_code)).setText(backend().smsCodes.get("reg:86:13800000009"));
        ((EditText) reg.findViewById(R.id.edt_reg_pwd)).setText("secret9");
        ((EditText) reg.findViewById(R.id.edt_repeat_pwd)).setText("secret9");
        tap(reg, R.id.tv_register);
        next = nextScreen(reg);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(reg.isFinishing());
        // The app's access token maps through the backend's tokens to the new user, so registering
        // also signed the app in.
        Backend.User user = backend().users.get(backend().tokens.get(MyApplication.getInstance().getAccessToken()));
        assertEquals("13800000009", user.phone);
        // The backend stores the SHA-1 of the password, so hashes are compared.
        assertEquals(Backend.sha1("secret9"), user.password);
        assertEquals(user.id, MyApplication.getInstance().getUserId_2());
    }
}
