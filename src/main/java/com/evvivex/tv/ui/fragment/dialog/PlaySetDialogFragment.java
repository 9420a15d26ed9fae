/*
 * Builds its own bottom-sheet Dialog rather than relying on the base fragment's content, styling
 * the window to sit full-width at the bottom with a slide-up animation. onCreateDialog inflates
 * the menu, picks the mic label from the arguments and routes all three items to this fragment's
 * onClick. onClick maps the tapped id to an action string, reports it if a listener is set, then
 * closes the sheet.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.listener.DialogListener;

/**
 * The viewer's "more" menu in a live room: record a clip, share the room, or link the mic. Each
 * item tells the listener its action ("set.tv_record", "set.tv_share", "set.connect_voice") and
 * closes the menu. The "connectVoice" argument is the viewer's link-mic status (0 none,
 * 1 applied, 2 linked), which only changes the mic item's label.
 */
public class PlaySetDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * May be null; actions are then simply dropped, but the menu still closes.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's own root params are not applied; the window
        // attributes below decide the size instead.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_play_set, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView tvConnectVoice = root.findViewById(R.id.tv_connect_voice);
        // Missing arguments count as status 0 and keep the layout's default label. For example,
        // status 1 shows the waiting text, and 2 (or any other non-zero value) shows the linked
        // text.
        int status = getArguments() == null ? 0 : getArguments().getInt("connectVoice", 0);
        if (status == 1) {
            tvConnectVoice.setText(R.string.play_set_connect_waiting);
        } else if (status != 0) {
            tvConnectVoice.setText(R.string.play_set_connect_linked);
        }
        root.findViewById(R.id.tv_record).setOnClickListener(this);
        root.findViewById(R.id.tv_share).setOnClickListener(this);
        tvConnectVoice.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        String action;
        switch (view.getId()) {
            case R.id.tv_record:
                action = "set.tv_record";
                break;
            case R.id.tv_share:
                action = "set.tv_share";
                break;
            case R.id.tv_connect_voice:
                action = "set.connect_voice";
                break;
            // An unknown id returns before dismiss, so such a click leaves the menu open.
            default:
                return;
        }
        if (listener != null) {
            listener.onComplete(action);
        }
        // The listener runs before dismiss, so it sees the action while the sheet is still
        // showing.
        dismiss();
    }
}
