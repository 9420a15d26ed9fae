/*
 * Pins how server reply codes steer the user and what the login screens refuse, using the JobTest
 * helpers. The first test feeds crafted replies to a NetObserver and checks, for each code, the
 * reported error, toast, dialog or next screen, and the signed-in state. The second test signs in
 * through a WeChat login with no phone, starts a live room, and follows the app through phone
 * binding to the main screen while collecting RxJava errors. The third test checks the refusals on
 * the login and registration screens. The error handler installed in one test is reset after each
 * test.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.LiveNetObserver;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.bean.CreateRoomBean;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.AuthActivity;
import com.evvivex.tv.ui.activity.BindPhoneActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyNewWalletActivity;
import com.evvivex.tv.ui.activity.MySetActivity;
import com.google.gson.Gson;
import com.star.baselibrary.entity.BaseResponse;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** The rules the account jobs rest on: how server codes guide the user, and the login screens' refusals. */
public class AccountRulesTest extends JobTest {

    @After
    public void resetErrorHandler() {
        // Without this reset, the collecting error handler installed by a test would stay in place
        // for every later test.
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    /** Hands a server reply {code, msg} to a NetObserver of the screen; returns the codes it reported. */
    private static List<Integer> answer(Activity screen, int code, String msg) {
        // Only onError records anything, so the list holds the codes the observer reported as
        // errors, normally one per reply.
        List<Integer> errors = new ArrayList<>();
        new NetObserver<BaseResponse>(screen, false) {
            @Override
            public void onSuccess(BaseResponse r) {
            }

            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onError(int c, String m) {
                errors.add(c);
            }
        }.onNext(new Gson().fromJson("{\"code\":" + code + ",\"msg\":\"" + msg + "\"}", BaseResponse.class));
        // Gives the work the observer posted time to run before the caller checks toasts, dialogs
        // or started screens.
        idle(100);
        return errors;
    }

    private static String started() {
        // The intent is consumed, so each call sees only the activity started since the previous
        // call, and null means none.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachServerCodeGuidesTheUserItsOwnWay() throws Exception {
        signIn("13800000020");
        Activity screen = open(MySetActivity.class);

        // Codes 1 and 1007 are both reported to onError, and each shows its message as a toast.
        assertEquals(Collections.singletonList(1), answer(screen, 1, "普通错误"));
        assertEquals("普通错误", latestToast());
        assertEquals(Collections.singletonList(1007), answer(screen, 1007, "发送太频繁"));
        assertEquals("发送太频繁", latestToast());
        // Code 2 shows its message in a dialog instead, and tapping 确定 dismisses it.
        assertEquals(Collections.singletonList(2), answer(screen, 2, "服务器提示"));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("服务器提示"));
        tap(withText(latestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(!latestDialog().isShowing());
        // Codes 1004, 1005 and 1006 each open their own screen (phone binding, wallet,
        // authentication) and still reach onError.
        assertEquals(Collections.singletonList(1004), answer(screen, 1004, ""));
        assertEquals(BindPhoneActivity.class.getName(), started());
        assertEquals(Collections.singletonList(1005), answer(screen, 1005, ""));
        assertEquals(MyNewWalletActivity.class.getName(), started());
        assertEquals(Collections.singletonList(1006), answer(screen, 1006, ""));
        assertEquals(AuthActivity.class.getName(), started());
        // Code 1000 opens no screen and leaves the user signed in.
        assertEquals("a bad token only reaches onError", Collections.singletonList(1000), answer(screen, 1000, ""));
        assertNull(started());
        assertEquals("the user is still signed in", "13800000020", MyApplication.getInstance().getPhone());

        // Code 1003 is checked last because it signs the user out: it opens the login screen,
        // clears the user id, and stores "1003" under logincode.
        assertEquals(Collections.singletonList(1003), answer(screen, 1003, "请先登录"));
        assertEquals(LoginActivity.class.getName(), started());
        assertEquals("", MyApplication.getInstance().getUserId_2());
        assertEquals("1003", MyApplication.getInstance().getProperty("logincode"));
    }

    @Test
    public void startingLiveWithoutAPhoneLeadsToBindingItThenToMain() throws Exception {
        String token = guestToken();
        // The third-party login returns a user with no phone, which is the state this test needs.
        User wxUser = new Gson().fromJson(post(token, "Account.loginByThird", "type", "weixin", "openid", "wx-openid-21",
                "nickname", "微信用户").get("data"), User.class);
        MyApplication.getInstance().setProperty("access_token", token);
        MyApplication.getInstance().saveUserInfo(wxUser);
        Activity screen = open(MySetActivity.class);
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here rather than thrown, so the last
        // assertion can check that there were none.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);

        AppApiService.getInstance().createRoom(new HashMap<>(), new LiveNetObserver<BaseResponse<CreateRoomBean>>(screen, false) {
            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> r) {
            }

            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onError(int c, String m) {
            }
        });
        // The create-room call is expected to lead to the phone-binding screen.
        Intent next = nextScreen(screen);
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        BindPhoneActivity bind = (BindPhoneActivity) follow(next);
        ((EditText) bind.findViewById(R.id.ce_phone_num)).setText("13800000021");
        tap(bind, R.id.tv_reg_getcode);
        // The server stores each sent code under a key naming the purpose and the phone, and
        // waiting for that key confirms the code was sent.
        assertTrue("code sent", waitFor(() -> backend().smsCodes.containsKey("third_bind:86:13800000021")));
        ((EditText) bind.findViewById(R.id.ce_get_auth_code)).setText(backend().smsCodes.get("third_bind:86:13800000021"));
        tap(bind, R.id.btn_finish);
        next = nextScreen(bind);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The phone is now stored both on the server's record for this user and in the app, under
        // the same user id.
        assertEquals("13800000021", backend().users.get(wxUser.getUser_id()).phone);
        assertEquals("13800000021", MyApplication.getInstance().getPhone());
        assertEquals(wxUser.getUser_id(), MyApplication.getInstance().getUserId_2());
        assertEquals("no crash", Collections.emptyList(), crashes);
    }

    @Test
    public void loginScreensRefuseWhatTheServerOrTheirChecksRefuse() throws Exception {
        register("13800000022");
        MyApplication.getInstance().setProperty("access_token", guestToken());
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_phonelogin);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // With the agreement box ticked and no phone entered, the refusal comes from the screen's
        // own check.
        tap(login, R.id.btn_dologin);
        assertEquals("用户名不能为空", latestToast());
        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000022");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong-password");
        tap(login, R.id.btn_dologin);
        // A wrong password gets the server's refusal as a toast, the login screen stays open, and
        // no user is stored.
        assertTrue(waitFor(() -> "账号或密码错误".equals(latestToast())));
        assertTrue("the screen stays", !login.isFinishing());
        assertEquals("", MyApplication.getInstance().getUserId_2());

        tap(withText(login, "注册"));
        Activity reg = follow(nextScreen(login));
        ((EditText) reg.findViewById(R.id.edt_reg_phone)).setText("13800000022");
        tap(reg, R.id.tv_reg_getcode);
        // Registration refuses a phone that is already registered: no code is stored on the server
        // under its registration key.
        assertTrue("a registered phone gets no code", waitFor(() -> "发送验证码失败".equals(latestToast())));
        assertNull(backend().smsCodes.get("reg:86:13800000022"));
    }
}
