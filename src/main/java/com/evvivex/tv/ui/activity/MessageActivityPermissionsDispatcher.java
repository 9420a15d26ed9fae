/*
 * Runs initChat only once the five chat permissions are granted, and asks for them first when any
 * is missing. initChatWithPermissionCheck either calls initChat at once or stores the contact in a
 * static pending request and asks the system. The activity's onRequestPermissionsResult must
 * forward the result here. Here either the pending request is granted or a denial handler runs,
 * and then the pending slot is cleared.
 */
package com.evvivex.tv.ui.activity;

import android.support.v4.app.ActivityCompat;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MessageActivityPermissionsDispatcher {

  private static final int REQUEST_INITCHAT = 11;

  private static final String[] PERMISSION_INITCHAT = new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  /**
   * Holds at most one outstanding request; a second tap before the result arrives replaces the
   * first, so only the latest contact is opened.
   */
  private static GrantableRequest PENDING_INITCHAT;

  private MessageActivityPermissionsDispatcher() {
  }

  static void initChatWithPermissionCheck(MessageActivity target, RecentContact recent) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITCHAT)) {
      target.initChat(recent);
    } else {
      PENDING_INITCHAT = new MessageActivityInitChatPermissionRequest(target, recent);
      ActivityCompat.requestPermissions(target, PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }
  }

  static void onRequestPermissionsResult(MessageActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITCHAT:
        // Every entry in grantResults must be granted; a single denial sends the whole request to
        // the denial branch.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_INITCHAT != null) {
            PENDING_INITCHAT.grant();
          }
        } else  {
          // No rationale to show after a denial means the system will not ask again, so the
          // never-ask handler runs instead of the toast handler.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCHAT)) {
            target.showNotAskForStartLive();
          } else  {
            target.showDeniedByCamera();
          }
        }
        PENDING_INITCHAT = null;
        break;
      default:
        break;
    }
  }

  private static final class MessageActivityInitChatPermissionRequest implements GrantableRequest {

    /**
     * The activity is held only weakly; if it has been collected, proceed, cancel and grant all
     * return without doing anything.
     */
    private final WeakReference<MessageActivity> weakTarget;

    private final RecentContact recent;

    private MessageActivityInitChatPermissionRequest(MessageActivity target, RecentContact recent) {
      this.weakTarget = new WeakReference<MessageActivity>(target);
      this.recent = recent;
    }

    @Override
    public void proceed() {
      MessageActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_INITCHAT, REQUEST_INITCHAT);
    }

    @Override
    public void cancel() {
      MessageActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.showDeniedByCamera();
    }

    @Override
    public void grant() {
      MessageActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.initChat(recent);
    }
  }
}
