/*
 * Checks two rules of the feed's gift panel for a viewer who has not recharged. Sending a rose
 * opens the wallet instead of rewarding and leaves the gift dialog up. Tapping the balance closes
 * the gifts and opens a quick-recharge dialog. giftPanel waits for the first video to play and for
 * its gifts to load; recharge searches the fragment tree for the recharge dialog.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyNewWalletActivity;
import com.evvivex.tv.ui.fragment.dialog.ShortcutRechargeDialogFragment;

import org.junit.Test;

import standin.backend.Backend;

/** Rules of a video reward: what a viewer short of coins is offered. */
public class VideoRewardRulesTest extends VideoJobTest {

    @Test
    public void aRewardShortOfCoinsGivesNothingAndOpensTheWallet() throws Exception {
        Backend.Video v = video(register("13900000323"), "打赏我吧");
        // Unlike the rewarding test, this account makes no Recharge.create order before sending.
        signIn("13900000324");
        MainActivity main = open(MainActivity.class);
        View panel = giftPanel(main, v);
        tap(JobTest.row(withText(panel, "玫瑰")));
        tap(panel.findViewById(R.id.text_send));
        Intent next = nextScreen(main);
        assertEquals(MyNewWalletActivity.class.getName(), next.getComponent().getClassName());
        // rewards is keyed by user id, so an empty map means no viewer's reward reached the
        // backend.
        assertTrue(v.rewards.isEmpty());
        assertTrue("the gifts stay open", latestDialog().isShowing());
    }

    @Test
    public void tappingTheBalanceOffersAQuickRecharge() throws Exception {
        Backend.Video v = video(register("13900000325"), "打赏我吧");
        signIn("13900000326");
        MainActivity main = open(MainActivity.class);
        View panel = giftPanel(main, v);
        // The gift dialog is kept before the balance tap, so the same dialog can be checked as
        // closed afterwards.
        Dialog gifts = latestDialog();
        tap(panel.findViewById(R.id.tv_virtual_money));
        assertFalse(gifts.isShowing());
        // recharge is called twice inside the lambda, and each call walks the fragment tree again.
        assertTrue("the quick recharge", waitFor(() -> recharge(main) != null && recharge(main).getDialog().isShowing()));
    }

    /** The feed's gift panel of its first video, once its gifts are shown. */
    private static View giftPanel(MainActivity main, Backend.Video v) {
        RecyclerView full = main.findViewById(R.id.recyclerView_full);
        // v must be the feed's first video; its first play marks the page at child 0 as ready to
        // tap.
        assertTrue(waitFor(() -> v.plays == 1));
        tap(full.getChildAt(0).findViewById(R.id.iv_gift_send));
        View panel = latestDialog().getWindow().getDecorView();
        assertTrue("the gifts", waitFor(() -> withText(panel, "玫瑰") != null));
        return panel;
    }

    /** The recharge dialog, wherever among the screen's fragments it was shown. */
    private static ShortcutRechargeDialogFragment recharge(MainActivity main) {
        // Breadth-first walk: pop takes from the head and addAll appends at the tail, starting
        // from the activity's fragments, so a dialog shown from a nested fragment is also found;
        // answers null when none matches.
        java.util.Deque<Fragment> all = new java.util.ArrayDeque<>(main.getSupportFragmentManager().getFragments());
        while (!all.isEmpty()) {
            Fragment f = all.pop();
            if (f instanceof ShortcutRechargeDialogFragment) return (ShortcutRechargeDialogFragment) f;
            // Only fragments that are added have their child fragments searched.
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }
}
