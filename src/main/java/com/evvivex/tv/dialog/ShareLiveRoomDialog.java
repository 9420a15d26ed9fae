/*
 * Shows a bottom-anchored, full-width share sheet with four buttons, each sharing one web link
 * built from a ShareResponse passed in the fragment arguments under the key "ShareResponse".
 * onCreateDialog inflates the view, binds the click handler, positions the window and then calls
 * initView, which reads the arguments and gets the UMShareAPI instance that onActivityResult
 * forwards results to. A click builds a UMWeb from the response, hands it to
 * UMengUtil.sharePlatform with the chosen SHARE_MEDIA target and a platform tag, and closes the
 * dialog. The bindings made here are released in onDestroyView.
 */
package com.evvivex.tv.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.ShareResponse;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.UMengUtil;
import com.evvivex.tv.utils.Util;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareLiveRoomDialog extends BaseDialogFragment {

    private ShareResponse mShareResponse;

    private FragmentActivity mActivity;

    private Unbinder mUnbinder;

    private UMShareAPI umShareAPI;


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The activity is kept because the click handler later uses it as the context for the
        // thumbnail image, the toasts and the share call.
        mActivity = getActivity();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_share_live_room, null);
        Dialog mBottomView = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        // The returned Unbinder is kept so onDestroyView can remove the click listeners set on the
        // four buttons.
        mUnbinder = ButterKnife.bind(this, view);
        mBottomView.setContentView(view);
        mBottomView.setCanceledOnTouchOutside(true);//点击外部Dialog消失
        Window window = mBottomView.getWindow();
        // A transparent window background lets the layout's own background show, while gravity
        // BOTTOM and width MATCH_PARENT make the sheet span the bottom edge of the screen.
        mBottomView.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;//可设置dialog的位置
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initView(mBottomView);
        return mBottomView;
    }


    private void initView(Dialog mBottomView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, or without that key, mShareResponse stays null and every share
            // button click returns early.
            mShareResponse = (ShareResponse) bundle.getSerializable("ShareResponse");
        }
        umShareAPI = UMShareAPI.get(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the activity result on to the UMShareAPI instance obtained in initView, so
        // onCreateDialog must already have run.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ibtn_qq, R.id.ibtn_qqspace, R.id.ibtn_wxfriend, R.id.ibtn_circle})
    public void onClick(View view) {
        // Returning here also skips dismiss, so the dialog stays open.
        if (mShareResponse == null) {
            return;
        }
        UMWeb web = new UMWeb(mShareResponse.getUrl());
        // An empty or null thumb URL leaves image null, which is still passed to setThumb; an
        // empty title or description leaves that field unset on the link.
        UMImage image = null;
        if (!TextUtils.isEmpty(mShareResponse.getThumb())) {
            image = new UMImage(mActivity, mShareResponse.getThumb());
        }
        web.setThumb(image);
        if (!TextUtils.isEmpty(mShareResponse.getTitle())) {
            web.setTitle(mShareResponse.getTitle());
        }
        if (!TextUtils.isEmpty(mShareResponse.getDescr())) {
            web.setDescription(mShareResponse.getDescr());
        }
        switch (view.getId()) {
            case R.id.ibtn_qq://QQ分享
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QQ, web, mShareResponse.getShare_key(),"qq");
                break;
            case R.id.ibtn_qqspace://QQ空间分享
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QZONE, web, mShareResponse.getShare_key(),"qzone");
                break;
            case R.id.ibtn_wxfriend://微信好友分享
                // Only this target checks that the app is installed first; the other three call
                // sharePlatform directly. The last argument is a short tag per platform: qq,
                // qzone, wx or friends.
                if (Util.isWeixinAvilible()) {
                    Toasty.info(mActivity, "正在打开微信请稍后").show();
                    UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN, web, mShareResponse.getShare_key(),"wx");
                } else {
                    Toasty.info(mActivity, "你没有安装微信").show();
                }
                break;
            case R.id.ibtn_circle://朋友圈分享
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, web, mShareResponse.getShare_key(),"friends");
                break;
        }
        // Runs after any of the four buttons, even when the install check failed and nothing was
        // shared.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
