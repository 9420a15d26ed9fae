package com.evvivex.tv.listener;

import android.app.Dialog;
import android.view.View;

/**
 * The two buttons of an input dialog; the callee closes the dialog.
 */
public interface DialogInterface {
    void cancelDialog(View view, Dialog dialog);

    void determineDialog(View view, Dialog dialog);
}
