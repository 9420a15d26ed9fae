/*
 * An anchor earns a 500 ticket payment from a fan and reads it on the wallet's income page and its
 * logs. The anchor then binds an Alipay account, getting the SMS code right on the second try, and
 * withdraws 200 of the income. Setup talks to the backend directly. After that, each screen is
 * opened by following the intent the previous one started. Results between screens are handed back
 * by hand, because Robolectric does not deliver them itself.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.CashDetailActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.RechargeRecordActivity;
import com.evvivex.tv.ui.activity.SettlementRecordsActivity;
import com.evvivex.tv.ui.fragment.dialog.ChoiceAccountDialogFragment;

import org.junit.Test;

/** Wallet income page: the income log, then a withdrawal to a newly bound Alipay account, and the records it leaves. */
public class WithdrawTest extends LiveRoomJobTest {

    @Test
    public void anchorBindsAlipayAndWithdrawsIncome() throws Exception {
        User me = signIn("13900007001");
        // The action carries its own query, so post sends it to
        // api.php/api/public?s=Room.makeRoom. Type 2 with type_val 500 is the room whose entry
        // later shows as 500 of income.
        String room = post(MyApplication.getInstance().getAccessToken(), "api/public?s=Room.makeRoom", "title", "门票场",
                "type", "2", "type_val", "500").getAsJsonObject("data").getAsJsonObject("room").get("room_id").getAsString();
        String fan = register("13900007002");
        String no = post(fan, "Recharge.create", "id", "3").getAsJsonObject("data").get("order_no").getAsString();
        // Marks the fan's recharge order as paid on the backend, so the fan has coins for the
        // ticket without going through a payment screen.
        backend().orders.stream().filter(o -> o.no.equals(no)).forEach(o -> o.paid = true);
        assertEquals(0, post(fan, "Room.livepaa", "room_id", room).get("code").getAsInt());
        backend().users.get(me.getUser_id()).verified = "1";

        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mineWallet);
        Activity wallet = follow(nextScreen(main));
        ViewPager pager = wallet.findViewById(R.id.vp_wallet);
        // Switches to page 1 without smooth scrolling, so it is already the current page when it
        // is read.
        pager.setCurrentItem(1, false);
        View income = shownPage(pager);
        assertTrue("the balance", waitFor(() -> "500".contentEquals(((TextView) income.findViewById(R.id.yue_guzi)).getText())));
        tap(income.findViewById(R.id.rv_live_income_guzi));
        Activity log = follow(nextScreen(wallet));
        assertTrue("the ticket income", waitFor(() -> withText(log, "门票收入") != null));
        assertEquals("500", ((TextView) log.findViewById(R.id.today_income)).getText().toString());
        tap(income.findViewById(R.id.rv_other_income_guzi));
        // getNextStartedActivity removes each intent it returns, so each tap's screen is followed
        // exactly once.
        assertEquals("no other income today", "0", ((TextView) follow(nextScreen(wallet)).findViewById(R.id.today_income)).getText().toString());

        tap(income.findViewById(R.id.rv_other_guzijiesuan));
        Activity withdraw = follow(nextScreen(wallet));
        tap(withdraw, R.id.text_addAccount);
        Intent toChoice = nextScreen(withdraw);
        Activity choice = follow(toChoice);
        tap(choice, R.id.iv_title_right);
        tap(shownDialogFragment((android.support.v4.app.FragmentActivity) choice, ChoiceAccountDialogFragment.class)
                .getDialog().findViewById(R.id.iv_icon_alipay));
        Intent toBind = nextScreen(choice);
        Activity bind = follow(toBind);
        tap(bind, R.id.tv_reg_getcode);
        ((EditText) bind.findViewById(R.id.et_alipay_account)).setText("anchor@alipay.example");
        ((EditText) bind.findViewById(R.id.et_real_name)).setText("张三");
        String code = backend().smsCodes.get("auth_cash:86:13900007001");
        ((EditText) bind.findViewById(R.id.et_auth_code)).setText(code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        tap(bind, R.id.tv_submit);
        assertTrue("one wrong digit", waitFor(() -> "验证码错误".equals(latestToast())));
        ((EditText) bind.findViewById(R.id.et_auth_code)).setText(code);
        tap(bind, R.id.tv_submit);
        assertTrue("account bound", waitFor(bind::isFinishing));
        // The bind screen's result code and intent are passed to the choice screen under the same
        // intent that started the bind screen.
        shadowOf(choice).receiveResult(toBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertTrue(waitFor(() -> withText(choice, "账号 anchor@alipay.example") != null));
        tapItem(withText(choice, "账号 anchor@alipay.example"));
        // Likewise, the chosen account's result goes back to the withdraw screen, which then shows
        // the account's name.
        shadowOf(withdraw).receiveResult(toChoice, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("张三", ((TextView) withdraw.findViewById(R.id.textPayType)).getText().toString());

        EditText amount = withdraw.findViewById(R.id.edt_tx_gz);
        assertTrue("the real balance", amount.getHint().toString().startsWith("最多可提现500"));
        amount.setText(".");
        amount.setText("200");
        // Entering 200 shows ¥ 20. After the request, the backend balance drops from 500 to 300.
        assertEquals("¥ 20", ((TextView) withdraw.findViewById(R.id.edt_tx_dz)).getText().toString());
        tap(withdraw, R.id.btn_tx_next);
        Intent toRecords = nextScreen(withdraw);
        assertEquals("提现成功！", latestToast());
        assertEquals(300, backend().users.get(me.getUser_id()).millet);
        SettlementRecordsActivity records = (SettlementRecordsActivity) follow(toRecords);
        RecyclerView list = records.findViewById(R.id.recyclerView_settlement);
        assertTrue("the request", waitFor(() -> withText(list, "+ ¥20") != null));
        // The settlement list reacts to touch events rather than performClick, so its first row is
        // touched instead of tapped.
        touch(list.getChildAt(0));
        Activity detail = follow(nextScreen(records));
        assertTrue(detail instanceof CashDetailActivity);
        assertNotNull(withText(detail, "审核中"));
        assertNotNull(withText(detail, "-200"));

        // The withdrawal log is opened directly from an intent with type balance, not by a tap.
        Activity cashLogs = open(RechargeRecordActivity.class, new Intent(wallet, RechargeRecordActivity.class).putExtra("type", "balance"));
        assertTrue("the withdrawal log", waitFor(() -> withText(cashLogs, "待审核") != null));
    }

    /** A finger tap on the view, where a list reads taps by touch. */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View list = (View) v.getParent();
        int[] l = new int[2];
        list.getLocationInWindow(l);
        // Finds the centre of the child in its parent's coordinates. Example: a child at window y
        // 300 and 150 high, in a list at window y 200, gives y = 100 + 75 = 175.
        float x = at[0] - l[0] + v.getWidth() / 2f, y = at[1] - l[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event keeps the DOWN event's down time and comes 50 ms later, so the pair reads
        // as one tap. The view's parent must be the list itself.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(200);
    }
}
