package com.tencent.liteav.demo;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.demo.common.R;

/**
 * Beauty levels of the short-video recorder, keyed by the beauty control's slider view id. Each
 * level is also stored under the "short_video_beauty_*" key that VideoBeautyControlView reads
 * back when it is created.
 */
public abstract class VideoBeautyParameterModel {

    private static float sColorLevel = 0.6f;       // 美白

    private static float sBlurLevel = 0.6f;        // 磨皮

    private static float sCheekThinning = 0.6f;    // 瘦脸

    private static float sEyeEnlarging = 0.3f;     // 大眼

    private static float sRedLevel = 0.3f;         // 红润

    private static float sIntensityChin = 0.5f;    // 下巴

    private static float sIntensityForehead = 0.5f; // 额头

    private static float sIntensityNose = 0.2f;    // 瘦鼻

    /**
     * Current level of the slider with this view id; an unknown id gives 0f.
     */
    public static float getValueByLive(int type) {
        if (type == R.id.beauty_box_white) {
            return sColorLevel;
        }
        if (type == R.id.beauty_box_buffing) {
            return sBlurLevel;
        }
        if (type == R.id.beauty_box_thin_face) {
            return sCheekThinning;
        }
        if (type == R.id.beauty_box_big_eye) {
            return sEyeEnlarging;
        }
        if (type == R.id.beauty_ruddy_seek_bar_new) {
            return sRedLevel;
        }
        if (type == R.id.beauty_box_chin_seek_bar) {
            return sIntensityChin;
        }
        if (type == R.id.beauty_box_forehead_seek_bar) {
            return sIntensityForehead;
        }
        if (type == R.id.beauty_box_nose_seek_bar) {
            return sIntensityNose;
        }
        return 0f;
    }

    /**
     * Sets the level of the slider with this view id and stores it; an unknown id changes
     * nothing.
     */
    public static void setValueByLive(int type, float value) {
        String key;
        if (type == R.id.beauty_box_white) {
            sColorLevel = value;
            key = "short_video_beauty_white";
        } else if (type == R.id.beauty_box_buffing) {
            sBlurLevel = value;
            key = "short_video_beauty_blur";
        } else if (type == R.id.beauty_box_thin_face) {
            sCheekThinning = value;
            key = "short_video_beauty_thin_face";
        } else if (type == R.id.beauty_box_big_eye) {
            sEyeEnlarging = value;
            key = "short_video_beauty_big_eye";
        } else if (type == R.id.beauty_ruddy_seek_bar_new) {
            sRedLevel = value;
            key = "short_video_beauty_ruddy";
        } else if (type == R.id.beauty_box_chin_seek_bar) {
            sIntensityChin = value;
            key = "short_video_beauty_chin";
        } else if (type == R.id.beauty_box_forehead_seek_bar) {
            sIntensityForehead = value;
            key = "short_video_beauty_forehead";
        } else if (type == R.id.beauty_box_nose_seek_bar) {
            sIntensityNose = value;
            key = "short_video_beauty_nose";
        } else {
            return;
        }
        SPUtils.getInstance().put(key, value);
    }
}
