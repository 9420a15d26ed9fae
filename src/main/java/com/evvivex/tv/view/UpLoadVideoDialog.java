/*
 * Inflates the layout, binds its four views by id, then pins the window to the bottom edge at full
 * width and content height. Only the close button gets a click listener in this class; the live
 * and recording views get none here.
 */
package com.evvivex.tv.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;

/**
 * Bottom sheet offering to go live (ibtn_live) or to record a video (ibtn_recording); the close
 * button dismisses it.
 */
public class UpLoadVideoDialog extends Dialog {

    @BindView(R.id.ibtn_live)
    TextView ibtn_live;
    @BindView(R.id.ibtn_recording)
    TextView ibtn_recording;
    @BindView(R.id.pop_layout)
    LinearLayout pop_layout;
    @BindView(R.id.ibtn_uploadclose)
    ImageButton ibtn_uploadclose;

    public UpLoadVideoDialog(Context context) {
        super(context, R.style.WidgetsDialog);
        View view = View.inflate(context, R.layout.widget_upload_video_dialog, null);
        setContentView(view);
        // Binding has to follow inflation and precede the listener below, because ibtn_uploadclose
        // stays null until bind fills the annotated fields.
        ButterKnife.bind(this, view);
        Window window = getWindow();
        // The window settings are applied after setContentView and are skipped when getWindow
        // returns null.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ibtn_uploadclose.setOnClickListener(v -> dismiss());
    }
}
