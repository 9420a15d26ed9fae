/*
 * Checks and requests runtime permissions for FindFriendActivity's contact and scan actions. Each
 * WithPermissionCheck method calls the activity method at once when all its permissions are held,
 * and otherwise asks the system using its own request code. The activity forwards
 * onRequestPermissionsResult here; it matches the code and calls the same activity method only
 * when verifyPermissions accepts the results. A refusal calls nothing in this class.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

//查找朋友
final class FindFriendActivityPermissionsDispatcher {
    /**
     * The two request codes only tell the results apart in onRequestPermissionsResult; any other
     * code reaches default and does nothing.
     */
    private static final int REQUEST_GETCONTACTS = 7;

    private static final int REQUEST_SCANCODE = 8;

    private static final String[] PERMISSION_GETCONTACTS = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

    private static final String[] PERMISSION_SCANCODE = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

    private FindFriendActivityPermissionsDispatcher() {
    }

    static void getContactsWithPermissionCheck(@NonNull FindFriendActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCONTACTS)) {
            target.getContacts();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
        }
    }

    static void scanCodeWithPermissionCheck(@NonNull FindFriendActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCANCODE)) {
            target.scanCode();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SCANCODE, REQUEST_SCANCODE);
        }
    }

    static void onRequestPermissionsResult(@NonNull FindFriendActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getContacts();
                }
                break;
            case REQUEST_SCANCODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.scanCode();
                }
                break;
            default:
                break;
        }
    }
}
