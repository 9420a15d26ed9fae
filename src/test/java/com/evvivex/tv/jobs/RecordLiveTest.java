/*
 * A viewer joins a room made by another account, starts recording from the player's more menu,
 * lets six seconds of clock time pass and stops, and then publishes the clip from the dialog that
 * follows. The first test checks that the publish screen gets a real file and a duration between 5
 * and 10 seconds. The second sends a volume key to the clip dialog first and checks that the clip
 * is still handed on. Both pause the choreographer, so the recording moves only as the main
 * looper's clock is advanced.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.evvivex.tv.R;
import com.evvivex.tv.ui.activity.PublishActivity;
import com.evvivex.tv.ui.activity.VideoPlayerActivity;
import com.evvivex.tv.ui.fragment.dialog.PlaySetDialogFragment;
import com.evvivex.tv.ui.fragment.dialog.RecordVideoDialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;

/** A viewer records a clip of the show; it is watermarked and handed to the publish screen. */
public class RecordLiveTest extends LiveRoomJobTest {

    @Test
    public void viewerRecordsAClipAndPublishesIt() throws Exception {
        ShadowChoreographer.setPaused(true); // the 30 s record ring moves with the clock, not at once
        String[] room = makeRoom("13900000561");
        signIn("13900000562");
        launchToMain(); // the splash keeps appInit's water_marker for the clip
        VideoPlayerActivity player = watch(room[1]);
        // Recording starts only once the loading cover is gone, that is, once the stream is
        // showing.
        assertTrue(waitFor(() -> player.findViewById(R.id.iv_bgLoading).getVisibility() == View.GONE));

        tap(player, R.id.iv_live_more);
        tap(shownDialogFragment(player, PlaySetDialogFragment.class).getDialog().findViewById(R.id.tv_record));
        // Choosing record in the more menu shows the record layout.
        assertEquals(View.VISIBLE, player.findViewById(R.id.record_layout).getVisibility());
        tap(player, R.id.record_progress);
        // The first tap starts the recording and the second stops it; the 6 s of looper time
        // between them sets the clip's length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        tap(player, R.id.record_progress);

        // The clip dialog appears only after the recording has been processed.
        assertTrue("the clip to publish", waitFor(() -> shownDialogFragment(player, RecordVideoDialogFragment.class) != null));
        View clip = shownDialogFragment(player, RecordVideoDialogFragment.class).getDialog().getWindow().getDecorView();
        tap(clip.findViewById(R.id.tv_pulish));
        Intent publish = nextScreen(player);
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // The path must name a file that exists on disk.
        assertTrue(new File(publish.getStringExtra("mVideoPath")).isFile());
        long duration = publish.getLongExtra("mVideoDuration", 0);
        // For example, 6 s of looper time gives about 6000 ms, which lies inside the 5000 to 10000
        // range; the message shows the actual value if it does not.
        assertTrue(String.valueOf(duration), duration > 5000 && duration < 10000);
        // Following the intent must open a publish screen whose publish button is shown.
        assertTrue(follow(publish).findViewById(R.id.text_publish).isShown());
    }

    @Test
    public void aVolumeKeyOnTheClipKeepsItForPublishing() throws Exception {
        ShadowChoreographer.setPaused(true);
        String[] room = makeRoom("13900000563");
        signIn("13900000564");
        launchToMain();
        VideoPlayerActivity player = watch(room[1]);
        assertTrue(waitFor(() -> player.findViewById(R.id.iv_bgLoading).getVisibility() == View.GONE));
        tap(player, R.id.iv_live_more);
        tap(shownDialogFragment(player, PlaySetDialogFragment.class).getDialog().findViewById(R.id.tv_record));
        tap(player, R.id.record_progress);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        tap(player, R.id.record_progress);
        assertTrue("the clip to publish", waitFor(() -> shownDialogFragment(player, RecordVideoDialogFragment.class) != null));

        android.app.Dialog clip = shownDialogFragment(player, RecordVideoDialogFragment.class).getDialog();
        clip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // A full key press, down then up, is sent to the dialog, and it must not throw the clip
        // away.
        clip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        tap(clip.findViewById(R.id.tv_pulish));
        // The clip file still exists when the publish screen is opened after the key press.
        assertTrue(new File(nextScreen(player).getStringExtra("mVideoPath")).isFile());
    }
}
