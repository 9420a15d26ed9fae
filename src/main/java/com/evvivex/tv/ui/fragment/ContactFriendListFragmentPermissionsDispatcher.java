/*
 * Runs startChat for a tapped friend once all five chat permissions are held. If any is missing,
 * it stores the fragment and friend in one static pending request and asks for the group under
 * code 4. The result then either grants that request, shows the never-ask dialog when no rationale
 * should be shown, or shows the denied toast, and clears the pending slot in every case. The slot
 * is shared, so a second tap before the result arrives replaces the first friend.
 */
package com.evvivex.tv.ui.fragment;

import com.evvivex.tv.entity.response.FansResponse;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ContactFriendListFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTCHAT = 4;

  private static final String[] PERMISSION_STARTCHAT = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  /**
   * Holds at most one waiting chat request; it is set only when a permission request is sent and
   * cleared after its result.
   */
  private static GrantableRequest PENDING_STARTCHAT;

  private ContactFriendListFragmentPermissionsDispatcher() {
  }

  static void startChatWithPermissionCheck(ContactFriendListFragment target, FansResponse item) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTCHAT))  {
      target.startChat(item);
    } else {
      PENDING_STARTCHAT = new ContactFriendListFragmentStartChatPermissionRequest(target, item);
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }
  }

  static void onRequestPermissionsResult(ContactFriendListFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCHAT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_STARTCHAT != null) {
          PENDING_STARTCHAT.grant();
        }
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
        target.showNotAskForStartLive();
      } else {
        target.showDeniedByCamera();
      }
      // Clearing here stops a later result from starting a chat with a stale friend.
      PENDING_STARTCHAT = null;
      break;
      default:
      break;
    }
  }

  /**
   * Carries the fragment and friend across the permission request so that grant can start the chat
   * with the same friend.
   */
  private static final class ContactFriendListFragmentStartChatPermissionRequest implements GrantableRequest {
    private final WeakReference<ContactFriendListFragment> weakTarget;

    private final FansResponse item;

    private ContactFriendListFragmentStartChatPermissionRequest(ContactFriendListFragment target,
        FansResponse item) {
      // The fragment is held weakly, so each callback below does nothing once it has been
      // collected.
      this.weakTarget = new WeakReference<ContactFriendListFragment>(target);
      this.item = item;
    }

    @Override
    public void proceed() {
      ContactFriendListFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
    }

    @Override
    public void cancel() {
      ContactFriendListFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      ContactFriendListFragment target = weakTarget.get();
      if (target == null) return;
      target.startChat(item);
    }
  }
}
