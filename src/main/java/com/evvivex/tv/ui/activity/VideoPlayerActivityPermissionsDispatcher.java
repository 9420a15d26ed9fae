/*
 * Gates two VideoPlayerActivity actions behind runtime permissions. Each WithPermissionCheck
 * method runs its action at once when every listed permission is held; otherwise it asks the
 * system. The activity must forward its permission callback to onRequestPermissionsResult, which
 * picks the action by request code and reruns it once all permissions are granted. Only the
 * voice-connect path can show a rationale first, through a PermissionRequest whose proceed asks
 * again and whose cancel reports the denial.
 */
package com.evvivex.tv.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoPlayerActivityPermissionsDispatcher {
    /**
     * Request codes are the only link between a system callback and its action, so the two values
     * must stay distinct.
     */
    private static final int REQUEST_APPLYCONNECTVOICE = 19;
    private static final int REQUEST_STARTRECORDBYLIVE = 20;

    private static final String[] PERMISSION_APPLYCONNECTVOICE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA","android.permission.RECORD_AUDIO"};
    private static final String[] PERMISSION_STARTRECORDBYLIVE = new String[]{"android.permission.READ_PHONE_STATE","android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    private VideoPlayerActivityPermissionsDispatcher() {
    }

    /**
     * There is no rationale step here: a missing permission is requested straight away, and a
     * denial in the callback is silently ignored.
     */
    static void startRecordByLiveWithPermissionCheck(VideoPlayerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTRECORDBYLIVE)) {
            target.startRecordByLive();
        } else  {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTRECORDBYLIVE, REQUEST_STARTRECORDBYLIVE);
        }
    }

    static void applyConnectVoiceWithPermissionCheck(VideoPlayerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYCONNECTVOICE)) {
            target.applyConnectVoice();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
            target.showRationaleForCamera(new VideoPlayerActivityApplyConnectVoicePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
        }
    }

    static void onRequestPermissionsResult(VideoPlayerActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_APPLYCONNECTVOICE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.applyConnectVoice();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
                    target.showNotAskForStartLive();
                } else {
                    target.showDeniedByCamera();
                }
                break;
            case REQUEST_STARTRECORDBYLIVE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startRecordByLive();
                }
                break;
            default:
                break;
        }
    }

    private static final class VideoPlayerActivityApplyConnectVoicePermissionRequest implements PermissionRequest {
        /**
         * The activity is held weakly, so a rationale dialog that outlives it neither keeps it
         * alive nor acts on it; proceed and cancel return quietly once it has been collected.
         */
        private final WeakReference<VideoPlayerActivity> weakTarget;

        private VideoPlayerActivityApplyConnectVoicePermissionRequest(VideoPlayerActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            VideoPlayerActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
        }

        @Override
        public void cancel() {
            VideoPlayerActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.showDeniedByCamera();
        }
    }
}
