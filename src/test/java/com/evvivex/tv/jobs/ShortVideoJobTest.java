package com.evvivex.tv.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evvivex.tv.testing.JobTest;
import com.tencent.liteav.demo.videorecord.R;
import com.tencent.liteav.demo.videorecord.TCVideoRecordNewActivity;
import com.evvivex.videoupload.server.UploadVideoService;
import com.tencent.ugc.TXUGCRecord;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A video recorded on the app's recorder, as the editor and the publish screen start from. */
abstract class ShortVideoJobTest extends JobTest {

    /** The recorder is a process-wide singleton: parts an earlier test left are dropped. */
    protected static void freshRecorder() {
        TXUGCRecord.getInstance(RuntimeEnvironment.getApplication()).getPartsManager().deleteAllParts();
    }

    /** Records one part of this many seconds on a fresh recorder and answers the editor's intent. */
    protected static Intent recordVideo(int seconds) {
        freshRecorder();
        Activity record = open(TCVideoRecordNewActivity.class);
        tap(record, R.id.tv_record_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        tap(record, R.id.tv_record_done);
        return nextScreen(record);
    }

    /** Opens the screen that takes an implicit intent, as the system resolves it from the manifest. */
    protected static Activity followAction(Intent intent) throws ClassNotFoundException {
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (target == null) throw new AssertionError("no screen takes " + intent.getAction());
        return follow(new Intent(intent).setClassName(target.activityInfo.packageName, target.activityInfo.name));
    }

    /** Puts a file in the stand-in server's files folder, where the catalogue's music links point. */
    protected static void serverFile(String name, byte[] content) throws java.io.IOException {
        java.io.File dir = new java.io.File(System.getProperty("java.io.tmpdir"), "qiniu-uploads");
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, name).toPath(), content);
    }

    /** Runs the upload service the screen started, as the system would. */
    protected static void startUploadService() {
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service != null && !UploadVideoService.class.getName().equals(service.getComponent().getClassName()));
        if (service == null) throw new AssertionError("the upload service was not started");
        Robolectric.buildService(UploadVideoService.class, service).create().startCommand(0, 1);
    }
}
