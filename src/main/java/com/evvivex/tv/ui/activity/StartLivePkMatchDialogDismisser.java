package com.evvivex.tv.ui.activity;

class StartLivePkMatchDialogDismisser implements Runnable {
    final StartLiveActivity this$0;

    StartLivePkMatchDialogDismisser(StartLiveActivity startLiveActivity) {
        this.this$0 = startLiveActivity;
    }

    /**
     * Dismiss failures are logged and swallowed. The field is cleared only when dismiss returns
     * normally.
     */
    public void run() {
        if (this.this$0.pkMatchAlertDialog != null && this.this$0.pkMatchAlertDialog.isShowing()) {
            try {
                this.this$0.pkMatchAlertDialog.dismiss();
                this.this$0.pkMatchAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
