/*
 * Checks the recommended feed on the main screen. Two videos by one author play full screen,
 * newest first, and a scroll moves to the next one. A pinch then switches to the staggered grid,
 * which shows both titles. The second test checks that a row's place label shows for a video with
 * a location and is hidden for one without.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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
        // newer was published second, so the feed must start with it, and the order is read from
        // each video's play count in the backend.
        assertTrue("the newest plays first", waitFor(() -> newer.plays == 1));
        // The author is shown as @ followed by the nickname the backend holds.
        assertNotNull(withText(full, "@" + backend().users.get(newer.userId).info.get("nickname")));

        full.smoothScrollToPosition(1);
        assertTrue("swiped to the next one", waitFor(() -> older.plays == 1));
        // newer must still have exactly one play, so scrolling away did not replay it.
        assertEquals(1, newer.plays);

        // pinch with false is the gesture that leaves the full-screen list for the grid.
        pinch(full, false);
        RecyclerView grid = main.findViewById(R.id.main_view_staggered);
        assertTrue("pinched into the grid", waitFor(() -> !full.isShown() && grid.isShown()));
        assertNotNull(withText(grid, "山里的清晨"));
        assertNotNull(withText(grid, "海边的日落"));
    }

    /** The place pill is shown for a video with a place, and not for the next video, which has none. */
    @Test
    public void aVideoWithNoPlaceShowsNoPlace() throws Exception {
        String author = register("13900000029");
        Backend.Video older = video(author, "没有地点");
        // This publish answers JSON whose id keys the backend's video map, and its location_name
        // gives the video the place 外滩.
        Backend.Video newer = backend().videos.get(publish(author, "describe", "外滩夜景", "location_name", "外滩").get("id").getAsString());
        signIn("13900000030");

        MainActivity main = open(MainActivity.class);
        RecyclerView full = main.findViewById(R.id.recyclerView_full);
        assertTrue(waitFor(() -> newer.plays == 1));
        assertTrue(waitFor(() -> withText(full, "外滩") != null));

        full.smoothScrollToPosition(1);
        assertTrue(waitFor(() -> older.plays == 1));
        // The row at position 1 is the older video, which has no place, so its address view must
        // be GONE.
        View place = full.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_adress);
        assertEquals(View.GONE, place.getVisibility());
    }
}
