/*
 * Covers the background-music chooser (ChooseMusicActivity): picking a track, a track the server
 * cannot deliver, and keeping a row's play state. Each test registers ShadowMediaPlayer media info
 * (30 s long) for the track URL, and where needed for the local copy, so the track can play under
 * Robolectric. The chooser is opened from the video editor, or directly when the editor plays no
 * part. Rows are found by their visible title, then by walking up the view tree to the ancestor
 * that holds the iv_use button.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.ChooseMusicActivity;
import com.evvivex.tv.view.IosLoadDialog;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Choose background music in the editor: the track is downloaded and the video carries it. */
public class MusicTest extends ShortVideoJobTest {

    @Test
    public void aRecommendedTrackIsDownloadedAndHandedToTheEditor() throws Exception {
        signIn("13800000040");
        serverFile("music_1.mp3", new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        // What a device's player would read of the track, on the server and once downloaded.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "files/music_1.mp3"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The path where the downloaded track is expected: the app's external "music" folder, with
        // the file named after music id 1.
        String local = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("music"), "1.mp3").getAbsolutePath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // Records a 6-second clip and follows into the editor, which launches the chooser for a
        // result.
        Activity editor = follow(recordVideo(6));
        tap(editor, com.tencent.liteav.demo.videoediter.R.id.ll_music_choice);
        Activity music = followAction(shadowOf(editor).getNextStartedActivityForResult().intent);
        assertEquals(ChooseMusicActivity.class, music.getClass());

        assertTrue(texts(music).toString(), waitFor(() -> withText(music, "晨光") != null));
        // The title is a child view, so the loop below climbs parents until it reaches the row
        // that holds the use button.
        View row = withText(music, "晨光");
        while (row.findViewById(R.id.iv_use) == null) row = (View) row.getParent();
        // Tapping the row selects it, and the use button only becomes visible afterwards, as the
        // next assertion checks.
        tap(row);
        View use = row.findViewById(R.id.iv_use);
        assertEquals(View.VISIBLE, use.getVisibility());
        tap(use);
        // The chooser finishes only after the download succeeds, so finishing here confirms the
        // file arrived.
        assertTrue("the screen closes once the track is down", waitFor(music::isFinishing));

        tap(editor, com.tencent.liteav.demo.videoediter.R.id.text_next_step);
        // The editor's next step opens the publish screen, which must carry the chosen track's id
        // "1".
        Intent publish = nextScreen(editor);
        assertNotNull(publish);
        assertEquals("1", publish.getStringExtra("bgm_music_id"));
    }

    @Test
    public void aTrackTheServerCannotSendClosesItsWaitDialog() throws Exception {
        // No serverFile call is made for music_2.mp3, so the track can be played but its download
        // fails.
        signIn("13800004002");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "files/music_2.mp3"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Activity editor = follow(recordVideo(6));
        tap(editor, com.tencent.liteav.demo.videoediter.R.id.ll_music_choice);
        Activity music = followAction(shadowOf(editor).getNextStartedActivityForResult().intent);
        EditText box = music.findViewById(R.id.et_search);
        box.setText("夏日海风");
        // Sends the search action directly, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = music.findViewById(R.id.recyclerView_layout);
        assertTrue(waitFor(() -> withText(found, "夏日海风") != null));
        View row = withText(found, "夏日海风");
        while (row.findViewById(R.id.iv_use) == null) row = (View) row.getParent();
        tap(row);
        tap(row.findViewById(R.id.iv_use));
        // The latest dialog is captured right after tapping use; it is the wait dialog for the
        // download.
        Dialog wait = latestDialog();
        assertTrue("no music_2.mp3 on the server: the dialog closes", waitFor(() -> !wait.isShowing()));
        // On failure the chooser stays open rather than finishing as it does on success.
        assertFalse("the list stays to choose again", music.isFinishing());
    }

    @Test
    public void aPlayingTrackKeepsPlayingWhenItsRowScrollsBackIntoView() throws Exception {
        signIn("13800004003");
        // Adds ten tracks, ids 101 to 110 and titles 练习曲1 to 练习曲10, all linked to music_1.mp3. The
        // search then returns enough rows that scrolling to positions 5 and 9 and back to 0
        // rebinds the first row.
        for (int i = 1; i <= 10; i++) {
            backend().catalogue.getAsJsonArray("music").add(JsonParser.parseString("{\"music_id\":\"" + (100 + i)
                    + "\",\"title\":\"练习曲" + i + "\",\"singer\":\"钢琴小品\",\"image\":\"\",\"link\":\"music_1.mp3\",\"lrc\":\"\",\"category_id\":\"2\"}"));
        }
        // Every added track shares this one file, so a single media-info entry covers them all.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "files/music_1.mp3"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Activity music = open(ChooseMusicActivity.class);
        EditText box = music.findViewById(R.id.et_search);
        box.setText("练习曲");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = music.findViewById(R.id.recyclerView_layout);
        assertTrue(waitFor(() -> withText(found, "练习曲1") != null));
        tap(row(withText(found, "练习曲1")));
        assertEquals("playing", R.mipmap.music_playing, shownIcon(row(withText(found, "练习曲1"))));
        assertEquals("its use button shows", View.VISIBLE, row(withText(found, "练习曲1")).findViewById(R.id.iv_use).getVisibility());

        // the list is scrolled to its end and back, so the row is bound again
        for (int position : new int[]{5, 9, 0}) {
            found.scrollToPosition(position);
            // Lets the list lay out after each jump, so rows really leave and re-enter the screen.
            idle(400);
        }
        // The row is looked up again because scrolling may have rebound it to a different view.
        assertEquals("still playing", R.mipmap.music_playing, shownIcon(row(withText(found, "练习曲1"))));
        assertEquals(View.VISIBLE, row(withText(found, "练习曲1")).findViewById(R.id.iv_use).getVisibility());
    }

    @Test
    public void aTrackTheServerLacksEndsTheWait() throws Exception {
        signIn("13800000041");
        // Deletes the file from the backend's upload folder so the server lacks it no matter what
        // an earlier test left there.
        new File(standin.StandInSettings.uploadDir(), "music_2.mp3").delete();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "files/music_2.mp3"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Activity music = open(ChooseMusicActivity.class);
        assertTrue(waitFor(() -> withText(music, "夏日海风") != null));
        View row = withText(music, "夏日海风");
        while (row.findViewById(R.id.iv_use) == null) row = (View) row.getParent();
        tap(row);
        tap(row.findViewById(R.id.iv_use));
        // The dialog is checked to be the IosLoadDialog and no longer showing, so the wait has
        // ended rather than a different dialog closing.
        assertTrue("the wait ends", waitFor(() -> latestDialog() instanceof IosLoadDialog && !latestDialog().isShowing()));
        assertFalse(music.isFinishing());
    }

    /** The play-state icon the row shows. */
    private static int shownIcon(View row) {
        // Robolectric's shadow reports the resource id the drawable was created from, which
        // callers compare with R.mipmap.music_playing.
        return shadowOf(((ImageView) row.findViewById(R.id.music_play_state)).getDrawable()).getCreatedFromResId();
    }
}
