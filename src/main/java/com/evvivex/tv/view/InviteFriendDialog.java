/*
 * An alert dialog with an editable text field and two buttons. The caller supplies the button
 * click listeners through chained setters and reads the input from the public mTxtEdit.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;

public class InviteFriendDialog extends BaseAlertDialog<InviteFriendDialog> {
    private View.OnClickListener positiveListener;
    @BindView(R.id.btn_neg)
    Button mBtnBeg;
    @BindView(R.id.btn_pos)
    Button mBtnPos;
    @BindView(R.id.txt_edit)
    public EditText mTxtEdit;
    private View.OnClickListener negativeListener;


    public InviteFriendDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Inflated with the application context, not the dialog's own context.
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.view_alertdialog, null);
        ButterKnife.bind(this, inflate);
        // The listeners are read only here, when the view is created. Setters called after that
        // change the fields but not the buttons.
        mBtnPos.setOnClickListener(positiveListener);
        mBtnBeg.setOnClickListener(negativeListener);

        return inflate;
    }


    //这里可以自己绑定事件
    public InviteFriendDialog setPositiveButton(View.OnClickListener positiveListener) {
        // A null listener is ignored, and any listener set earlier is kept.
        if (null != positiveListener)
            this.positiveListener = positiveListener;
        return this;
    }

    //这里可以自己绑定事件
    public InviteFriendDialog setNegativeButton(View.OnClickListener negativeListener) {
        // Same rule as the positive setter: null keeps the previous listener, and the call must
        // come before the view is created.
        if (null != negativeListener)
            this.negativeListener = negativeListener;
        return this;
    }
}
