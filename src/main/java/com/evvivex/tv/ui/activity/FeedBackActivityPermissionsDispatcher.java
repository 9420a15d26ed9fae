/*
 * Runs FeedBackActivity.postimage directly only when all four image permissions are already held.
 * Otherwise it requests them under code 6 and settles the answer in onRequestPermissionsResult,
 * which the activity has to forward here.
 */
package com.evvivex.tv.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FeedBackActivityPermissionsDispatcher {
    private static final int REQUEST_POSTIMAGE = 6;

    private static final String[] PERMISSION_POSTIMAGE = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private FeedBackActivityPermissionsDispatcher() {
    }

    /**
     * For example, if storage is granted but the camera is not, all four permissions are requested
     * again, and postimage waits for the answer.
     */
    static void postimageWithPermissionCheck(FeedBackActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_POSTIMAGE)) {
            target.postimage();
        }
        else {
            ActivityCompat.requestPermissions(target, PERMISSION_POSTIMAGE, REQUEST_POSTIMAGE);
        }
    }

    static void onRequestPermissionsResult(FeedBackActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_POSTIMAGE:
            // verifyPermissions passes only when every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.postimage();
            }
            else {
                // After a refusal where no permission calls for a rationale, the system will not
                // ask again, so the missing-permission dialog is shown; if a rationale would be
                // shown, nothing further happens.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_POSTIMAGE)) {
                    target.showNotAskForPostcover();
                }
            }
            break;
            default:
            break;
        }
    }
}
