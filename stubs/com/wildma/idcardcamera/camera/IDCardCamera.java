// Stand-in for IDCardCamera (com.wildma.idcardcamera), not served: takes a photo of the front or back of an ID card
// for the calling activity (through CameraActivity and the device's camera app); the result comes back with
// RESULT_CODE, the request code being the card side, and getImagePath reads the photo's path from it.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public final class IDCardCamera {
    public static final int TYPE_IDCARD_FRONT = 1;
    public static final int TYPE_IDCARD_BACK = 2;
    public static final int RESULT_CODE = 0x14;
    static final String TAKE_TYPE = "take_type";
    static final String IMAGE_PATH = "image_path";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public void openCamera(int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        activity.startActivityForResult(intent, type);
    }

    public static String getImagePath(Intent data) {
        return data == null ? "" : data.getStringExtra(IMAGE_PATH);
    }
}
