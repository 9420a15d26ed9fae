// Stand-in for FlycoDialog (com.flyco.dialog), not served: the base of the app's alert dialogs, 88% of the screen
// wide unless widthScale says otherwise; the subclass makes the whole view.
package com.flyco.dialog.widget.internal;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    public BaseAlertDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @Override
    public void setUiBeforShow() {
    }
}
