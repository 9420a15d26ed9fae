/*
 * Runs startChat only when the fragment holds all five listed permissions, and asks for them first
 * when any is missing. When it has to ask, the fan item waits in the static pending request until
 * onRequestPermissionsResult arrives with the matching code. That result then either grants the
 * request, which starts the chat, or shows one of the fragment's two denial responses, and the
 * pending request is dropped.
 */
package com.evvivex.tv.ui.fragment;

import com.evvivex.tv.entity.response.FansResponse;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FansMessageFragmentPermissionsDispatcher {
    /**
     * Must list the same permissions as the fragment's annotations, so that both sides check the
     * same set.
     */
    private static final String[] PERMISSION_STARTCHAT = new String[] {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    private static final int REQUEST_STARTCHAT = 5;

    /**
     * Holds one pending request at a time; a second tap before the result replaces the first, so
     * only the latest item is started.
     */
    private static GrantableRequest PENDING_STARTCHAT;

    private FansMessageFragmentPermissionsDispatcher() {
    }

    static void startChatWithPermissionCheck(FansMessageFragment target, FansResponse item) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTCHAT)) {
            target.startChat(item);
        } else {
            PENDING_STARTCHAT = new FansMessageFragmentStartChatPermissionRequest(target, item);
            target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
        }
    }

    static void onRequestPermissionsResult(FansMessageFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTCHAT:
                // Every entry must be granted; a single denial takes the denial path.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTCHAT != null) {
                        PENDING_STARTCHAT.grant();
                    }
                } else {
                    // When no rationale can be shown after a denial, it is treated as never ask
                    // again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCHAT)) {
                        target.showNotAskForStartLive();
                    } else {
                        target.showDeniedByCamera();
                    }
                }
                // Cleared after any result for this code, so an old item cannot be started later.
                PENDING_STARTCHAT = null;
                break;
            default:
                break;
        }
    }

    private static final class FansMessageFragmentStartChatPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so the static pending request does not keep the fragment alive; each method
         * returns quietly once the fragment has been collected.
         */
        private final WeakReference<FansMessageFragment> weakTarget;

        private final FansResponse item;

        private FansMessageFragmentStartChatPermissionRequest(FansMessageFragment target, FansResponse item) {
            this.weakTarget = new WeakReference<>(target);
            this.item = item;
        }

        @Override
        public void proceed() {
            FansMessageFragment target = weakTarget.get();
            if (target == null)
                return;
            target.requestPermissions(PERMISSION_STARTCHAT, REQUEST_STARTCHAT);
        }

        @Override
        public void cancel() {
            FansMessageFragment target = weakTarget.get();
            if (target == null)
                return;
            target.showDeniedByCamera();
        }

        @Override
        public void grant() {
            FansMessageFragment target = weakTarget.get();
            if (target == null)
                return;
            target.startChat(this.item);
        }
    }
}
