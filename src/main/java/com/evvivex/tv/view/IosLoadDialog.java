package com.evvivex.tv.view;

import android.app.Dialog;
import android.content.Context;

import com.evvivex.tv.R;

/**
 * Small loading dialog (spinner and "加载中...") shown while a song is fetched. The back key
 * closes it; touches outside do not.
 */
public class IosLoadDialog extends Dialog {

    public IosLoadDialog(Context context) {
        super(context, R.style.WidgetsDialog);
        setContentView(R.layout.widget_ios_load_dialog);
        setCanceledOnTouchOutside(false);
    }
}
