package com.tencent.liteav.demo.ugccommon;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.tencent.liteav.demo.videoediter.TCVideoEditerNewActivity;
import com.tencent.liteav.demo.videoediter.TCVideoEditerWrapper;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TCEditerUtil {

    /**
     * A new output path for a generated video, under external storage/txrtmp, named after the
     * current time: e.g. TXVideo_20240101_120000.mp4. The folder is created if it is missing.
     */
    public static String generateVideoPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "txrtmp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, "TXVideo_" + time + ".mp4").getAbsolutePath();
    }

    /**
     * Sets up the edit session on a cut, joined or photo-movie video (editor, video info, the
     * whole video as its range) and opens the editor on it; a cut keeps its original sound.
     */
    public static void startEditer(Activity activity, String videoPath, boolean cut) {
        TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
        if (info == null) {
            Toast.makeText(activity, "视频文件读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        TXVideoEditer editer = new TXVideoEditer(activity.getApplicationContext());
        editer.setVideoPath(videoPath);
        TCVideoEditerWrapper wrapper = TCVideoEditerWrapper.getInstance();
        wrapper.setEditer(editer);
        wrapper.setTXVideoInfo(info);
        wrapper.setCutterStartTime(0, info.duration);
        Intent intent = new Intent(activity, TCVideoEditerNewActivity.class);
        intent.putExtra("key_video_editer_path", videoPath);
        if (cut) {
            intent.putExtra("key_video_editer_cut", "is_cut");
        }
        activity.startActivity(intent);
    }
}
