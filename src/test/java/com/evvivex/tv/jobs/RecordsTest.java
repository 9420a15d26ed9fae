/*
 * Signs in a viewer, buys coins and then a VIP through the backend, and walks the wallet and VIP
 * centre screens to check that each one lists the matching record. Each list loads asynchronously,
 * so every check first waits for an identifying text. It then looks inside that text's row for the
 * status or amount.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.ui.activity.ConsumerDetailsActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.RechargeRecordActivity;
import com.evvivex.tv.ui.activity.VipCenterActivity;
import com.star.baselibrary.util.AppConfig;

import org.junit.Test;

/** The wallet's recharge records and spending details, and the VIP centre's purchase records. */
public class RecordsTest extends LiveRoomJobTest {

    @Test
    public void rechargesSpendingAndVipOrdersAreListed() throws Exception {
        signIn("13900006901");
        // buyCoins("2") places the order listed as 300金币. Vip.buy with id 1 then spends 300, which
        // appears as the -300 spending line; code 0 is the backend's success.
        buyCoins("2");
        assertEquals(0, post(MyApplication.getInstance().getAccessToken(), "Vip.buy", "id", "1").get("code").getAsInt());
        MainActivity main = open(MainActivity.class);

        tap(main, R.id.ll_mineWallet);
        Activity wallet = follow(nextScreen(main));
        // The record links sit in the wallet ViewPager's visible page, so they are looked up there
        // rather than on the activity.
        View page = shownPage((ViewPager) wallet.findViewById(R.id.vp_wallet));
        tap(page.findViewById(R.id.tv_record_recharge));
        Activity recharges = follow(nextScreen(wallet));
        assertTrue(recharges instanceof RechargeRecordActivity);
        assertTrue("the paid order", waitFor(() -> withText(recharges, "300金币") != null));
        assertNotNull(withText(row(withText(recharges, "300金币")), "已支付"));

        tap(page.findViewById(R.id.text_consumerDetails));
        Activity spending = follow(nextScreen(wallet));
        assertTrue(spending instanceof ConsumerDetailsActivity);
        assertTrue("the VIP bought", waitFor(() -> withText(spending, "购买月度会员*1") != null));
        // The amount's unit is AppConfig.CURRENCY_NAME, so the expected text follows whatever
        // currency name the app is configured with.
        assertNotNull(withText(row(withText(spending, "购买月度会员*1")), "-300" + AppConfig.CURRENCY_NAME));

        tap(main, R.id.ll_mineVip);
        VipCenterActivity vip = (VipCenterActivity) follow(nextScreen(main));
        // The title bar's right button opens the VIP purchase records, which must list 月度会员 under
        // the 购买记录 heading.
        tap(vip, R.id.tv_bar_right);
        Activity orders = follow(nextScreen(vip));
        assertTrue("the VIP order", waitFor(() -> withText(orders, "月度会员") != null));
        assertNotNull(withText(orders, "购买记录"));
    }
}
