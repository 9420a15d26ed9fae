/*
 * A rounded dark dialog with one text line and a confirm button. The title and the button listener
 * are stored in fields and applied when the view is created; the title can also change afterwards.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;

public class LikeNumDialog extends BaseAlertDialog<LikeNumDialog> {
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv)
    TextView mTv;
    private View.OnClickListener positiveListener;
    private String mTitleText;

    public LikeNumDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_likenum, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#121A1E"), dp2px(5)));
        // Sizes the dialog to 80% of the screen width.
        widthScale(0.80f);
        // The listener is read once here, so setPositiveButton must be called before the view is
        // created.
        mTvSure.setOnClickListener(positiveListener);
        // Applies a title stored before the view existed; without one, the layout's own text
        // stays.
        if (!TextUtils.isEmpty(mTitleText)) {
            mTv.setText(mTitleText);
        }

        return inflate;
    }

    //设置展示的标题文字
    public void setTitle(String title) {
        // Null or empty titles are ignored, and the previous text is kept.
        if (!TextUtils.isEmpty(title)) {
            mTitleText = title;
            // mTv is null until onCreateView binds it, so an early call only stores the text for
            // onCreateView to apply.
            if (mTv != null) {
                mTv.setText(title);
            }
        }
    }


    //这里可以自己绑定事件
    public LikeNumDialog setPositiveButton(View.OnClickListener positiveListener) {
        if (null != positiveListener)
            this.positiveListener = positiveListener;
        return this;
    }
}
