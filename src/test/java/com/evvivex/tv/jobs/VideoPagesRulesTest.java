/*
 * Covers three pages reached from videos, each opened directly by an intent carrying its id extra.
 * The tests check the topic grid's paging, the place page when its location has a cover image, and
 * the music page seen by a guest. Videos are put on the backend first, either with video() or by
 * uploading and publishing with publish(). Checks are made on adapter counts, view visibility and
 * the next started activity.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.ui.activity.MusicDetailActivity;
import com.evvivex.tv.ui.activity.SameLocVideosActivity;
import com.evvivex.tv.ui.activity.TopicDetailActivity;
import com.evvivex.tv.ui.activity.ZoomPhotoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rules of the place, topic and music pages. */
public class VideoPagesRulesTest extends VideoJobTest {

    /** Scrolled to its end, the topic page asks for the videos after those it shows (its header row not counted). */
    @Test
    public void topicPageLoadsTheVideosAfterItsFirstPage() throws Exception {
        String author = register("13900000365");
        // Twenty-one videos tagged with topic 2 is one more than the first page. The header plus
        // 20 videos makes 21 items, and loading the 21st video makes 22.
        for (int i = 1; i <= 21; i++) video(author, "#美食# 第" + i + "道菜").topics.add("2");
        Activity topic = open(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", "2"));
        RecyclerView grid = topic.findViewById(R.id.recycler_topicDetail);
        assertTrue("the header and the first 20", waitFor(() -> grid.getAdapter().getItemCount() == 21));
        // Position 20 is the last item of the first page, the end the page has to reach before it
        // asks for more.
        grid.smoothScrollToPosition(20);
        assertTrue("and the 21st", waitFor(() -> grid.getAdapter().getItemCount() == 22));
    }

    /** A place with a cover: the cover opens full size, and a tap on the map preview opens nothing. */
    @Test
    @Config(qualifiers = "h640dp")
    public void aPlaceWithACoverShowsItFullSizeInsteadOfTheMap() throws Exception {
        // The same cover URL goes into publish as cover_url and is later expected, unchanged, as
        // the ZoomPhotoActivity intent's imageUrl.
        String cover = base + "files/cover_place.jpg";
        String place = publish(register("13900000366"), "describe", "外滩夜景", "location_name", "外滩", "cover_url", cover)
                .getAsJsonObject("location").get("location_id").getAsString();
        Activity page = open(SameLocVideosActivity.class, new Intent(RuntimeEnvironment.getApplication(), SameLocVideosActivity.class)
                .putExtra("location_id", place).putExtra("locationname", "外滩"));
        View zoom = page.findViewById(R.id.uc_zoomiv);
        // The zoom view being shown marks the cover layout; the h640dp qualifier sets the screen
        // height for this test.
        assertTrue(waitFor(zoom::isShown));
        View map = page.findViewById(R.id.mapView);
        // A down and an up at (2, 2), 10 ms apart, make a plain tap on the map, after which no
        // activity may have started.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 2, 2, 0));
        idle(200);
        assertNull(shadowOf(page).getNextStartedActivity());

        tap(zoom);
        Intent next = nextScreen(page);
        assertEquals(ZoomPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cover, next.getStringExtra("imageUrl"));
        // follow starts the zoom screen, so its photoView can be looked up.
        assertNotNull(follow(next).findViewById(R.id.photoView));
    }

    /** A guest who taps "use this music" is sent to sign in. */
    @Test
    public void aGuestJoiningWithASongIsSentToSignIn() throws Exception {
        // There is no signIn in this test, so the page opens for a guest; waiting for the song
        // title shows the music has loaded before the join tap.
        Activity music = open(MusicDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MusicDetailActivity.class)
                .putExtra("music_id", "1"));
        assertTrue(waitFor(() -> withText(music, "晨光") != null));
        tap(music, R.id.iv_join);
        assertEquals(LoginActivity.class.getName(), nextScreen(music).getComponent().getClassName());
    }
}
