package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog with a theme. The caller sets the content view and looks up its views, as
 * LiveCommon.showInputContentDialog does.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
