/*
 * Runs two actions of ReadyStartLiveActivity only once their runtime permissions are held. Each
 * WithPermissionCheck method calls the action at once if every listed permission is granted, and
 * otherwise requests the set under its own request code. The activity must pass its permission
 * results to onRequestPermissionsResult here, where the request code picks which action to resume.
 * A denied cover request does nothing, while a denied live-play request shows one of two messages.
 */
package com.evvivex.tv.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ReadyStartLiveActivityPermissionsDispatcher {
    /**
     * These codes tell the two pending requests apart in onRequestPermissionsResult, so they must
     * differ from each other and from other codes the activity uses.
     */
    private static final int REQUEST_CUSTOMCOVER = 16;
    private static final int REQUEST_INITLIVETENCENTPLAY = 17;

    /**
     * Every permission in a list must be granted before its action runs; the live-play list adds
     * phone state and audio recording to the cover list.
     */
    private final static String[] PERMISSION_CUSTOMCOVER = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private final static String[] PERMISSION_INITLIVETENCENTPLAY = {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    /**
     * Static helper only; it is never instantiated.
     */
    private ReadyStartLiveActivityPermissionsDispatcher() {
    }

    static void initLiveTencentPlayWithPermissionCheck(ReadyStartLiveActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLIVETENCENTPLAY)) {
            target.initLiveTencentPlay();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITLIVETENCENTPLAY, REQUEST_INITLIVETENCENTPLAY);
        }
    }

    static void customCoverWithPermissionCheck(ReadyStartLiveActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CUSTOMCOVER)) {
            target.customCover();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CUSTOMCOVER, REQUEST_CUSTOMCOVER);
        }
    }

    static void onRequestPermissionsResult(ReadyStartLiveActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CUSTOMCOVER:
                // verifyPermissions accepts the result only when every entry is granted; a partial
                // grant skips customCover silently.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.customCover();
                }
                break;
            case REQUEST_INITLIVETENCENTPLAY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initLiveTencentPlay();
                } else {
                    // When no permission in the list still calls for a rationale after a denial,
                    // the user has stopped the system from asking, and showNotAskForStartLive
                    // runs. Otherwise showDeniedByCamera runs.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLIVETENCENTPLAY)) {
                        target.showNotAskForStartLive();
                    } else {
                        target.showDeniedByCamera();
                    }
                }
                break;
            // Results for request codes not issued by this class are ignored.
            default:
                break;
        }
    }
}
