/*
 * Connects BaseActivity.initAMap to the runtime permission flow. initAMapWithPermissionCheck runs
 * initAMap at once when all five permissions are held, otherwise requests them with
 * REQUEST_INITAMAP. onRequestPermissionsResult, which BaseActivity must forward to, routes the
 * answer to initAMap, showNotAskForLaunch or showDeniedByLaunch.
 */
package com.evvivex.tv.base;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BaseActivityPermissionsDispatcher {
  private static final int REQUEST_INITAMAP = 1;

  private static final String[] PERMISSION_INITAMAP = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

  private BaseActivityPermissionsDispatcher() {
  }

  static void initAMapWithPermissionCheck(BaseActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITAMAP)) {
      target.initAMap();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITAMAP, REQUEST_INITAMAP);
    }
  }

  /**
   * Other request codes are ignored. On refusal, no rationale means the user blocked further
   * prompts, so showNotAskForLaunch runs; otherwise it is a plain denial.
   */
  static void onRequestPermissionsResult(BaseActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITAMAP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initAMap();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITAMAP)) {
            target.showNotAskForLaunch();
          } else {
            target.showDeniedByLaunch();
          }
        }
        break;
      default:
        break;
    }
  }
}
