/*
 * Resets an existing account's password from the login screen's 忘记密码 link, using the SMS code the
 * backend filed. It then confirms the done dialog and checks the backend now stores the new
 * password's hash.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.RegisterAndForgetPwdActivity;

import org.junit.Test;

import standin.backend.Backend;

/** From the login screen's 忘记密码, reset the password with an SMS code. */
public class ResetPasswordTest extends JobTest {

    @Test
    public void resetPasswordTakesTheNewOneAndClosesOnConfirm() throws Exception {
        // The phone must already be registered to be reset; the guest token then puts the app back
        // on the login screen.
        register("13800000010");
        MyApplication.getInstance().setProperty("access_token", guestToken());
        LoginActivity login = open(LoginActivity.class);
        // Switching to phone login shows the 忘记密码 link.
        tap(login, R.id.tv_phonelogin);
        tap(withText(login, "忘记密码"));
        Intent next = nextScreen(login);
        assertEquals(RegisterAndForgetPwdActivity.class.getName(), next.getComponent().getClassName());
        Activity reset = follow(next);

        ((EditText) reset.findViewById(R.id.edt_reg_phone)).setText("13800000010");
        tap(reset, R.id.tv_reg_getcode);
        // Reset codes are filed under "reset_pwd:86:" plus the phone, apart from registration
        // codes.
        assertTrue("code sent", waitFor(() -> backend().smsCodes.containsKey("reset_pwd:86:13800000010")));
        ((EditText) reset.findViewById(R.id.et_code)).setText(backend().smsCodes.get("reset_pwd:86:13800000010"));
        ((EditText) reset.findViewById(R.id.edt_reg_pwd)).setText("renewed10");
        ((EditText) reset.findViewById(R.id.edt_repeat_pwd)).setText("renewed10");
        tap(withText(reset, "重置密码"));
        // Success shows a dialog asking the user to sign in again, and its 确定 must close the reset
        // screen.
        assertTrue("done dialog", waitFor(() -> latestDialog() != null && latestDialog().isShowing()));
        Dialog done = latestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("密码已重置，请重新登录"));
        tap(withText(done.getWindow().getDecorView(), "确定"));
        assertTrue(reset.isFinishing());
        // The user is found by phone; the stored value must be the SHA-1 of the new password.
        Backend.User user = backend().users.values().stream().filter(u -> u.phone.equals("13800000010")).findFirst().get();
        assertEquals(Backend.sha1("renewed10"), user.password);
    }
}
