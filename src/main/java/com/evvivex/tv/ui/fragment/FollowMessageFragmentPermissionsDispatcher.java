/*
 * Gates starting a chat with a FansResponse item behind five runtime permissions: camera, phone
 * state, storage read and write, and audio. startChatWithPermissionCheck calls startChat at once
 * when all five are held. Otherwise it stores a pending request in the static slot and asks the
 * fragment to request them with code 9. The fragment must pass its permission result to
 * onRequestPermissionsResult, which grants the pending request on success or shows one of two
 * denial notices, then empties the slot. Only one request is held at a time, so a second check
 * before the result replaces the first item.
 */
package com.evvivex.tv.ui.fragment;

import com.evvivex.tv.entity.response.FansResponse;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FollowMessageFragmentPermissionsDispatcher {
    private static final int REQUEST_STARTCHAT = 9;
    private static final String[] PERMISSION_STARTCHAT = new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    /**
     * The one outstanding request between the permission prompt and its result; set on a failed
     * check and reset to null after every code-9 result.
     */
    private static GrantableRequest PENDING_STARTCHAT;

    private FollowMessageFragmentPermissionsDispatcher() {
    }

    static void startChatWithPermissionCheck(FollowMessageFragment target, FansResponse item) {
        // True only when every permission in the array is already held by the fragment's activity.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTCHAT)) {
            target.startChat(item);
        } else {
            PENDING_STARTCHAT = new FollowMessageFragmentPermissionsDispatcher.FollowMessageFragmentStartChatPermissionRequest(target,item);
            // This code must match the case below, or the pending request is never granted or
            // cleared.
            target.requestPermissions(PERMISSION_STARTCHAT,9);
        }
    }

    static void onRequestPermissionsResult(FollowMessageFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTCHAT != null) {
                        PENDING_STARTCHAT.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
                    target.showNotAskForStartLive();
                }else {

                    target.showDeniedByCamera();
                }

                // Cleared on every outcome, so a later result cannot start a chat for a stale
                // item.
                PENDING_STARTCHAT = null;

        }

    }

    /**
     * Holds the fragment only weakly, so the static pending slot does not keep a destroyed
     * fragment alive; each action does nothing once it has been collected.
     */
    private static final class FollowMessageFragmentStartChatPermissionRequest implements GrantableRequest {
        private final WeakReference<FollowMessageFragment> weakTarget;

        private final FansResponse item;

        private FollowMessageFragmentStartChatPermissionRequest(FollowMessageFragment target, FansResponse item) {
            this.weakTarget = new WeakReference<>(target);
            this.item=item;
        }

        public void proceed() {
            FollowMessageFragment target = this.weakTarget.get();
            if(target != null) {
                // Asks again with the same permissions and the same code 9, so the result returns
                // to the same case.
                target.requestPermissions(FollowMessageFragmentPermissionsDispatcher.PERMISSION_STARTCHAT,9);

            }
        }

        public void cancel() {

            FollowMessageFragment target = this.weakTarget.get();
            if(target != null) {
                    target.showDeniedByCamera();
            }
        }

        public void grant() {

            FollowMessageFragment target = this.weakTarget.get();
            if (target != null) {

                // Runs the chat with the item captured when the check first failed.
                target.startChat(item);

            }
        }

    }
}
