/*
 * Gates upUpdateCover behind the camera, read-storage and write-storage permissions. If all three
 * are held it calls upUpdateCover at once; otherwise it asks for them with request code 0. When
 * AuthActivity forwards the answer, upUpdateCover runs only if every result is a grant, and a
 * denial does nothing.
 */
package com.evvivex.tv.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AuthActivityPermissionsDispatcher {
  private static final int REQUEST_UPUPDATECOVER = 0;

  private static final String[] PERMISSION_UPUPDATECOVER = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AuthActivityPermissionsDispatcher() {
  }

  static void upUpdateCoverWithPermissionCheck(AuthActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPUPDATECOVER)) {
      target.upUpdateCover();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UPUPDATECOVER, REQUEST_UPUPDATECOVER);
    }
  }

  static void onRequestPermissionsResult(AuthActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UPUPDATECOVER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.upUpdateCover();
      }
      break;
      default:
      break;
    }
  }
}
