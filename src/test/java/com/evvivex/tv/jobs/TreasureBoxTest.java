/*
 * A viewer's feed shows a video with a treasure chest. Tapping the chest records the opening on
 * the backend and shows the open chest, and ten quick taps on it end in a gift dialog. The gifts
 * shown match the backpack, two of gift 1 and one of gift 2, and the open chest is hidden
 * afterwards.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.fragment.dialog.OpenTreasuerDialogFragment;

import org.junit.Test;

import standin.backend.Backend;

/** Open a video's treasure box in the feed: tap the chest, tap the open chest for a while, get the gifts. */
public class TreasureBoxTest extends VideoJobTest {

    @Test
    public void tapTheChestAndGetItsGifts() throws Exception {
        Backend.Video v = video(register("13900000331"), "有宝箱的视频");
        User me = signIn("13900000332");

        MainActivity main = open(MainActivity.class);
        RecyclerView full = main.findViewById(R.id.recyclerView_full);
        // A play count of 1 means the feed has shown this video in row 0.
        assertTrue(waitFor(() -> v.plays == 1));
        View chest = full.getChildAt(0).findViewById(R.id.animation_treasure);
        assertEquals(View.VISIBLE, chest.getVisibility());
        tap(chest);
        View open = main.findViewById(R.id.animation_treasureopen);
        assertTrue("the chest opens", waitFor(() -> open.getVisibility() == View.VISIBLE));
        // The backend records each user who opened this chest.
        assertTrue(v.chestOpened.contains(me.getUser_id()));
        // Ten down and up pairs, each 50 ms long, go straight to the open chest view. By the
        // assertion message below, ten taps are what earn the rose.
        for (int i = 0; i < 10; i++) {
            long t = SystemClock.uptimeMillis();
            open.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            open.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }

        assertTrue("the gifts are shown", waitFor(() -> shownDialogFragment(main, OpenTreasuerDialogFragment.class) != null));
        View gifts = shownDialogFragment(main, OpenTreasuerDialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue(texts(gifts).contains("小心心"));
        assertTrue(texts(gifts).contains("2"));
        // Gift "1" counts 2 in the backpack, matching the 2 in the dialog.
        assertEquals(2, (int) backend().users.get(me.getUser_id()).backpack.get("1"));
        assertTrue("ten taps hold a rose too (its chest: 10)", texts(gifts).contains("玫瑰"));
        assertEquals(1, (int) backend().users.get(me.getUser_id()).backpack.get("2"));
        // Once the gifts show, the open chest is hidden.
        assertEquals(View.GONE, open.getVisibility());
    }
}
