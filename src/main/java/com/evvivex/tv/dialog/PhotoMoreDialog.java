/*
 * Shows a dialog with two text options that report the user's choice to a DialogListener as the
 * string "setAvatar" or "delete" and then close. Both constructors run the same init, which sets
 * the content view and wires the two click handlers.
 */
package com.evvivex.tv.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.listener.DialogListener;
import com.star.baselibrary.dialog.BaseDialog;

public class PhotoMoreDialog extends BaseDialog {

    private DialogListener listener;

    /**
     * The field is read on each click, so it may be set or replaced any time after construction.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public PhotoMoreDialog(Context context) {
        super(context);

        init(context);
    }

    public PhotoMoreDialog(Context context, int theme) {
        super(context, theme);

        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_more, null);
        setContentView(view);

        TextView textSetHead = view.findViewById(R.id.text_set_head);
        TextView textDelete = view.findViewById(R.id.text_delete);

        textSetHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing and the dialog stays open; dismiss
                // happens only after the listener has been told.
                if (null != listener) {
                    listener.onComplete("setAvatar");
                    dismiss();
                }
            }
        });

        textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onComplete("delete");
                    dismiss();
                }
            }
        });

    }

}
