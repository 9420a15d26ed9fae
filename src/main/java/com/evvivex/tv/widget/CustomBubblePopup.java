/*
 * Shows a bubble popup with three resolution choices and reports the picked one to a registered
 * callback. onCreateBubbleView inflates the layout and keeps the three rows, and setUiBeforShow
 * relies on those rows, so it has to run after them. Each click passes "sd", "hd" or "fhd" and
 * then dismisses the popup.
 */
package com.evvivex.tv.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.popup.base.BaseBubblePopup;
import com.evvivex.tv.R;

public class CustomBubblePopup extends BaseBubblePopup<CustomBubblePopup> {

    private LinearLayout llSd, llHd, llFhd;
    private OnResolutionCallback onResolutionCallback;

    public CustomBubblePopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateBubbleView() {
        View inflate = View.inflate(mContext, R.layout.popup_bubble_resolution, null);
        llSd = inflate.findViewById(R.id.ll_sd);
        llHd = inflate.findViewById(R.id.ll_hd);
        llFhd = inflate.findViewById(R.id.ll_fhd);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        // With no callback registered, a click only dismisses the popup.
        llSd.setOnClickListener(v -> {
            if (onResolutionCallback != null)
                onResolutionCallback.onCallback("sd");
            dismiss();
        });
        llHd.setOnClickListener(v -> {
            if (onResolutionCallback != null)
                onResolutionCallback.onCallback("hd");
            dismiss();
        });
        llFhd.setOnClickListener(v -> {
            if (onResolutionCallback != null)
                onResolutionCallback.onCallback("fhd");
            dismiss();
        });
    }
    public  interface OnResolutionCallback{
        void onCallback(String resolution);
    }
    /**
     * The listeners read this field when clicked, so the callback can still be set after the popup
     * is shown.
     */
    public void setOnResolutionCallback(OnResolutionCallback onResolutionCallback) {
        this.onResolutionCallback = onResolutionCallback;
    }
}
