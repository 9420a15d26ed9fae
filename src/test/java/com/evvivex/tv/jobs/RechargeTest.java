/*
 * Opens the wallet from the slide menu and checks that recharging with no amount chosen is refused
 * with a toast. It then picks ￥30 and pays with Alipay, which reports failure here. The backend
 * must still hold an order for the user, for that item and unpaid, with the balance left at zero.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyNewWalletActivity;

import org.junit.Test;

import standin.backend.Backend;

/** Slide menu → 钱包 → pick an amount → 支付宝: an order is made and handed to Alipay, which answers unpaid here. */
public class RechargeTest extends LiveRoomJobTest {

    @Test
    public void rechargeMakesAnOrderThatStaysUnpaid() throws Exception {
        User me = signIn("13900006801");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mineWallet);
        MyNewWalletActivity wallet = (MyNewWalletActivity) follow(nextScreen(main));
        View page = shownPage((ViewPager) wallet.findViewById(R.id.vp_wallet));
        // The amounts load after the page opens, so the test waits for the ￥30 entry.
        assertTrue("the amounts", waitFor(() -> withText(page, "￥30") != null));

        tap(page.findViewById(R.id.tv_chongzhi));
        // No amount is chosen yet, so the recharge is refused with a toast.
        assertEquals("请选择您要充值的金额", latestToast());
        tapItem(withText(page, "￥30"));
        tap(page.findViewById(R.id.tv_chongzhi));
        // ll_ali picks Alipay in the payment dialog.
        tap(latestDialog().findViewById(R.id.ll_ali));
        assertTrue("Alipay answered", waitFor(() -> "支付失败".equals(latestToast())));

        // The order is made before Alipay answers, so it exists even though the payment failed.
        Backend.Order order = backend().orders.get(0);
        assertEquals(me.getUser_id(), order.userId);
        // The ￥30 entry's item id in the backend is "2".
        assertEquals("2", order.itemId);
        assertFalse(order.paid);
        // An unpaid order adds nothing, so the balance computed for the user stays 0.
        assertEquals(0, backend().balance(backend().users.get(me.getUser_id())));
    }
}
