/*
 * Gates choosePhoto on the camera and storage permissions. choosePhotoWithPermissionCheck calls
 * choosePhoto at once when all three are held; otherwise it asks the system under request code 13.
 * The activity's onRequestPermissionsResult then forwards to this class, which picks one of three
 * activity methods from the grant results.
 */
package com.evvivex.tv.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

    final class MyPhotoActivityPermissionsDispatcher {
        private static final String[] PERMISSION_CHOOSEPHOTO = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        private static final int REQUEST_CHOOSEPHOTO = 13;

        private MyPhotoActivityPermissionsDispatcher() {
        }

        static void choosePhotoWithPermissionCheck(MyPhotoActivity target) {
            if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPHOTO)) {
                target.choosePhoto();
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPHOTO, 13);
            }

        }

        /**
         * If every permission is granted, choosePhoto runs. A denial where no rationale would be
         * shown (the don't-ask-again case) calls showNotAskForPostcover. Any other denial calls
         * showDeniedByCamera. Other request codes do nothing.
         */
        static void onRequestPermissionsResult(MyPhotoActivity target, int requestCode, int[] grantResults) {
            switch(requestCode) {
                case 13:
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.choosePhoto();
                    } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEPHOTO)) {
                        target.showNotAskForPostcover();
                    } else {
                        target.showDeniedByCamera();
                    }
                default:
            }
        }
    }
