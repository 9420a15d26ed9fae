package com.evvivex.tv.view;

import android.app.Activity;
import android.app.Dialog;

import com.evvivex.tv.R;

/**
 * Shown while the server looks for a PK opponent: a spinner and "正在匹配对手...". It cannot be
 * cancelled by the user; the live screen closes it.
 */
public class PKMatchAlertDialog extends Dialog {

    public PKMatchAlertDialog(Activity activity) {
        super(activity, R.style.WidgetsDialog);
        setContentView(R.layout.widget_pk_match_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
