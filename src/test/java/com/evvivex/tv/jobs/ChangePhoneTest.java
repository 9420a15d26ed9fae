/*
 * Walks settings to account safety and the phone screen, then binds a new number with an SMS code.
 * A wrong code must be refused and leave the stored phone unchanged; the right code finishes the
 * bind screen. The result is then delivered to the phone screen so that it shows the new number.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.AccountSafeActivity;
import com.evvivex.tv.ui.activity.BindPhoneActivity;
import com.evvivex.tv.ui.activity.MinePhoneActivity;
import com.evvivex.tv.ui.activity.MySetActivity;

import org.junit.Test;

/** Settings → 账号与安全 → the phone row → 更换手机号: bind a new phone with an SMS code. */
public class ChangePhoneTest extends JobTest {

    @Test
    public void changePhoneBindsTheNewNumberAndShowsIt() throws Exception {
        User me = signIn("13800000011");
        MySetActivity settings = open(MySetActivity.class);
        tap(settings, R.id.rv_safe);
        // The safety screen must show the current number before it is changed.
        Activity safe = follow(nextScreen(settings));
        assertTrue(safe instanceof AccountSafeActivity);
        assertNotNull(withText(safe, "13800000011"));
        tap(safe, R.id.rl_safe_phone);
        Activity mine = follow(nextScreen(safe));
        assertTrue(mine instanceof MinePhoneActivity);
        tap(withText(mine, "更换手机号"));
        Intent bindIntent = nextScreen(mine);
        BindPhoneActivity bind = (BindPhoneActivity) follow(bindIntent);

        ((EditText) bind.findViewById(R.id.ce_phone_num)).setText("13900000011");
        tap(bind, R.id.tv_reg_getcode);
        // The server keys sent codes as purpose:country code:phone, so this key means a bind code
        // for the new number.
        assertTrue("code sent", waitFor(() -> backend().smsCodes.containsKey("bind:86:13900000011")));
        ((EditText) bind.findViewById(R.id.ce_get_auth_code)).setText(backend().smsCodes.get("bind:86:13900000011") + "0");
        tap(bind, R.id.btn_finish);
        assertTrue("refused", waitFor(() -> "验证码错误".equals(latestToast())));
        // After the refusal, the app's stored phone must still be the old number.
        assertEquals("the refused number is not kept", "13800000011", MyApplication.getInstance().getProperty("phone"));
        ((EditText) bind.findViewById(R.id.ce_get_auth_code)).setText(backend().smsCodes.get("bind:86:13900000011"));
        tap(bind, R.id.btn_finish);
        // A successful bind finishes the screen, which is the signal waited for.
        assertTrue("bound", waitFor(bind::isFinishing));
        assertEquals("13900000011", backend().users.get(me.getUser_id()).phone);
        // Robolectric does not route activity results, so the bind screen's result code and data
        // are handed to the phone screen by hand.
        shadowOf(mine).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("13900000011", ((TextView) mine.findViewById(R.id.tv_phone_num)).getText().toString());
    }
}
