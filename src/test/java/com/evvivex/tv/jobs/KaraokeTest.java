/*
 * Runs the anchor's karaoke screens from a broadcast started by goLive: song search, search
 * history, and a category's full list. The song's lyric and mp3 files come from serverFile, and
 * ShadowMediaPlayer is told about the mp3 URL so the player can prepare it. Each test reaches
 * KSingActivity through the live screen's music button. It drives the search box with the same
 * three steps each time: a touch, setText, then an IME search action. The first test returns to
 * the live screen, where it reads the lyric view and the private mIsPlaying flag.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.KMusicRecommendActivity;
import com.evvivex.tv.ui.activity.KSingActivity;
import com.evvivex.tv.ui.activity.StartLiveActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;

/** The anchor searches a song by name and picks one in the karaoke screen; its music plays into the stream and its lyrics scroll on air. */
public class KaraokeTest extends AnchorJobTest {

    @Test
    public void anchorSingsASongWithLyrics() throws Exception {
        // The lyric file has two timed lines one second apart; the second line is the one later
        // looked for on the live screen.
        serverFile("music_1.lrc", "[00:00.00]晨光照进窗\n[00:01.00]我们一起唱\n".getBytes(StandardCharsets.UTF_8));
        serverFile("music_1.mp3", new byte[]{1, 2, 3, 4});
        // A duration of Integer.MAX_VALUE keeps the shadow player from ending the song before the
        // lyric check, and the data source must equal base plus files/music_1.mp3 for the shadow
        // to match it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "files/music_1.mp3"), new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
        StartLiveActivity live = goLive("13900006501");

        tap(live, R.id.iv_music);
        Intent next = nextScreen(live);
        assertEquals(KSingActivity.class.getName(), next.getComponent().getClassName());
        KSingActivity ksing = (KSingActivity) follow(next);
        RecyclerView categories = ksing.findViewById(R.id.recyclerview);
        // Waits until the music home list holds more than one row before the search and the
        // category scan below use it.
        assertTrue("music home", waitFor(() -> categories.getChildCount() > 1));

        // typing a song name: the field widens as it takes the touch, the search finds the song, 取消 goes back home
        EditText box = ksing.findViewById(R.id.et_search);
        // Only a down event is sent; that alone reaches the field's touch handling.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        box.setText("晨光");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = ksing.findViewById(R.id.recycler_result);
        assertTrue("the song is found", waitFor(() -> withText(found, "晨光") != null));
        // A second touch and then the cancel tap return to the home list, whose refresh layout
        // must be visible again.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tap(ksing, R.id.tv_cancel);
        assertEquals(View.VISIBLE, ksing.findViewById(R.id.refreshLayout).getVisibility());

        RecyclerView songs = null;
        // Scans the category rows until one holds a nested song list; if none does, songs stays
        // null and the next line fails with a NullPointerException rather than an assertion.
        for (int i = 0; songs == null && i < categories.getChildCount(); i++) {
            songs = categories.getChildAt(i).findViewById(R.id.rlv_two_categories);
        }
        View song = songs.getChildAt(0);
        assertEquals("晨光", ((TextView) song.findViewById(R.id.music_name)).getText().toString());
        // The row is tapped first and its iv_use button second; KSingActivity finishing shows
        // control went back to the live screen.
        tap(song);
        tap(song.findViewById(R.id.iv_use));
        assertTrue(ksing.isFinishing());

        assertTrue("lyrics on air", waitFor(() -> live.findViewById(R.id.mRecordLrcView) != null
                && texts(live.findViewById(R.id.mRecordLrcView)).contains("我们一起唱")));
        // mIsPlaying is private and read by reflection through BroadcastTest.field.
        assertTrue("the song plays into the stream", BroadcastTest.<Boolean>field(live, StartLiveActivity.class, "mIsPlaying"));
    }

    /** Closing one searched song name drops it for good, and 清除历史 empties the history. */
    @Test
    public void anchorClearsSongSearchHistory() throws Exception {
        StartLiveActivity live = goLive("13900006502");
        tap(live, R.id.iv_music);
        KSingActivity ksing = (KSingActivity) follow(nextScreen(live));
        EditText box = ksing.findViewById(R.id.et_search);
        // Each name is searched with its own touch, text and action, and 200 ms of idling lets
        // each search settle before the next.
        for (String name : new String[]{"晨光", "星空"}) {
            box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            box.setText(name);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle(200);
        }
        tap(ksing, R.id.tv_cancel);
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        RecyclerView history = ksing.findViewById(R.id.recycler_history);
        assertTrue("both names", waitFor(() -> withText(history, "星空") != null && withText(history, "晨光") != null));

        // row() climbs from the matched text to its history row, whose close button removes only
        // that name.
        tap(row(withText(history, "星空")).findViewById(R.id.clear_keywords_ib));
        tap(ksing, R.id.tv_cancel);
        // Cancel followed by a touch shows the history again, so the list is rebuilt from what was
        // kept.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue("the kept name", waitFor(() -> withText(history, "晨光") != null));
        assertEquals(null, withText(history, "星空"));

        tap(ksing, R.id.clear_history_tv);
        tap(ksing, R.id.tv_cancel);
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(200);
        // Once the history is cleared, the whole history page is GONE rather than shown empty.
        assertEquals(View.GONE, ksing.findViewById(R.id.history_page).getVisibility());
    }

    /** Pulling down a song category's full list refreshes it and lets go of the header. */
    @Test
    public void anchorRefreshesASongCategory() throws Exception {
        StartLiveActivity live = goLive("13900006503");
        tap(live, R.id.iv_music);
        KSingActivity ksing = (KSingActivity) follow(nextScreen(live));
        assertTrue("music home", waitFor(() -> withText(ksing, "查看全部") != null));
        tap(withText(ksing, "查看全部"));
        KMusicRecommendActivity songs = (KMusicRecommendActivity) follow(nextScreen(ksing));
        assertTrue("the songs", waitFor(() -> withText(songs, "晨光") != null));
        SmartRefreshLayout pull = songs.findViewById(R.id.refreshLayout);
        // autoRefresh returns true only when a refresh starts; the state coming back to None means
        // the reload ended and the header was released.
        assertTrue("a pull starts", pull.autoRefresh());
        assertTrue("refreshed", waitFor(() -> pull.getState() == RefreshState.None));
        assertTrue(waitFor(() -> withText(songs, "晨光") != null));
    }
}
