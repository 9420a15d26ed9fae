/*
 * Works through the account-safety screen, starting from settings. The user signs in and changes
 * the password, which requires the old one because the account already has a password set. After
 * confirming the done dialog, the test checks that the server stores the SHA-1 of the new
 * password. It then sets the openid expected from the QQ sign-in step, taps the QQ row, waits for
 * its label to change, and checks that the server linked that openid while WeChat stayed unlinked.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MySetActivity;
import com.evvivex.tv.ui.activity.ReviseAndSetPwdActivity;

import org.junit.After;
import org.junit.Test;

import standin.backend.Backend;

/** Settings → 账号与安全: change the login password, then link a QQ account. */
public class AccountSafetyTest extends JobTest {

    @After
    public void clearIdentity() {
        // Clearing the property after each test means later tests see no QQ openid.
        System.clearProperty("stub.signin.openid");
    }

    @Test
    public void changePasswordThenLinkQq() throws Exception {
        User me = signIn("13800000012");
        MySetActivity settings = open(MySetActivity.class);
        tap(settings, R.id.rv_safe);
        Activity safe = follow(nextScreen(settings));
        assertEquals("修改密码", ((TextView) safe.findViewById(R.id.tv_safe_pwd)).getText().toString());
        tap(safe, R.id.rl_safe_pwd);
        Activity pwd = follow(nextScreen(safe));
        assertTrue(pwd instanceof ReviseAndSetPwdActivity);
        EditText old = pwd.findViewById(R.id.old_login_pwd);
        assertEquals("a set password asks for the old one", View.VISIBLE, old.getVisibility());
        // The old password is "secret1", which the signIn helper is expected to have set. The new
        // password is entered twice.
        old.setText("secret1");
        ((EditText) pwd.findViewById(R.id.ce_get_auth_code)).setText("changed12");
        ((EditText) pwd.findViewById(R.id.ce_repeat_pwd)).setText("changed12");
        tap(pwd, R.id.tv_submit);
        assertTrue("done dialog", waitFor(() -> latestDialog() != null && latestDialog().isShowing()));
        Dialog done = latestDialog();
        tap(withText(done.getWindow().getDecorView(), "确定"));
        // Confirming the done dialog closes the password screen.
        assertTrue(pwd.isFinishing());
        Backend.User account = backend().users.get(me.getUser_id());
        // The server keeps the SHA-1 of the new password.
        assertEquals(Backend.sha1("changed12"), account.password);

        // The openid is set before the QQ row is tapped, and the assertion below expects exactly
        // this value on the account.
        System.setProperty("stub.signin.openid", "qq-openid-12");
        TextView qq = safe.findViewById(R.id.tv_safe_qq);
        assertEquals("未绑定", qq.getText().toString());
        tap(safe, R.id.rl_safe_qq);
        // The label changes only after the link succeeds, so the test waits for it rather than
        // reading it right away.
        assertTrue("QQ linked", waitFor(() -> "已绑定".contentEquals(qq.getText())));
        assertEquals("qq-openid-12", account.qqOpenid);
        assertEquals("未绑定", ((TextView) safe.findViewById(R.id.tv_safe_wechat)).getText().toString());
    }
}
