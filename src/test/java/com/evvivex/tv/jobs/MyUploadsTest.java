/*
 * Checks the "my uploads" screen, which merges videos already published on the backend with the
 * local upload queue that HttpUploadManager keeps. Each test puts one video file in the queue,
 * opens the screen from the profile tab's publish counter, and acts on rows found by their title.
 * Rows are acted on through the popup behind each row's more button. That popup's delete removes a
 * published video from the backend and a queued one from the queue. The queue outlives a test, so
 * the later tests empty it in a finally block.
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
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.ui.activity.MainActivity;
import com.evvivex.tv.ui.activity.MyUpLoadVideoActivity;
import com.evvivex.videoupload.server.UploadVideoService;
import com.evvivex.videoupload.uploadmodule.HttpUploadManager;
import com.evvivex.videoupload.uploadmodule.VideoUpload;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.backend.Backend;
import standin.backend.StandInServer;

/** My uploads: the published videos and the local queue, a failed upload and deleting both kinds. */
public class MyUploadsTest extends ShortVideoJobTest {

    @Test
    public void myUploadsListPublishedAndQueuedVideosAndDeletesThem() throws Exception {
        User me = signIn("13800000042");
        MainActivity main = open(MainActivity.class);
        // The published video goes into the backend only after the main screen is open, and the
        // uploads screen loads it when opened later.
        Backend.Video published = new Backend.Video();
        published.id = "501";
        published.userId = me.getUser_id();
        published.describe = "我的作品";
        published.videoUrl = base + "files/501.mp4";
        published.coverUrl = "";
        published.time = System.currentTimeMillis();
        backend().videos.put(published.id, published);
        // What the publish screen leaves in the queue; its signature has expired on the server.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "queued.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 8});
        // Queues a small file under the signature "expired-sign"; once the upload service runs,
        // that entry should show as failed (上传失败).
        HttpUploadManager.getInstance().addVideo(new VideoUpload("expired-sign", "1", "排队的视频", "", "", "", video.getPath(),
                "6", 2, "", me.getUser_id(), "2", "", "", false, 0, "", "", "", "", "", 4));

        // Opens the fifth tab, the profile tab, whose publish counter leads to the uploads screen.
        tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(4));
        tap(main, R.id.tv_publish_nums);
        Intent next = nextScreen(main);
        assertEquals(MyUpLoadVideoActivity.class.getName(), next.getComponent().getClassName());
        Activity uploads = follow(next);
        // The upload service starts only after the screen is open, so the failed state reaches a
        // list already showing.
        startUploadService();
        assertTrue(texts(uploads).toString(), waitFor(() -> withText(uploads, "我的作品") != null && withText(uploads, "上传失败") != null));

        tap(moreButtonOf(withText(uploads, "我的作品")));
        tap(popup().getContentView().findViewById(R.id.ibtn_delete));
        // Deleting the published video empties the backend's video map, and only then is its row
        // expected to go.
        assertTrue(waitFor(() -> backend().videos.isEmpty()));
        assertTrue(waitFor(() -> withText(uploads, "我的作品") == null));
        // Deleting a published video leaves the local queue alone.
        assertTrue("the queue is kept", withText(uploads, "排队的视频") != null);

        tap(moreButtonOf(withText(uploads, "排队的视频")));
        tap(popup().getContentView().findViewById(R.id.ibtn_delete));
        assertTrue("the queued video leaves the list", waitFor(() -> withText(uploads, "排队的视频") == null));
        // The queued entry has to leave HttpUploadManager as well, not only the screen.
        assertTrue(HttpUploadManager.getInstance().selsectAllVideo().isEmpty());
    }

    /** A queued video's menu still offers follow, dislike and download: each tap only closes the menu. */
    @Test
    public void aQueuedVideosMenuClosesOnItsVideoItems() throws Exception {
        User me = signIn("13800004202");
        MainActivity main = open(MainActivity.class);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "queued.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 8});
        HttpUploadManager.getInstance().addVideo(new VideoUpload("queued-sign", "1", "排队的视频", "", "", "", video.getPath(),
                "6", 2, "", me.getUser_id(), "2", "", "", false, 0, "", "", "", "", "", 4));

        try {
            tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(4));
            tap(main, R.id.tv_publish_nums);
            Activity uploads = follow(nextScreen(main));
            assertTrue(waitFor(() -> withText(uploads, "排队的视频") != null));
            // These three items are tapped one by one, and the popup is reopened each time, since
            // every tap must close it.
            for (int item : new int[]{R.id.ibtn_keepon, R.id.ibtn_dislike, R.id.ibtn_download}) {
                tap(moreButtonOf(withText(uploads, "排队的视频")));
                tap(popup().getContentView().findViewById(item));
                assertFalse(popup().isShowing());
            }
        } finally {
            // The queue is copied first so that deleting does not change the list being walked,
            // and it is emptied even when an assertion fails.
            new ArrayList<>(HttpUploadManager.getInstance().selsectAllVideo()).forEach(HttpUploadManager.getInstance()::deleteVideo);
        }
    }

    /** Offline, the queued video stays listed while the upload service takes it up and fails it. */
    @Test
    public void aQueuedVideoStaysListedWhenTheServerCannotBeReached() throws Exception {
        User me = signIn("13800004203");
        MainActivity main = open(MainActivity.class);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "queued.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 8});
        HttpUploadManager.getInstance().addVideo(new VideoUpload("offline-sign", "1", "离线排队的视频", "", "", "", video.getPath(),
                "6", 2, "", me.getUser_id(), "2", "", "", false, 0, "", "", "", "", "", 4));

        try {
            tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(4));
            tap(main, R.id.tv_publish_nums);
            Activity uploads = follow(nextScreen(main));
            assertTrue(waitFor(() -> withText(uploads, "离线排队的视频") != null));

            // With the server stopped, the upload attempt that the service then starts cannot
            // reach it and shows the toast "数据读取失败".
            StandInServer.stop();
            startUploadService();
            assertTrue(waitFor(() -> "数据读取失败".equals(latestToast())));
            uploads.findViewById(R.id.recyclerView).requestLayout(); // the list's next redraw
            // Gives the requested layout time to run before the row is checked.
            idle(200);
            assertNotNull("the queued video is still listed", withText(uploads, "离线排队的视频"));
        } finally {
            new ArrayList<>(HttpUploadManager.getInstance().selsectAllVideo()).forEach(HttpUploadManager.getInstance()::deleteVideo);
        }
    }

    /**
     * Climbs from a row's text view to the ancestor that holds the more button and returns that
     * button.
     */
    private static View moreButtonOf(View text) {
        View row = text;
        while (row.findViewById(R.id.btn_more) == null) row = (View) row.getParent();
        return row.findViewById(R.id.btn_more);
    }

    private static PopupWindow popup() {
        // Robolectric's shadow application tracks the most recent PopupWindow, which is the menu
        // the last more tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
