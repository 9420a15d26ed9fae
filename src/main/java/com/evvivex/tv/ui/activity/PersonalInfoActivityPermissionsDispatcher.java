/*
 * Runs two PersonalInfoActivity actions, choosePicsDialog and upUpdateCover, only once the camera
 * permission and both storage permissions are granted. When they are missing it requests them with
 * a separate code for each action. The activity must forward its onRequestPermissionsResult here,
 * so the code can route the answer back to the right action or to a denial callback.
 */
package com.evvivex.tv.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PersonalInfoActivityPermissionsDispatcher {

    private PersonalInfoActivityPermissionsDispatcher() {
    }

    /**
     * Codes 14 and 15 are what tell the two actions apart, since both request the same three
     * permissions. They must differ from each other and from any other request code the activity
     * handles.
     */
    private static final int REQUEST_CHOOSEPICSDIALOG = 14;

    private static final String[] PERMISSION_CHOOSEPICSDIALOG = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void choosePicsDialogWithPermissionCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPICSDIALOG)) {
            target.choosePicsDialog();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPICSDIALOG, REQUEST_CHOOSEPICSDIALOG);
        }
    }

    private static final int REQUEST_UPUPDATECOVER = 15;

    private static final String[] PERMISSION_UPUPDATECOVER = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void upUpdateCoverWithPermissionCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPUPDATECOVER)) {
            target.upUpdateCover();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_UPUPDATECOVER, REQUEST_UPUPDATECOVER);
        }
    }

    static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode, int[] grantResults) {
        // Any other request code matches no case and is ignored.
        switch (requestCode) {
            case REQUEST_CHOOSEPICSDIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.choosePicsDialog();
                } else {
                    // After a denial, having no rationale to show means the system will not ask
                    // again, which leads to showNotAskForPostcover; otherwise showDeniedByCamera
                    // is called. Both actions share these two callbacks.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEPICSDIALOG)) {
                        target.showNotAskForPostcover();
                    } else {
                        target.showDeniedByCamera();
                    }
                }
                break;
            case REQUEST_UPUPDATECOVER:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.upUpdateCover();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_UPUPDATECOVER)) {
                        target.showNotAskForPostcover();
                    } else {
                        target.showDeniedByCamera();
                    }
                }
                break;
        }
    }
}
