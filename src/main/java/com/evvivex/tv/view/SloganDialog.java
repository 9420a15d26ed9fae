/*
 * Builds a rounded alert dialog that shows a slogan and an avatar and offers two share buttons.
 * Each button copies the stored text to the clipboard and opens a messaging app. onCreateView
 * inflates and binds the layout, then sets the size, animations and listeners. setSlogan and
 * setAvatar write into views bound there, so they must run after the view exists, while setText
 * may be called at any time before a share button is tapped.
 */
package com.evvivex.tv.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.utils.FontsUtils;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.Util;

public class SloganDialog extends BaseAlertDialog<SloganDialog> {

    @BindView(R.id.tv_slogan)
    SpacingTextView tv_slogan;

    @BindView(R.id.ll_qq)
    View ll_qq;

    @BindView(R.id.ll_wx)
    View ll_wx;

    private String text;

    @BindView(R.id.avatar)
    ImageView mAvatar;

    public SloganDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {

        // Inflated with the application context. ButterKnife.bind then assigns the annotated
        // fields and the iv_close click handler.
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_slogan, null);
        ButterKnife.bind(this, inflate);

        // White background with corners of 5 dp converted to pixels.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));

        widthScale(0.8f);

        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());

        tv_slogan.setLetterSpacing(15);

        // If the app is missing, only a toast is shown and the clipboard is left unchanged.
        // Otherwise the text is copied under the label copyCode before the app's launch intent is
        // started.
        ll_qq.setOnClickListener(v -> {
            if (Util.isQQClientAvailable()) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("copyCode", text));
                Intent intent = mContext.getPackageManager().
                        getLaunchIntentForPackage("com.tencent.mobileqq");
                mContext.startActivity(intent);
            } else {
                Toasty.info(mContext, "请先安装QQ,再尝试").show();
            }
        });
        // Same flow as ll_qq, with the availability check and package name for the second app.
        ll_wx.setOnClickListener(v -> {
            if (Util.isWeixinAvilible()) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("copyCode", text));
                Intent intent = mContext.getPackageManager().
                        getLaunchIntentForPackage("com.tencent.mm");
                mContext.startActivity(intent);
            } else {
                Toasty.info(mContext, "请先安装微信,再尝试").show();
            }
        });

        return inflate;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * tv_slogan is assigned only by the binding in onCreateView, so calling this earlier hits a
     * null field.
     */
    public void setSlogan(String s) {
        tv_slogan.setText(s);
        FontsUtils.getInstance().setOcticons("medium", tv_slogan);
    }

    public void setAvatar(String image) {
        // Same ordering rule as setSlogan: mAvatar is set only once onCreateView has bound the
        // layout.
        GlideUtil.getInstance().loadRound(mContext, image, mAvatar);
    }

    @OnClick(R.id.iv_close)
    public void onClose(View view) {
        dismiss();
    }

}
