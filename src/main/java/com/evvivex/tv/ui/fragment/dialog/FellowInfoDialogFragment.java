/*
 * Shows a bottom sheet with an anchor's avatar, nickname and a follow prompt, and lets the viewer
 * follow that anchor. onCreateDialog builds a screen-wide dialog, binds the views and fills them
 * from the anchorInfo parcelable in the arguments. Tapping follow sends the anchor's user id to
 * the follow API. On success it posts a follow MessageEvent on EventBus, sets isFollow and
 * dismisses. When the fragment stops without a successful follow, the listener receives continue.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.bean.CreateRoomBean;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播信息
 */

public class FellowInfoDialogFragment extends BaseDialogFragment {

    
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.text_follow)
    TextView textFollow;
    
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    /**
     * Captured in onCreateDialog and reused by initData as the context for image loading.
     */
    private Context mContext;
    private DialogListener listener;
    private CreateRoomBean.AnchorBean anchorInfo;
    
    /**
     * Set to true only by a successful follow response. onStop reads it to decide whether to
     * report continue.
     */
    private boolean isFollow = false;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        // This pixel width is passed to setLayout below, so the dialog fills the screen
        // horizontally.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_fellow, null);
        dialog.setContentView(dialogView);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Binding happens after the content view is set and before initData, which writes into
        // tvName, tvSign and ivUserHead.
        ButterKnife.bind(this,dialogView);
        initData();
        return dialog;
    }
    
    private void initData() {
        anchorInfo = getArguments().getParcelable("anchorInfo");
        // Reset on every dialog creation, so a follow from an earlier showing does not suppress
        // the continue callback.
        isFollow = false;
        // Without anchorInfo the views keep their layout defaults, and the follow button does
        // nothing.
        if (null != anchorInfo) {
            GlideUtil.getInstance().loadRound(mContext, anchorInfo.getAvatar(), ivUserHead);
    
            tvName.setText(anchorInfo.getNickname());
            // The prompt embeds AppConfig.APP_PREFIX_NAME through the %s placeholder.
            tvSign.setText(String.format("关注主播，不错过任何%s直播", AppConfig.APP_PREFIX_NAME));
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // onStop runs whenever the fragment stops, including after the follow-success dismiss.
        // isFollow is already true in that case, so continue is sent only when the user leaves
        // without following.
        if (!isFollow && listener != null) {
            listener.onComplete("continue");
        }
    }
    
    @OnClick(R.id.text_follow)
    public void onViewClicked() {
        if (null != anchorInfo) {
            getFollow(anchorInfo.getUser_id());
        }
    }
    
    protected void getFollow(String to_user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", to_user_id);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Hands the request's subscription to the base fragment's composite through
                // addCompositeDisposable.
                FellowInfoDialogFragment.this.addCompositeDisposable(d);
            }
            
            @Override
            public void onSuccess(BaseResponse<LiveSetBean> liveSetBeanBaseResponse) {
                EventBus.getDefault().post(new MessageEvent("follow", "1"));
                // isFollow is set before dismiss so that the onStop following the dismissal sees
                // the follow and skips continue.
                isFollow = true;
                FellowInfoDialogFragment.this.dismiss();
            }
            
            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }
}
