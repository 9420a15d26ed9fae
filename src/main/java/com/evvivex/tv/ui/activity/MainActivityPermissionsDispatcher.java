package com.evvivex.tv.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs MainActivity.recordVideo only when all four permissions are granted, either already or
 * after the request; a denial calls its denied or never-ask handler.
 */
final class MainActivityPermissionsDispatcher {
    /**
     * Request code 10 identifies this request in the result callback. Another request in
     * MainActivity using 10 would be routed here.
     */
    private static final int REQUEST_RECORDVIDEO = 10;

    private static final String[] PERMISSION_RECORDVIDEO = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private MainActivityPermissionsDispatcher() {
    }

    static void recordVideoWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORDVIDEO)) {
            target.recordVideo();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_RECORDVIDEO, REQUEST_RECORDVIDEO);
        }
    }

    /**
     * MainActivity has to forward its permission results here. Other request codes are ignored.
     */
    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORDVIDEO:
                // If any permission is denied, recordVideo is not called; without a rationale the
                // user chose not to be asked again, so only settings can grant access.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.recordVideo();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECORDVIDEO)) {
                    target.showNotAskForStartLive();
                } else {
                    target.showDeniedByCamera();
                }
                break;
            default:
                break;
        }
    }
}
