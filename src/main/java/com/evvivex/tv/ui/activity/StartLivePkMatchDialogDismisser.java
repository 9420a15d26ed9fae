/*
 * Closes the PK match dialog if it is showing and then clears the activity's reference. A failing
 * dismiss is logged, and because the reference is cleared only after dismiss returns, it stays set
 * in that case.
 */
package com.evvivex.tv.ui.activity;

class StartLivePkMatchDialogDismisser implements Runnable {
    private final StartLiveActivity activity;

    StartLivePkMatchDialogDismisser(StartLiveActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.pkMatchAlertDialog != null && activity.pkMatchAlertDialog.isShowing()) {
            try {
                activity.pkMatchAlertDialog.dismiss();
                activity.pkMatchAlertDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
