/*
 * Drives the short-video recorder and the local video picker under Robolectric, and checks what
 * reaches the video editor: the intent's target class, the path extra, and the length of the file
 * at that path as read by TXVideoInfoReader. Recording time passes by idling the main looper, so
 * the length of each part comes from the simulated clock and not from real waiting. freshRecorder
 * runs before each recording test, and the delete test runs it again in its finally block. The
 * picker tests register LocalVideos under the "media" authority, so the picker lists the two files
 * those tests write.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.evvivex.tv.R;
import com.evvivex.tv.testing.QueryOnlyProvider;
import com.evvivex.tv.ui.activity.MainActivity;
import com.tencent.liteav.demo.videoediter.TCVideoEditerNewActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;
import com.tencent.liteav.demo.videorecord.UpdateActivity;
import com.tencent.ugc.StandInMp4;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoInfoReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/** Record a short video in parts with the camera and beauty panel, or join local videos, then on to the editor. */
public class RecordTest extends ShortVideoJobTest {

    /**
     * Goes from the main screen's third tab (child index 2 of the tab widget) to the recorder and
     * records a 3 s part. 完成 is refused because the total is under 5 s. A second 3 s part follows,
     * and the editor must then get a joined file of at least 6000 ms.
     */
    @Test
    public void tabTwoRecordsInPartsAndOpensTheEditorWithTheVideo() throws Exception {
        signIn("13800000038");
        freshRecorder();
        MainActivity main = open(MainActivity.class);
        tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2));
        Intent next = nextScreen(main);
        assertEquals(TCVideoRecordNewActivity.class.getName(), next.getComponent().getClassName());
        Activity record = follow(next);

        // The beauty panel must be visible after its button is tapped, and the preview is tapped
        // before recording starts.
        tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_beauty);
        assertEquals(View.VISIBLE, record.findViewById(com.tencent.liteav.demo.videorecord.R.id.beauty_control_view).getVisibility());
        tap(record, com.tencent.liteav.demo.videorecord.R.id.video_view);
        tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_button);
        // Idling the main looper for 3 s advances the clock that times the recording, and the next
        // tap ends the first part.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_button);
        tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_done);
        // With a single 3 s part the total is below 5 s, so 完成 shows the too-short toast instead
        // of starting the editor.
        assertEquals("录制时间太短，请至少录制5秒", latestToast());
        // The second 3 s part brings the total to about 6 s, past the 5 s minimum, and 完成 is
        // tapped while this part is still running.
        tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_done);

        next = nextScreen(record);
        assertNotNull("the editor opens once the parts are joined", next);
        assertEquals(TCVideoEditerNewActivity.class.getName(), next.getComponent().getClassName());
        String video = next.getStringExtra("key_video_editer_path");
        assertTrue(new File(video).isFile());
        long length = TXVideoInfoReader.getInstance().getVideoFileInfo(video).duration;
        // Each part runs for at least the 3 s idled, so the check is >= 6000 rather than an exact
        // value.
        assertTrue("two parts of 3 s or more: " + length, length >= 6000);
        Activity editor = follow(next);
        assertNotNull(editor.findViewById(R.id.text_next_step));
    }

    /** Back from the editor, the last part is deleted with 5 s left: "完成" joins the parts left for the editor. */
    @Test
    public void doneAfterDeletingAPartOfAFinishedRecordingOpensTheEditorOnThePartsLeft() throws Exception {
        freshRecorder();
        // The controller is built directly so the recorder can be paused, stopped and later
        // restarted around the editor visit, the lifecycle it sees when another activity covers
        // it.
        ActivityController<TCVideoRecordNewActivity> screen = Robolectric.buildActivity(TCVideoRecordNewActivity.class).setup();
        try {
            Activity record = screen.get();
            tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_button);
            // First part is 6 s and is then stopped. The third tap starts a second part that runs
            // 2 s, and 完成 is accepted because the total of about 8 s is past 5 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_button);
            tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_button);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_done);
            Intent next = nextScreen(record);
            assertNotNull("the editor opens on the recording", next);
            // The recorder is paused and stopped before the editor starts, in the order Android
            // uses when a new activity covers it.
            screen.pause().stop();
            Activity editor = follow(next);
            // Back from the editor's preview asks for confirmation. button1 is the dialog's
            // positive button, and after 200 ms of idling the editor must be finishing.
            tap(editor, com.tencent.liteav.demo.videoediter.R.id.iv_previewBack);
            latestDialog().findViewById(android.R.id.button1).performClick();
            idle(200);
            assertTrue(editor.isFinishing());
            // restart, start and resume bring the recorder back to the foreground, so the delete
            // acts on the parts recorded before the editor opened.
            screen.restart().start().resume();

            // Delete drops the last part (the 2 s one), so the parts manager's duration should
            // fall back to the first part's 6 s or more.
            tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_delete);
            long left = TXUGCRecord.getInstance(record).getPartsManager().getDuration();
            assertTrue("the first part of 6 s or more is left: " + left, left >= 6000);
            tap(record, com.tencent.liteav.demo.videorecord.R.id.tv_record_done);
            next = nextScreen(record);
            assertNotNull("the editor opens again on the parts left", next);
            assertEquals(TCVideoEditerNewActivity.class.getName(), next.getComponent().getClassName());
            String video = next.getStringExtra("key_video_editer_path");
            // The file sent to the editor must match the parts manager's total exactly, so it
            // holds only the parts that are left.
            assertEquals(left, TXVideoInfoReader.getInstance().getVideoFileInfo(video).duration);
            assertFalse("the editor finds the session", follow(next).isFinishing());
        } finally {
            // Destroying the controller and resetting the recorder in finally keeps a failed
            // assertion from leaving recorded parts for later tests.
            screen.pause().stop().destroy();
            freshRecorder();
        }
    }

    /** The local picker ("上传"): a video under 5 s alone is refused; two are joined into one video for the editor. */
    @Test
    public void localPickerRefusesShortVideosAndJoinsTwoForTheEditor() throws Exception {
        // The files get 3000 and 8000 ms, the same durations LocalVideos reports for them, so the
        // picker's 00:03 and 00:08 labels and the joined length all agree.
        StandInMp4.write(LocalVideos.SHORT, 3000);
        StandInMp4.write(LocalVideos.LONG, 8000);
        // "media" is the MediaStore authority, so the picker's queries are answered by
        // LocalVideos.
        Robolectric.setupContentProvider(LocalVideos.class, "media");
        Activity picker = open(UpdateActivity.class);
        // The list fills asynchronously; if the wait times out, the failure message carries every
        // text on screen.
        assertTrue(texts(picker).toString(), waitFor(() -> withText(picker, "00:03") != null));
        // The duration label is tapped through its parent, the row that takes the pick.
        tap((View) withText(picker, "00:03").getParent());
        tap(picker, com.tencent.liteav.demo.videorecord.R.id.text_finish);
        assertEquals("视频时长过短，请选择至少5秒的视频！", latestToast());
        // The 3 s video alone is under the 5 s minimum, so the picker shows a toast and starts no
        // activity.
        assertNull(shadowOf(picker).getNextStartedActivity());

        // Adding the 8 s video makes two picks, shown as 下一步(2). Two picks go to a joining screen,
        // which then starts the editor itself.
        tap((View) withText(picker, "00:08").getParent());
        assertNotNull(withText(picker, "下一步(2)"));
        tap(picker, com.tencent.liteav.demo.videorecord.R.id.text_finish);
        Activity joiner = followAction(shadowOf(picker).getNextStartedActivity());
        Intent next = nextScreen(joiner);
        assertEquals(TCVideoEditerNewActivity.class.getName(), next.getComponent().getClassName());
        String video = next.getStringExtra("key_video_editer_path");
        // 3000 + 8000 = 11000 ms, so the joined video must hold both picks end to end.
        assertEquals(11000, TXVideoInfoReader.getInstance().getVideoFileInfo(video).duration);
        assertFalse("the editor finds the session", follow(next).isFinishing());
    }

    /** One video long enough goes to the cutter; the part the end slider keeps opens the editor as a cut. */
    @Test
    public void localPickerCutsOneVideoToThePartKeptForTheEditor() throws Exception {
        StandInMp4.write(LocalVideos.LONG, 8000);
        Robolectric.setupContentProvider(LocalVideos.class, "media");
        Activity picker = open(UpdateActivity.class);
        assertTrue(texts(picker).toString(), waitFor(() -> withText(picker, "00:08") != null));
        tap((View) withText(picker, "00:08").getParent());
        tap(picker, com.tencent.liteav.demo.videorecord.R.id.text_finish);
        Activity cutter = followAction(shadowOf(picker).getNextStartedActivity());
        SeekBar end = cutter.findViewById(com.tencent.liteav.demo.videoediter.R.id.sb_cut_end);
        // y is the bar's vertical middle, and to is 75% of the way along the track between the
        // paddings. On the 8000 ms video, the end thumb moved there keeps 0.75 × 8000 = 6000 ms,
        // which the cutter shows as 已选取6.0秒.
        float y = end.getHeight() / 2f, to = end.getPaddingLeft() + (end.getWidth() - end.getPaddingLeft() - end.getPaddingRight()) * 0.75f;
        long t = SystemClock.uptimeMillis();
        // Down at the track's right end, a move 50 ms later and an up at 100 ms, all sharing down
        // time t, make a drag the SeekBar handles like a finger.
        end.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, end.getWidth() - end.getPaddingRight(), y, 0));
        end.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        end.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        assertNotNull(texts(cutter).toString(), withText(cutter, "已选取6.0秒"));
        tap(withText(cutter, "下一步"));
        Intent next = nextScreen(cutter);
        assertEquals(TCVideoEditerNewActivity.class.getName(), next.getComponent().getClassName());
        // The cut marker and a 6000 ms file show that the editor gets only the kept part.
        assertEquals("is_cut", next.getStringExtra("key_video_editer_cut"));
        assertEquals(6000, TXVideoInfoReader.getInstance().getVideoFileInfo(next.getStringExtra("key_video_editer_path")).duration);
    }

    /** Turned on its side, the picker keeps taking picks: a chosen video still offers the next step. */
    @Test
    public void localPickerStillTakesAPickAfterTheScreenTurns() throws Exception {
        StandInMp4.write(LocalVideos.LONG, 8000);
        Robolectric.setupContentProvider(LocalVideos.class, "media");
        ActivityController<UpdateActivity> screen = Robolectric.buildActivity(UpdateActivity.class).setup();
        try {
            // recreate rebuilds the activity as a configuration change does, and the new instance
            // must still list the video and accept a pick.
            Activity picker = screen.recreate().get();
            assertTrue(texts(picker).toString(), waitFor(() -> withText(picker, "00:08") != null));
            tap((View) withText(picker, "00:08").getParent());
            // One pick shows as 下一步(1).
            assertNotNull(texts(picker).toString(), withText(picker, "下一步(1)"));
        } finally {
            screen.close();
        }
    }

    /** Two local videos, as MediaStore lists them. */
    public static class LocalVideos extends QueryOnlyProvider {
        /**
         * Both files live in the JVM temp directory, where the picker tests write them before the
         * provider is queried.
         */
        static final File SHORT = new File(System.getProperty("java.io.tmpdir"), "short.mp4");
        static final File LONG = new File(System.getProperty("java.io.tmpdir"), "long.mp4");

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // Only URIs containing "video" get rows; any other query returns an empty cursor with
            // the columns that were asked for.
            if (uri.toString().contains("video")) {
                c.addRow(new Object[]{SHORT.getPath(), "short.mp4", 3000L});
                c.addRow(new Object[]{LONG.getPath(), "long.mp4", 8000L});
            }
            return c;
        }
    }
}
