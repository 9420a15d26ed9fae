/*
 * Rewards a video's author with one rose from the feed, then opens the video's reward ranking. A
 * second account creates a recharge order, and the test marks it paid directly on the backend. The
 * gift panel must show that balance before a gift is chosen. After sending, the test checks the
 * reward, the lower balance and the closed panel, then expects the ranking sheet to list the
 * viewer's row with the amount given.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.ReWardRankDialogFragment;
import com.star.baselibrary.util.AppConfig;

import org.junit.Test;

import standin.backend.Backend;

/** Reward a video's creator with a gift from the feed, then open the video's reward ranking. */
public class VideoRewardTest extends VideoJobTest {

    @Test
    public void giveAGiftAndSeeTheRanking() throws Exception {
        Backend.Video v = video(register("13900000321"), "打赏我吧");
        User me = signIn("13900000322");
        // 300 coins bought; the test marks the order paid (nothing here pays one)
        String no = post(com.evvivex.tv.application.MyApplication.getInstance().getAccessToken(), "Recharge.create", "id", "2").getAsJsonObject("data").get("order_no").getAsString();
        // Marks every backend order with this number as paid; the panel's balance check below
        // depends on it.
        backend().orders.stream().filter(o -> o.no.equals(no)).forEach(o -> o.paid = true);

        MainActivity main = open(MainActivity.class);
        RecyclerView full = main.findViewById(R.id.recyclerView_full);
        assertTrue(waitFor(() -> v.plays == 1));
        View page = full.getChildAt(0);
        tap(page.findViewById(R.id.iv_gift_send));
        Dialog gifts = latestDialog();
        View panel = gifts.getWindow().getDecorView();
        // The balance text is CURRENCY_NAME, then a space, then 300.
        assertTrue("the gifts and my balance", waitFor(() -> withText(panel, "玫瑰") != null && withText(panel, AppConfig.CURRENCY_NAME + " 300") != null));
        tap(com.evvivex.tv.testing.JobTest.row(withText(panel, "玫瑰")));
        // a rose takes no message (its is_msg): touching the message box leaves the panel as it is
        long t = android.os.SystemClock.uptimeMillis();
        panel.findViewById(R.id.tv_shape).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(gifts.isShowing());
        tap(panel.findViewById(R.id.text_send));
        // One rose comes to 10: the viewer's reward reaches 10 and the balance falls from 300 to
        // 290.
        assertTrue("rewarded", waitFor(() -> v.rewards.getOrDefault(me.getUser_id(), 0L) == 10));
        assertEquals(290, backend().balance(backend().users.get(me.getUser_id())));
        assertFalse(gifts.isShowing());

        View ranks = page.findViewById(R.id.ll_ranklist);
        // After the reward, the ranking strip on the same feed page is VISIBLE.
        assertEquals(View.VISIBLE, ranks.getVisibility());
        tap(ranks);
        ReWardRankDialogFragment rank = (ReWardRankDialogFragment) shownDialogFragment(main, ReWardRankDialogFragment.class);
        View sheet = rank.getDialog().getWindow().getDecorView();
        assertTrue("my row", waitFor(() -> withText(sheet, "用户0322") != null));
        // The viewer's row must contain "打赏10" followed by the currency name.
        assertTrue(texts(row(withText(sheet, "用户0322"))).contains("打赏10" + AppConfig.CURRENCY_NAME));
    }
}
