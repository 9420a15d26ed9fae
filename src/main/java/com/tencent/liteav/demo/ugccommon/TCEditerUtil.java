package com.tencent.liteav.demo.ugccommon;

import android.os.Environment;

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
}
