/*
 * Three live-room tests against the backend and the anchor's RoomSocket. One sends a gift and a
 * backpack prop. One opens the quick-recharge sheet twice, so the second opening is filled from
 * its stored amounts. One checks the combo countdown restarting for a second gift. Money and props
 * are checked in the backend's user records, and messages on the anchor's socket.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.GiftDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Send gifts and backpack props in a live room. */
public class SendGiftTest extends LiveRoomJobTest {

    @Test
    public void viewerSendsAGiftAndABackpackPropToTheAnchor() throws Exception {
        String[] room = makeRoom("13900000501");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        User me = signIn("13900000502");
        buyCoins("2");
        // The viewer's backpack holds 2 of prop 1, so sending one must leave 1.
        backend().users.get(me.getUser_id()).backpack.put("1", 2);
        VideoPlayerActivity player = watch(room[1]);

        tap(player, R.id.iv_live_gift);
        GiftDialogFragment gifts = (GiftDialogFragment) shownDialogFragment(player, GiftDialogFragment.class);
        View panel = gifts.getDialog().getWindow().getDecorView();
        assertTrue("the gift list", waitFor(() -> withText(panel, "玫瑰") != null));
        // A gift is chosen by its grid cell before the send button acts on it.
        tapCell(withText(panel, "玫瑰"));
        tap(panel.findViewById(R.id.btn_sendGift));
        JsonObject gift = anchor.next("giftMsg");
        assertEquals("送出了1个玫瑰", gift.getAsJsonObject("data").get("content").getAsString());
        // A rose raises the anchor's millet to 10, and 300 less 10 leaves the viewer 290.
        assertEquals(10, backend().users.get(backend().rooms.get(room[1]).anchorId).millet);
        assertEquals(290, backend().balance(backend().users.get(me.getUser_id())));

        // The panel's backpack tab lists props in the paged grid, where 小心心 is prop 1.
        tap(panel.findViewById(R.id.ll_giftpanelpack));
        assertTrue("the backpack", waitFor(() -> withText(panel.findViewById(R.id.vp_pagegridview), "小心心") != null));
        tapCell(withText(panel.findViewById(R.id.vp_pagegridview), "小心心"));
        tap(panel.findViewById(R.id.btn_sendpack));
        assertEquals("送出了1个小心心", anchor.next("giftMsg").getAsJsonObject("data").get("content").getAsString());
        assertEquals(1, (int) backend().users.get(me.getUser_id()).backpack.get("1"));
        anchor.close();
    }

    /** The gift panel's 充值 opens the quick-recharge sheet, filled at once from the list it stored last time. */
    @Test
    public void theSheetFromStoredAmountsShowsTheBalanceAndPaysThePickedAmount() throws Exception {
        // The first opening loads the amounts and stores the list; the sheet is closed and
        // reopened so the second opening can use that stored list.
        String[] room = makeRoom("13900000503");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        signIn("13900000504");
        // buyCoins("1") leaves the 60 the sheet shows as 钻石余额.
        buyCoins("1");
        VideoPlayerActivity player = watch(room[1]);
        tap(player, R.id.iv_live_gift);
        tap(shownDialogFragment(player, GiftDialogFragment.class).getDialog().findViewById(R.id.ll_charge));
        View first = shownDialogFragment(player, ShortcutRechargeDialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue("the amounts", waitFor(() -> withText(first, "￥30") != null));
        tap(first.findViewById(R.id.iv_close_charge));

        tap(player, R.id.iv_live_gift);
        View sheet;
        // While the test holds the backend's lock, the refresh request cannot be answered, so the
        // balance and amounts seen inside come from the stored list alone.
        synchronized (backend()) { // the sheet's refresh waits while the stored list is shown
            tap(shownDialogFragment(player, GiftDialogFragment.class).getDialog().findViewById(R.id.ll_charge));
            sheet = shownDialogFragment(player, ShortcutRechargeDialogFragment.class).getDialog().getWindow().getDecorView();
            assertEquals("钻石余额：60", ((TextView) sheet.findViewById(R.id.tv_gold_balance)).getText().toString());
            tapItem(withText(sheet, "￥30"));
        }
        // Once the lock is released, idling lets the waiting refresh complete before paying.
        idle(1000);
        tap(sheet.findViewById(R.id.tv_pay));
        // buyCoins made the first order and the sheet's pay adds the second, whose item is "2" for
        // the ￥30 picked.
        assertTrue("an order", waitFor(() -> backend().orders.size() == 2));
        assertEquals("2", backend().orders.get(1).itemId);
        anchor.close();
    }

    /**
     * A combo gift starts a countdown from 5 that reads 4 after 1 s. Picking another gift and
     * sending again must restart it, so after another second it reads 4, not 3.
     */
    @Test
    public void aSecondComboCountsDownOnceASecond() throws Exception {
        ShadowChoreographer.setPaused(true); // the countdown moves with the clock, not with each frame
        String[] room = makeRoom("13900000503");
        RoomSocket anchor = new RoomSocket(madeRoom, room[0]);
        anchor.send("Live", "create", "room_id", room[1]);
        signIn("13900000504");
        buyCoins("2");
        VideoPlayerActivity player = watch(room[1]);

        tap(player, R.id.iv_live_gift);
        View panel = shownDialogFragment(player, GiftDialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue("the gift list", waitFor(() -> withText(panel, "玫瑰") != null));
        tapCell(withText(panel, "玫瑰"));
        View send = panel.findViewById(R.id.btn_sendGift);
        TextView countDown = panel.findViewById(R.id.tv_countDown);
        send.performClick(); // a combo gift: the 5 s countdown starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", countDown.getText().toString());
        // The 小心心 cell is clicked through its GridView so the grid's item-click listener runs as a
        // real tap would.
        View heart = row(withText(panel, "小心心"));
        GridView grid = (GridView) heart.getParent();
        grid.performItemClick(heart, grid.getPositionForView(heart), 0); // another gift: the send button is back
        send.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 4 again shows the countdown restarted from 5 with the second send instead of running on
        // to 3.
        assertEquals("4", countDown.getText().toString());
        anchor.close();
    }
}
