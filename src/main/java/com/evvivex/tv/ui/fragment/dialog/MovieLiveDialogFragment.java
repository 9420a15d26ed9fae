/*
 * Shows a full-width, bottom-anchored chat box. Sending posts the typed text as a ChatMessageText
 * through EventBus under "chatMessage" and then closes the dialog. The float button switches
 * between plain chat, type "1", and barrage chat, type "2". In barrage mode the input hint shows
 * the fee, which comes from the "barrageFee" argument and defaults to "5".
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.ChatMessageText;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import org.greenrobot.eventbus.EventBus;

public class MovieLiveDialogFragment extends BaseDialogFragment {
    @BindView(R.id.btn_float)
    Button btnFloat;
    @BindView(R.id.edit_chat)
    EditText editChat;
    @BindView(R.id.btn_sendChat)
    Button btnSendChat;

    /**
     * Flipped on every press of the float button.
     */
    protected boolean mDanMuIsOpen = false;//弹幕开关状态
    /**
     * Sent as the message type: "1" for plain chat, "2" when barrage mode is on.
     */
    private String chatType = "1";
    private String barrageFee;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_movie_live_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_movie);

        ButterKnife.bind(this, inflate);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        // Arguments must be present, since getArguments() is not null-checked; a missing key
        // yields "5".
        barrageFee = getArguments().getString("barrageFee", "5");
    }


    @OnClick({R.id.btn_float, R.id.btn_sendChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_float:
                openOrCloseDanMu();
                break;
            case R.id.btn_sendChat:
                sendChat();
                break;
        }
    }

    private void sendChat() {
        // Empty input is ignored, and the dialog stays open.
        if (!TextUtils.isEmpty(editChat.getText().toString())) {
            ChatMessageText text = new ChatMessageText();
            text.setType(chatType);
            text.setContent(editChat.getText().toString());
            // Listeners on the default EventBus receive the message under the "chatMessage" tag
            // before the dialog is dismissed.
            EventBus.getDefault().post(new MessageEvent("chatMessage",text));
            dismiss();
        }
    }

    //关闭或打开弹幕点击事件
    protected void openOrCloseDanMu() {
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            chatType = "2";
            // The fee hint is set only when the input is empty; with the default fee it shows "5"
            // followed by AppConfig.CURRENCY_NAME and a per-message suffix.
            if (editChat.getText().toString().equals("")) {
                editChat.setHint("开启大喇叭，" + barrageFee + AppConfig.CURRENCY_NAME + "/条");
            }
        } else {
            chatType = "1";
            // Turning barrage mode off always clears the hint.
            editChat.setHint("");
        }

        // The button background tracks the new state after the toggle.
        btnFloat.setBackgroundResource(mDanMuIsOpen ? R.mipmap.tanmubutton_on : R.mipmap.tuanmubutton_off);
    }
}
