package com.evvivex.tv.ui.activity;

import android.content.DialogInterface;

class StartLiveForcedCloseListener implements DialogInterface.OnClickListener {
    final StartLiveHandler this$1;

    StartLiveForcedCloseListener(StartLiveHandler handler) {
        this.this$1 = handler;
    }

    /**
     * Confirming the forced-close message opens the anchor end dialog for this room.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        this.this$1.this$0.showLiveEndDialog(this.this$1.this$0.roomId, "anchor");
    }
}
