package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.MainActivity;

import org.junit.Test;

import standin.backend.Backend;

/** Job 27: the recommended feed: full-screen videos played and swiped through, pinched into the grid. */
public class Job27FeedTest extends VideoJobTest {

    @Test
    public void feedPlaysVideosFullScreenAndPinchesIntoTheGrid() throws Exception {
        String author = register("13900000027");
        Backend.Video older = video(author, "海边的日落");
        Backend.Video newer = video(author, "山里的清晨");
        signIn("13900000028");

        MainActivity main = open(MainActivity.class);
        RecyclerView full = main.findViewById(R.id.recyclerView_full);
        assertTrue("the newest plays first", waitFor(() -> newer.plays == 1));
        assertNotNull(withText(full, "@" + backend().users.get(newer.userId).info.get("nickname")));

        full.smoothScrollToPosition(1);
        assertTrue("swiped to the next one", waitFor(() -> older.plays == 1));
        assertEquals(1, newer.plays);

        pinch(full, false);
        RecyclerView grid = main.findViewById(R.id.main_view_staggered);
        assertTrue("pinched into the grid", waitFor(() -> !full.isShown() && grid.isShown()));
        assertNotNull(withText(grid, "山里的清晨"));
        assertNotNull(withText(grid, "海边的日落"));
    }

    /** Two fingers moving apart (or together) over the view. */
    static void pinch(View v, boolean apart) {
        long t = SystemClock.uptimeMillis();
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        for (int step = 0; step <= 5; step++) {
            float d = apart ? 20 + step * 20 : 120 - step * 20;
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = cx - d;
            a.y = cy - d;
            b.x = cx + d;
            b.y = cy + d;
            a.pressure = b.pressure = a.size = b.size = 1;
            if (step == 0) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props,
                        new MotionEvent.PointerCoords[]{a}, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action, 2, props,
                    new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        idle(500);
    }
}
