package com.star.baselibrary.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

import com.evvivex.tv.R;

/**
 * The dialog the builders of this package make: no title, a transparent window, so the content
 * view draws its own background.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
