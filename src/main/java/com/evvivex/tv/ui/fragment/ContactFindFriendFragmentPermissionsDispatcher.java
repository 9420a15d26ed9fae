/*
 * Runs the fragment's getContacts and scanCode actions behind runtime permissions. Each action
 * runs at once when every permission in its group is already held; otherwise the fragment requests
 * that group under its own request code. The action only runs later if the fragment passes its
 * permission result to onRequestPermissionsResult, and even then only when every result is a
 * grant. A denial does nothing, with no rationale or never-ask handling.
 */
package com.evvivex.tv.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class ContactFindFriendFragmentPermissionsDispatcher {
  private static final int REQUEST_GETCONTACTS = 2;

  private static final int REQUEST_SCANCODE = 3;

  private static final String[] PERMISSION_GETCONTACTS = new String[] {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

  private static final String[] PERMISSION_SCANCODE = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  private ContactFindFriendFragmentPermissionsDispatcher() {
  }

  static void getContactsWithPermissionCheck(ContactFindFriendFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETCONTACTS))  {
      target.getContacts();
    } else {
      target.requestPermissions(PERMISSION_GETCONTACTS, REQUEST_GETCONTACTS);
    }
  }

  static void scanCodeWithPermissionCheck(ContactFindFriendFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SCANCODE))  {
      target.scanCode();
    } else {
      target.requestPermissions(PERMISSION_SCANCODE, REQUEST_SCANCODE);
    }
  }

  static void onRequestPermissionsResult(ContactFindFriendFragment target, int requestCode,
      int[] grantResults) {
    // Codes 2 and 3 match the two requests made above; any other code belongs to some other
    // request and falls through untouched.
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
