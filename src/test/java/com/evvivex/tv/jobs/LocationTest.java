/*
 * Publishes two videos by one author at the same named place, signs in another user, and follows
 * the first feed video's place tag to the place page. That page must list both videos under the
 * location_id that the second publish returned. Collecting the place is checked through
 * Collection.ownList. A tap on the map view must open FullMapActivity with the place name.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.ui.activity.FullMapActivity;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.SameLocVideosActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The place tag of a feed video opens the place's page: its videos, collecting it, its map. */
@Config(qualifiers = "h640dp") // a phone's height: the page stacks a dozen header views above its list and map
public class LocationTest extends VideoJobTest {

    @Test
    public void placeTagListsTheVideosShotThereAndCollectsThePlace() throws Exception {
        String author = register("13900000351");
        // Only the first publish carries coordinates, and both share the location_name that the
        // place page later shows.
        publish(author, "describe", "早上的广场", "location_name", "人民广场", "lat", "31.2304", "lng", "121.4737");
        String place = publish(author, "describe", "晚上的广场", "location_name", "人民广场")
                .getAsJsonObject("location").get("location_id").getAsString();
        signIn("13900000352");

        MainActivity main = open(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.recyclerView_full);
        // isShown requires the tag and all of its parents to be visible, so the tap goes to a tag
        // that is actually on screen.
        assertTrue(waitFor(() -> feed.getChildCount() > 0 && feed.getChildAt(0).findViewById(R.id.tv_adress).isShown()));
        tap(feed.getChildAt(0).findViewById(R.id.tv_adress));
        Intent next = nextScreen(main);
        assertEquals(SameLocVideosActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(place, next.getStringExtra("location_id"));
        Activity page = follow(next);
        RecyclerView videos = page.findViewById(R.id.recyclerView);
        // Checks both a count of 2 and the second title, so the list is known to hold both videos.
        assertTrue("the videos shot there", waitFor(() -> videos.getAdapter().getItemCount() == 2 && withText(videos, "晚上的广场") != null));
        assertEquals("人民广场", ((TextView) page.findViewById(R.id.tv_address)).getText().toString());

        tap(page, R.id.tv_collect);
        assertTrue("collected", waitFor(() -> "已收藏".contentEquals(((TextView) page.findViewById(R.id.tv_collect)).getText())));
        // Queries the backend with the app's own token, so the collect is confirmed beyond the
        // button's text.
        assertTrue(post(MyApplication.getInstance().getAccessToken(), "Collection.ownList", "type", "location").getAsJsonArray("data").toString().contains(place));

        View map = page.findViewById(R.id.mapView);
        // A down event at time 0 and an up event at time 10 on the same point form a short tap
        // through the map view's own touch handling.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 2, 2, 0));
        Intent full = nextScreen(page);
        assertEquals(FullMapActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("人民广场", full.getStringExtra("locationname"));
    }
}
