/*
 * Four money rules, each with backend state set up through the API or its tables. A gift sent
 * without coins opens the quick-recharge sheet, and paying there by WeChat leaves an unpaid order.
 * The income page splits a ticket and a video reward into live and video income. The car shop's
 * list does not repeat cars on load-more. A room switched to VIP-only sells a VIP plan from its
 * sheet. Tests that open a room socket close it at the end.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.HonorableCarActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.GiftDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.VipRechargeDialogFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import standin.backend.Backend;

/** Rules the money jobs rest on. */
public class MoneyRulesTest extends LiveRoomJobTest {

    /** A gift short of coins opens the room's quick-recharge sheet; paying from it by WeChat makes an order, and stops without WeChat. */
    @Test
    public void aGiftShortOfCoinsLeadsToTheQuickRechargeSheet() throws Exception {
        // makeRoom gives the anchor's token at index 0 and the room id at index 1; the socket then
        // creates the live show.
        String[] room = makeRoom("13900007301");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        // The viewer buys no coins, so any gift is beyond the balance.
        User me = signIn("13900007302");
        VideoPlayerActivity player = watch(room[1]);
        tap(player, R.id.iv_live_gift);
        View panel = shownDialogFragment(player, GiftDialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> withText(panel, "玫瑰") != null));
        // Picks the rose cell, then sends it.
        tapCell(withText(panel, "玫瑰"));
        tap(panel.findViewById(R.id.btn_sendGift));

        assertTrue("the sheet", waitFor(() -> shownDialogFragment(player, ShortcutRechargeDialogFragment.class) != null));
        View sheet = shownDialogFragment(player, ShortcutRechargeDialogFragment.class).getDialog().getWindow().getDecorView();
        // The sheet is only usable once its amounts have loaded.
        assertTrue("the amounts", waitFor(() -> withText(sheet, "￥30") != null));
        tap(sheet.findViewById(R.id.ll_wechat));
        tap(sheet.findViewById(R.id.tv_pay));
        // The Robolectric environment has no WeChat app installed, so payment stops at this toast.
        assertTrue(waitFor(() -> "你没有安装微信".equals(latestToast())));
        // The order was still made: the first order in the backend belongs to the viewer, is for
        // item "1" and is unpaid.
        Backend.Order order = backend().orders.get(0);
        assertEquals(me.getUser_id(), order.userId);
        assertEquals("1", order.itemId);
        assertFalse(order.paid);
        anchor.close();
    }

    /** The income page splits what was earned by where it came from, and each income log lists only its own. */
    @Test
    public void incomeIsSplitIntoVideoAndLive() throws Exception {
        User me = signIn("13900007303");
        // Room type "2" with type_val "500": a room whose entry costs 500, paid below through
        // Room.livepaa.
        String room = post(MyApplication.getInstance().getAccessToken(), "api/public?s=Room.makeRoom", "title", "门票场",
                "type", "2", "type_val", "500").getAsJsonObject("data").getAsJsonObject("room").get("room_id").getAsString();
        String video = SocialJobTest.video(me.getUser_id(), "我的作品").id;
        String fan = register("13900007304");
        // Recharge item 3, marked paid, funds both the ticket and the reward.
        String no = post(fan, "Recharge.create", "id", "3").getAsJsonObject("data").get("order_no").getAsString();
        backend().orders.stream().filter(o -> o.no.equals(no)).forEach(o -> o.paid = true);
        assertEquals(0, post(fan, "Room.livepaa", "room_id", room).get("code").getAsInt());
        // Gift 3 on the user's own video counts as video income.
        assertEquals(0, post(fan, "Video.giveReward", "video_id", video, "gift_id", "3").get("code").getAsInt());

        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mineWallet);
        Activity wallet = follow(nextScreen(main));
        ViewPager pager = wallet.findViewById(R.id.vp_wallet);
        // The second page of the wallet pager is the income page.
        pager.setCurrentItem(1, false);
        View income = shownPage(pager);
        // The total is 550 = 500 from the ticket plus 50 from the reward, as the next two lines
        // check separately.
        assertTrue(waitFor(() -> "550".contentEquals(((TextView) income.findViewById(R.id.yue_guzi)).getText())));
        assertEquals("50", ((TextView) income.findViewById(R.id.tv_video_income_guzi)).getText().toString());
        assertEquals("500", ((TextView) income.findViewById(R.id.tv_live_income_guzi)).getText().toString());
        // The video income log must list the gift but not the ticket entry.
        tap(income.findViewById(R.id.rv_video_income_guzi));
        Activity log = follow(nextScreen(wallet));
        assertTrue(waitFor(() -> withText(log, "收到棒棒糖") != null));
        assertEquals(null, withText(log, "门票收入"));
    }

    /** Pulling up the car shop's list, once it shows every car, adds no car twice. */
    @Test
    public void theCarListPagesWithoutRepeats() throws Exception {
        signIn("13900007305");
        HonorableCarActivity shop = open(HonorableCarActivity.class);
        RecyclerView cars = shop.findViewById(R.id.recyclerView_honorable);
        // The shop's first load shows 2 cars.
        assertTrue(waitFor(() -> cars.getAdapter().getItemCount() == 2));
        ((SmartRefreshLayout) shop.findViewById(R.id.refreshLayout_honorable)).autoLoadMore();
        idle(1000);
        // A load-more after the whole list is shown must leave the count at 2.
        assertEquals(2, cars.getAdapter().getItemCount());
    }

    /** A room turned VIP-only mid-show offers the VIP sheet; the plan bought there makes the viewer a VIP. */
    @Test
    public void aRoomTurnedVipOnlySellsVipFromItsSheet() throws Exception {
        String[] room = makeRoom("13900007306");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        User me = signIn("13900007307");
        // Coins are bought so the viewer can pay for the VIP plan.
        buyCoins("2");
        VideoPlayerActivity player = watch(room[1]);
        // The anchor switches the running room to type "4" while the viewer is inside.
        anchor.send("Live", "switchRoomMode", "type", "4");
        assertTrue("the prompt", waitFor(() -> latestDialog() instanceof android.support.v7.app.AlertDialog && latestDialog().isShowing()));
        // button1 is the alert's positive button, which leads to the VIP sheet.
        tap(latestDialog().findViewById(android.R.id.button1));
        assertTrue("the sheet", waitFor(() -> shownDialogFragment(player, VipRechargeDialogFragment.class) != null));
        View sheet = shownDialogFragment(player, VipRechargeDialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> withText(sheet, "VIP未开通") != null && withText(sheet, "月度会员") != null));
        tap(sheet.findViewById(R.id.tv_pay));
        // The purchase is reflected both in the app's stored vip_status and in a future expiry on
        // the backend user.
        assertTrue("a VIP", waitFor(() -> "1".equals(MyApplication.getInstance().getProperty("vip_status"))));
        assertTrue(backend().users.get(me.getUser_id()).vipExpire > System.currentTimeMillis());
        anchor.close();
    }
}
