/*
 * Takes one feed video through the popup menu of its share button four times: share to QQ,
 * collect, download and report. Each pass taps the same page's share button again and reads the
 * newest popup window as the menu. The effect is then checked on the backend video or user, on the
 * backend reports, or in the local download database. Before the feed opens, the test writes the
 * download's file into the temp directory.
 */
package com.evvivex.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.evvivex.db.DbDownUtil;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.testing.JobTest;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyDownloadVideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.backend.Backend;

/** A video's more menu in the feed: share it to QQ, collect it, download it (seen in my downloads), report it. */
public class VideoMoreMenuTest extends VideoJobTest {

    @Test
    public void shareCollectDownloadAndReportAVideo() throws Exception {
        Backend.Video v = video(register("13900000341"), "值得分享的视频");
        // Four bytes are written at tmpdir/qiniu-uploads/<video id>.mp4, creating the parent
        // folder first, before the download step waits for its progress to reach 100.
        File served = new File(System.getProperty("java.io.tmpdir"), "qiniu-uploads/" + v.id + ".mp4");
        served.getParentFile().mkdirs();
        Files.write(served.toPath(), new byte[]{0, 0, 0, 8});
        User me = signIn("13900000342");

        MainActivity main = open(MainActivity.class);
        RecyclerView full = main.findViewById(R.id.recyclerView_full);
        assertTrue(waitFor(() -> v.plays == 1));
        View page = full.getChildAt(0);

        tap(page.findViewById(R.id.iv_share));
        // The first pass moves the clock 300 ms before reading the menu; later passes read it
        // straight after the tap.
        idle(300);
        tap(more().getContentView().findViewById(R.id.ibtn_qq));
        Intent share = nextScreen(main);
        // Sharing to QQ arrives as a chooser whose wrapped intent carries the text; the link's key
        // is film:<id> URL-encoded, with %3A standing for the colon.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("h5/share?key=film%3A" + v.id));
        assertTrue("share counted", waitFor(() -> v.shares == 1));

        tap(page.findViewById(R.id.iv_share));
        tap(more().getContentView().findViewById(R.id.ibtn_collect));
        assertTrue("collected", waitFor(() -> backend().users.get(me.getUser_id()).collections.get("video").contains(v.id)));

        tap(page.findViewById(R.id.iv_share));
        tap(more().getContentView().findViewById(R.id.ibtn_download));
        assertEquals("开始下载", latestToast());
        // Completion is read from the local database row for this video id, whose progress must
        // reach 100.
        assertTrue("downloaded", waitFor(() -> DbDownUtil.getInstance().queryDownBy(v.id).getProgress() == 100));
        Activity downloads = open(MyDownloadVideoActivity.class);
        assertTrue(withText(downloads, "值得分享的视频") != null);

        tap(page.findViewById(R.id.iv_share));
        tap(more().getContentView().findViewById(R.id.ibtn_report));
        PopupWindow reasons = more();
        // Qualified with JobTest because VideoJobTest declares its own static row(View), and an
        // unqualified call would pick that one.
        tap(JobTest.row(withText(reasons.getContentView(), "侵犯权益")));
        assertTrue(waitFor(() -> "举报成功，我们会尽快处理".equals(latestToast())));
        assertEquals(v.id, backend().reports.get(0).get("target_id"));
        assertEquals("film", backend().reports.get(0).get("target_type"));
        // The report is read at index 0, so it must be the first report the backend holds in this
        // test.
        assertEquals("4", backend().reports.get(0).get("reason"));
    }

    /**
     * The newest popup window the application has shown, whichever screen opened it.
     */
    private static PopupWindow more() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
