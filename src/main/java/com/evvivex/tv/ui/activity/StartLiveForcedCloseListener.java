/*
 * Click listener for the forced-close dialog: any button opens the live-end dialog for the
 * activity's roomId, reached through the handler's activity field.
 */
package com.evvivex.tv.ui.activity;

import android.content.DialogInterface;

class StartLiveForcedCloseListener implements DialogInterface.OnClickListener {
    private final StartLiveHandler handler;

    StartLiveForcedCloseListener(StartLiveHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        handler.activity.showLiveEndDialog(handler.activity.roomId, "anchor");
    }
}
