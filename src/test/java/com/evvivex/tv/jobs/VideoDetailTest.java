/*
 * Puts two videos by one author on the backend and follows them through three screens as a
 * signed-in viewer. A pinch switches the main feed from full-screen pages to the staggered grid,
 * and a grid tile opens the older video's detail page. The author's home page lists both works,
 * and tapping one opens a swipeable list. Play counts on the backend Video objects show which
 * video each screen started.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.VideoDetailActivity;
import com.evvivex.tv.ui.activity.VideoListScrollActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;

/** One video's detail page (from the feed's grid), and a user's works swiped through as a list. */
public class VideoDetailTest extends VideoJobTest {

    @Test
    public void gridTileOpensTheDetailPageAndWorksSwipeAsAList() throws Exception {
        String author = register("13900000291");
        Backend.Video older = video(author, "第一个作品");
        Backend.Video newer = video(author, "第二个作品");
        signIn("13900000292");
        // The detail page shows the author's nickname with a leading @, read from the backend so
        // it matches whatever register gave the author.
        String nickname = "@" + backend().users.get(older.userId).info.get("nickname");

        MainActivity main = open(MainActivity.class);
        RecyclerView full = main.findViewById(R.id.recyclerView_full);
        // The feed opens on the newer video, so its first play marks the feed as loaded.
        assertTrue(waitFor(() -> newer.plays == 1));
        // The fingers move together, from 120 down to 20 px off centre, which swaps the
        // full-screen pages for the grid; the wait below holds until the full list is hidden.
        pinch(full, false);
        RecyclerView grid = main.findViewById(R.id.main_view_staggered);
        assertTrue(waitFor(() -> !full.isShown()));
        tap(row(withText(grid, "第一个作品")));
        Intent next = nextScreen(main);
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        VideoDetailActivity detail = (VideoDetailActivity) follow(next);
        assertNotNull(withText(detail, nickname));
        assertTrue("the detail page plays it", waitFor(() -> older.plays == 1));
        tap(detail, R.id.iv_attention);
        // After the follow, the button is expected to be INVISIBLE, not GONE.
        assertEquals("followed: the button stays hidden", View.INVISIBLE, detail.findViewById(R.id.iv_attention).getVisibility());

        HomePageActivity home = open(HomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("user_id", older.userId));
        RecyclerView works = home.findViewById(R.id.recyclerView);
        assertTrue("the author's works", waitFor(() -> works.getChildCount() == 2));
        // Child 1 is the older work, so this tap should raise the older video's play count to 2.
        tap(works.getChildAt(1));
        next = nextScreen(home);
        assertEquals(VideoListScrollActivity.class.getName(), next.getComponent().getClassName());
        VideoListScrollActivity list = (VideoListScrollActivity) follow(next);
        assertTrue("the tapped work plays", waitFor(() -> older.plays == 2));
        RecyclerView pages = list.findViewById(R.id.recyclerView_full);
        // Scrolling to position 0 brings back the newer work; its second play confirms the swipe.
        pages.smoothScrollToPosition(0);
        assertTrue("swiped back to the newer work", waitFor(() -> newer.plays == 2));
    }
}
