package com.evvivex.tv.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;

/**
 * Progress dialog: a spinner with a title line under it. The title can be changed at any time,
 * also while the dialog is showing; an empty title hides the line.
 */
public class SweetAlertDialog extends Dialog {

    private final TextView mTitleText;

    public SweetAlertDialog(Context context) {
        super(context, R.style.WidgetsDialog);
        setContentView(R.layout.widget_sweet_alert_dialog);
        mTitleText = findViewById(R.id.widget_sweet_title);
        setTitleText(null);
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText.setText(text);
        mTitleText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public String getTitleText() {
        return mTitleText.getText().toString();
    }
}
