package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.MainActivity;

import org.junit.Test;

import standin.backend.Backend;

/** The recommended feed: full-screen videos played and swiped through, pinched into the grid. */
public class FeedTest extends VideoJobTest {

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
}
