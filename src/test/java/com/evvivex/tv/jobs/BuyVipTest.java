/*
 * Buys VIP from the side menu's VIP centre with a fixed stock of coins. The quarterly plan costs
 * more than the coins held, so confirming it must lead to the wallet. The monthly plan can be
 * paid, so buying it must show the VIP badge, set the expiry on the server and in the screen's
 * text, mark the app's vip_status, and use up the whole balance.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyNewWalletActivity;
import com.evvivex.tv.ui.activity.VipCenterActivity;

import org.junit.Test;

import standin.backend.Backend;

/** Slide menu → VIP centre: a plan dearer than the coins held leads to the wallet; an affordable one is bought. */
public class BuyVipTest extends LiveRoomJobTest {

    @Test
    public void userBuysAMonthOfVip() throws Exception {
        User me = signIn("13900007101");
        // The coins come from recharge plan 2; the checks below expect this to cover the month
        // exactly and not the quarter.
        buyCoins("2");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mineVip);
        VipCenterActivity vip = (VipCenterActivity) follow(nextScreen(main));
        assertTrue("the plans", waitFor(() -> withText(vip, "季度会员") != null));
        assertEquals(me.getNickname(), ((TextView) vip.findViewById(R.id.vip_name)).getText().toString());
        // Before buying, the VIP badge is hidden.
        assertEquals(View.GONE, vip.findViewById(R.id.vip_iv).getVisibility());

        tap(row(withText(vip, "季度会员")).findViewById(R.id.open_one_vip));
        assertTrue(containing(latestDialog().getWindow().getDecorView(), "确定要购买季度会员吗？") != null);
        tap(withText(latestDialog().getWindow().getDecorView(), "确定"));
        // Confirming a plan the balance cannot cover starts the wallet screen instead of buying.
        assertEquals("short of coins: the wallet", MyNewWalletActivity.class.getName(), nextScreen(vip).getComponent().getClassName());

        tap(row(withText(vip, "月度会员")).findViewById(R.id.open_one_vip));
        tap(withText(latestDialog().getWindow().getDecorView(), "确定"));
        assertTrue("bought", waitFor(() -> vip.findViewById(R.id.vip_iv).getVisibility() == View.VISIBLE));
        Backend.User account = backend().users.get(me.getUser_id());
        // More than 29 days ahead (29 × 86,400,000 ms) allows for the time between purchase and
        // check.
        assertTrue("a month on", account.vipExpire > System.currentTimeMillis() + 29 * 86400000L);
        // The expiry text must match the server's vip_expire_str for this token exactly.
        assertEquals(post(MyApplication.getInstance().getAccessToken(), "User.getUserInfo").getAsJsonObject("data").get("vip_expire_str")
                .getAsString(), ((TextView) vip.findViewById(R.id.tv_un_open)).getText().toString());
        assertEquals("1", MyApplication.getInstance().getProperty("vip_status"));
        // The month uses every coin from plan 2, leaving a balance of zero.
        assertEquals(0, backend().balance(account));
    }
}
