/*
 * Logs a logged-out user in with phone and password after changing the area code, and checks that
 * the chosen code selects the account. Two accounts share the phone number 13800000006, one under
 * the default code and one under +886. The 我的 tab opens LoginActivity, the country list supplies
 * "+886", and the chooser's result is handed back by hand. Login is refused until the agreement
 * box is ticked. The stored user id must then be the +886 account's.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.ChooseCountryListActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;

import com.star.baselibrary.util.AppConfig;

import org.junit.After;
import org.junit.Test;

/** A logged-out user taps 我的, picks an area code and logs in with phone + password. */
public class PasswordLoginTest extends JobTest {
    /**
     * COUNTRYCODE is a mutable static shared by all tests, so its value at construction is kept
     * and put back after each test.
     */
    private final String countryCode = AppConfig.COUNTRYCODE;

    @After
    public void restoreCountryCode() {
        AppConfig.COUNTRYCODE = countryCode;
    }

    @Test
    public void passwordLoginWithChosenAreaCodeSavesTheUser() throws Exception {
        String token = register("13800000006");
        // The registration token is remapped so that it no longer resolves to this account's id.
        backend().tokens.put(token, "");
        // the same number under +886 is another account
        String taiwan = guestToken();
        // Registers the same number under code 886 through the SMS flow, reading the code the
        // backend stored under "reg:886:13800000006".
        post(taiwan, "Common.sendSmsCode", "phone", "13800000006", "phone_code", "886", "scene", "reg");
        post(taiwan, "Account.reg", "phone", "13800000006", "code", backend().smsCodes.get("reg:886:13800000006"),
                "password", "secret2", "phone_code", "886");
        String taiwanId = backend().tokens.get(taiwan);
        // A fresh guest token leaves the app logged out, so the 我的 tab leads to the login screen.
        MyApplication.getInstance().setProperty("access_token", guestToken());

        MainActivity main = open(MainActivity.class);
        tap(((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(4));
        Intent next = nextScreen(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = (LoginActivity) follow(next);

        tap(login, R.id.tv_phonelogin);
        // This text view is the area-code selector; it launches the country list for a result.
        tap(login, R.id.textView);
        Intent pick = nextScreen(login);
        Activity chooser = follow(pick);
        assertTrue(chooser instanceof ChooseCountryListActivity);
        RecyclerView list = chooser.findViewById(R.id.recyclerview);
        assertTrue("phone codes listed", waitFor(() -> list.getAdapter().getItemCount() > 0));
        tap(row(withText(chooser, "+886")));
        assertTrue(chooser.isFinishing());
        // The chooser's result is passed back by hand, so the login screen's result handler runs.
        shadowOf(login).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("+886", ((TextView) login.findViewById(R.id.textView)).getText().toString());

        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000006");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret2");
        tap(login, R.id.btn_dologin);
        // The first attempt, with the agreement box unticked, must stop with this toast.
        assertEquals("请同意用户协议和隐私协议", latestToast());
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login, R.id.btn_dologin);
        assertTrue("logged in", waitFor(login::isFinishing));
        String userId = MyApplication.getInstance().getUserId_2();
        assertEquals(backend().tokens.get(MyApplication.getInstance().getAccessToken()), userId);
        // Login must resolve to the +886 account, not to the default-code account with the same
        // number.
        assertEquals("the +886 account", taiwanId, userId);
        assertEquals("13800000006", MyApplication.getInstance().getProperty("phone"));
    }
}
