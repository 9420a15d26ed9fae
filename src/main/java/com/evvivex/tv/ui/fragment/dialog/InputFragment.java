/*
 * Shows a centered, untitled dialog for typing a six-character code into a SeparatedEditText and
 * reports the result to an InputCallBack. The confirm button's alpha doubles as its enabled flag:
 * 0.4 means the input is incomplete and taps are ignored, 1 means a full entry. Input finishes
 * either automatically, when the edit text reports completion, or by tapping confirm while it is
 * fully opaque; cancel reports cancel instead. Register the callback with setPaySuccessCallBack
 * before the user finishes typing, or results are dropped.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.widget.pw.SeparatedEditText;

public class InputFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Bundle key for the dialog title text.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_CONTENT = "extra_content";
    /**
     * Bundle key for prefilled input; a value of exactly six characters makes confirm start
     * enabled.
     */
    public static final String EXTRA_PASSWORD = "PASSWORD";
    private SeparatedEditText edit_hollow;
    private TextView text_cancel, text_sure;
    private InputCallBack inputCallBack;
    /**
     * Last completed entry; cleared on any edit and set again on completion.
     */
    private  String result="";


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_input);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // A color of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // Views can only be found after setContentView, otherwise findViewById returns null.
        initView(dialog);

        return dialog;

    }

    private void initView(Dialog dialog) {
        edit_hollow = (SeparatedEditText) dialog.findViewById(R.id.edit_hollow);
        text_cancel = (TextView) dialog.findViewById(R.id.text_cancel);
        text_sure = (TextView) dialog.findViewById(R.id.text_sure);

        Bundle bundle = getArguments();
        if (bundle != null) {
            ((TextView) dialog.findViewById(R.id.text_title)).setText(bundle.getString(EXTRA_TITLE));
            edit_hollow.setText(bundle.getString(EXTRA_PASSWORD));
            result= bundle.getString(EXTRA_PASSWORD);
           // Example: a prefilled "1234" has length 4, so confirm stays dimmed at 0.4 and taps on
           // it do nothing; a null or empty value dims it too.
           if(TextUtils.isEmpty(bundle.getString(EXTRA_PASSWORD))||bundle.getString(EXTRA_PASSWORD).length()!=6){
               text_sure.setAlpha(0.4f);
           }else{
               text_sure.setAlpha(1f);
           }
        }else {
            // Without arguments the field starts empty, so confirm starts disabled.
            text_sure.setAlpha(0.4f);
        }

        text_sure.setOnClickListener(this);
        text_cancel.setOnClickListener(this);

        edit_hollow.setTextChangedListener(new SeparatedEditText.TextChangedListener() {

            @Override
            public void textChanged(CharSequence text) {
                TLog.error("----------------------->textChanged:"+text);
                // Any edit invalidates the previous entry and disables confirm until completion
                // fires again.
                result="";
                text_sure.setAlpha(0.4f);
            }

            @Override
            public void textCompleted(CharSequence text) {
                TLog.error("----------------------->textCompleted:"+text);
                text_sure.setAlpha(1f);
                result=text.toString();
                // Completion reports and closes at once, so the user does not need to tap confirm.
                if(inputCallBack!=null){
                    inputCallBack.onInputFinish(result);
                }
                dismiss();
            }


        });



    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                if(inputCallBack!=null){
                    inputCallBack.cancel();
                }
               dismiss();
                break;
            case R.id.text_sure:
                // Exact float comparison works because this class only sets alpha to 0.4f or 1f.
                if(text_sure.getAlpha()==1f){
                    if(inputCallBack!=null){
                        // Reads the field's current text, not the result field.
                        inputCallBack.onInputFinish(edit_hollow.getText().toString());
                    }
                    dismiss();
                }
                break;
            default:
                break;
        }
    }


    public void setPaySuccessCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }


    public interface InputCallBack {
        void onInputFinish(String password);

        void cancel();

    }
}
