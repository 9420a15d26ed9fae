/*
 * Gates MessageFragment.initChat behind five runtime permissions. If all of them are held,
 * initChatWithPermissionCheck calls initChat at once; otherwise it stores a pending request that
 * holds the contact and asks the fragment to request the permissions with code 12.
 * onRequestPermissionsResult then either grants the pending request or chooses the never-ask-again
 * or denied handler, and clears the pending slot in every case.
 */
package com.evvivex.tv.ui.fragment;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MessageFragmentPermissionsDispatcher {
  private static final int REQUEST_INITCHAT = 12;

  private static final String[] PERMISSION_INITCHAT = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  /**
   * A single static slot, so only one request can wait at a time; a second tap before the result
   * replaces the first contact.
   */
  private static GrantableRequest PENDING_INITCHAT;

  private MessageFragmentPermissionsDispatcher() {
  }

  static void initChatWithPermissionCheck(MessageFragment target, RecentContact recent) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITCHAT)) {
      target.initChat(recent);
    } else {
      PENDING_INITCHAT = new MessageFragmentInitChatPermissionRequest(target, recent);
      target.requestPermissions(PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }
  }

  static void onRequestPermissionsResult(MessageFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITCHAT:
        // verifyPermissions requires every entry in grantResults to be granted; a single denial
        // takes the else branch.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_INITCHAT != null) {
            PENDING_INITCHAT.grant();
          }
        }
        else {
          // When a request has been denied and no rationale should be shown, the user has chosen
          // not to be asked again, so the dialog handler runs instead of the toast.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCHAT)) {
            target.showNotAskForStartLive();
          } else {
            target.showDeniedByCamera();
          }
        }
        // Cleared after both outcomes so that a later result cannot reopen a stale contact.
        PENDING_INITCHAT = null;
        break;
      default:
        break;
    }
  }

  private static final class MessageFragmentInitChatPermissionRequest implements GrantableRequest {
    /**
     * A weak reference, so a waiting request does not keep a destroyed fragment alive; each method
     * below silently does nothing once the fragment has been collected.
     */
    private final WeakReference<MessageFragment> weakTarget;
    private final RecentContact recent;

    private MessageFragmentInitChatPermissionRequest(MessageFragment target, RecentContact recent) {
      this.weakTarget = new WeakReference<>(target);
      this.recent = recent;
    }

    @Override
    public void proceed() {
      MessageFragment target = weakTarget.get();
      if (target == null) return;
      // Proceeding asks again for the same permissions under the same request code, so the answer
      // returns through onRequestPermissionsResult.
      target.requestPermissions(PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }

    @Override
    public void cancel() {
      MessageFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      MessageFragment target = weakTarget.get();
      if (target == null) return;
      target.initChat(recent);
    }
  }
}
