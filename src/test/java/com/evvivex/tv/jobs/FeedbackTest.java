/*
 * Drives the feedback screen, reached from settings, with and without a screenshot, and checks
 * what the backend records. The screenshot test taps the first row of the feedback list and
 * answers the picker intent with one image file. It then answers the crop intent with a file
 * written at the crop's requested output URI. Only after both results arrive and the looper idles
 * does the submitted feedback carry a cover URL. Each test calls openFeedback first to sign in and
 * navigate, and send waits for the success toast before any backend assertion runs.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evvivex.tv.R;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.FeedBackActivity;
import com.evvivex.tv.ui.activity.MySetActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

/** Feedback, with a screenshot (pick, crop, upload, then send) or without one. */
public class FeedbackTest extends JobTest {

    @Test
    public void feedbackGoesToTheServerWithTheUploadedScreenshot() throws Exception {
        FeedBackActivity feedback = openFeedback();

        // Row 0 is tapped with real touch events through tapRow rather than a click, because the
        // row reacts through its touch listener; the picker intent is then the next started
        // screen.
        tapRow(feedback.findViewById(R.id.recycler_view), 0);
        Intent pick = nextScreen(feedback);
        File shot = new File(feedback.getCacheDir(), "shot.png");
        // The picked file gets four bytes so the later length check can tell it apart from the
        // five-byte cropped output.
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ImageFile picked = new ImageFile();
        picked.setPath(shot.getPath());
        ArrayList<ImageFile> pickedList = new ArrayList<>();
        pickedList.add(picked);
        // The extra's key has to match what the feedback screen reads for picked images; the list
        // holds exactly one file.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", pickedList));
        Intent crop = nextScreen(feedback);
        // The crop screen writes the cropped picture where it was asked to, and hands that place back.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writing five bytes at the cropped URI's path makes the cropped file exist and differ in
        // size from the picked one.
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1});
        shadowOf(feedback).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Idling lets the screen handle the crop result before the picked file is checked and the
        // form is sent.
        idle(500);
        // A length of 4 shows the crop went to its own output and did not overwrite the picked
        // file.
        assertEquals("the picked photo is kept as it was", 4, shot.length());

        send(feedback);
        assertTrue(feedback.isFinishing());
        // Index 0 is the first feedback the backend received in this test.
        Map<String, Object> sent = backend().feedback.get(0);
        assertEquals("直播间卡顿", sent.get("content"));
        String cover = (String) sent.get("cover_url");
        // The cover URL must sit under the backend's files path, and the failure message shows the
        // actual URL.
        assertTrue(cover, cover.startsWith(base + "files/"));
        // Whatever follows base + "files/" is the uploaded file's name, and a file of that name is
        // expected in an upload directory under the JVM temp dir.
        assertTrue("the screenshot is uploaded", new File(System.getProperty("java.io.tmpdir"), "qiniu-uploads/"
                + cover.substring((base + "files/").length())).isFile());
    }

    @Test
    public void feedbackWithoutAScreenshotIsSent() throws Exception {
        FeedBackActivity feedback = openFeedback();
        send(feedback);
        // Without a screenshot, the cover URL is sent as an empty string rather than left out.
        assertEquals("", backend().feedback.get(0).get("cover_url"));
    }

    /** Signed in, from 设置 to its feedback row. */
    private FeedBackActivity openFeedback() throws Exception {
        signIn("13800000001");
        MySetActivity set = open(MySetActivity.class);
        tap(set, R.id.rv_feedBack);
        // The cast fails the test if the feedback row opens any screen other than
        // FeedBackActivity.
        return (FeedBackActivity) follow(nextScreen(set));
    }

    /** Content and contact typed, submitted, and thanked for. */
    private void send(FeedBackActivity feedback) {
        ((EditText) feedback.findViewById(R.id.et_content)).setText("直播间卡顿");
        ((EditText) feedback.findViewById(R.id.ce_get_contact_type)).setText("13800000001");
        tap(feedback, R.id.btn_submit);
        // The toast marks the end of the submit round trip, so callers can assert on the backend
        // only after send returns.
        assertTrue(waitFor(() -> "意见反馈成功".equals(latestToast())));
    }

    /** A finger tap on a list row, as the row's touch listener sees it. */
    private static void tapRow(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // This is the row's centre in the list's coordinates; for example, left 0, width 720, top
        // 0 and height 100 give (360, 50).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the gesture reads as a tap
        // rather than a move or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling 200 ms lets the tap's reaction run before the caller asks for the next screen.
        idle(200);
    }
}
