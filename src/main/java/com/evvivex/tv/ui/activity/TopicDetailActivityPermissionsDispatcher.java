/*
 * Requests the four permissions recording needs and routes the outcome back to
 * TopicDetailActivity. When all are granted it calls recordVideo; otherwise it calls one of the
 * two denial handlers. The activity must forward onRequestPermissionsResult here.
 */
package com.evvivex.tv.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TopicDetailActivityPermissionsDispatcher {
  /**
   * Marks results as belonging to this check; any other request code is ignored.
   */
  private static final int REQUEST_RECORDVIDEO = 18;

  private static final String[] PERMISSION_RECORDVIDEO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  private TopicDetailActivityPermissionsDispatcher() {
  }

  static void recordVideoWithPermissionCheck(TopicDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORDVIDEO)) {
      target.recordVideo();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_RECORDVIDEO, REQUEST_RECORDVIDEO);
    }
  }

  static void onRequestPermissionsResult(TopicDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_RECORDVIDEO:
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
