/*
 * Tests the gift animation builder on a MySurfaceView, using latches to observe its start and
 * finish callbacks. The first test writes three small PNG frames out of name order, plus a
 * config.json. It checks that listFrames keeps only the three frames, sorted by name, then plays
 * them and waits for both callbacks. The second test plays an empty folder and expects a finish
 * with no start.
 */
package com.evvivex.tv.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.evvivex.tv.widget.MySurfaceView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The big-gift animation: the gift queue moves on only when onFinish arrives, so it must come
 * after the last frame, and also for a gift folder without frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SilkyAnimationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The listener only counts down the latches, so each test checks a callback by waiting on its
     * latch from the test thread.
     */
    private SilkyAnimation build(CountDownLatch started, CountDownLatch finished) {
        SilkyAnimation.Builder builder = new SilkyAnimation.Builder(new MySurfaceView(RuntimeEnvironment.getApplication()));
        builder.setCacheCount(2).setFrameInterval(10).setRepeatMode(1).setScaleType(8);
        builder.setAnimationListener(new SilkyAnimation.AnimationStateListener() {
            @Override
            public void onStart() {
                started.countDown();
            }

            @Override
            public void onFinish(SilkyAnimation animation) {
                finished.countDown();
            }
        });
        return builder.build();
    }

    @Test
    public void playsTheFramesInNameOrderAndThenFinishes() throws Exception {
        File dir = folder.newFolder("208");
        for (String name : new String[]{"img_002.png", "img_001.png", "img_003.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Each frame is a real 4x4 PNG, so decoding it works like decoding a real frame.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // config.json sits in the folder without being counted among the frames.
        new File(dir, "config.json").createNewFile();

        List<File> frames = SilkyAnimation.listFrames(dir);
        assertEquals(3, frames.size());
        // img_001.png comes first even though it was written second, so the frames are sorted by
        // name and not kept in file-creation order.
        assertEquals("img_001.png", frames.get(0).getName());

        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch finished = new CountDownLatch(1);
        build(started, finished).start(dir, 0);
        // Each await allows five seconds; a timeout returns false and fails the test.
        assertTrue(started.await(5, TimeUnit.SECONDS));
        assertTrue(finished.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void anEmptyFolderFinishesWithoutStarting() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch finished = new CountDownLatch(1);
        build(started, finished).start(folder.newFolder("empty"), 0);
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        // The count still at 1 shows onStart never fired for a folder without frames.
        assertEquals(1, started.getCount());
    }
}
