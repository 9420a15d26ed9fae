/*
 * Shows a dialog with a user's avatar, nickname and one button; a tap on the button follows that
 * user, opens their home page, or sends a signed-out viewer to the login screen. Callers pass the
 * user id, slogan and display values through the setters, but only after onCreateView has bound
 * the views. What the button does depends on followState, which setFollow and a successful follow
 * request both update. Each network subscription started by follow is collected in mDisposables
 * and disposed when the dialog is dismissed.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.ZoomEnter.ZoomInBottomEnter;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.MasterClickItemResponse;
import com.evvivex.tv.ui.activity.HomePageActivity;
import com.evvivex.tv.ui.activity.LoginActivity;
import com.evvivex.tv.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>描述：打开标签跳转dialog </p>
 */


public class SloganFindFriendDialog extends BaseAlertDialog<SloganFindFriendDialog> {
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    /**
     * "0" or empty means not followed. Only those values make a tap send a follow request; any
     * other value opens the user's home page.
     */
    private String followState="";
    private String userid = "";
    private CompositeDisposable mDisposables;
    private String slogan = "";

    public SloganFindFriendDialog(Context context) {
        super(context);
    }

    /**
     * Inflates with the application context rather than the dialog's own context, binds the
     * fields, blocks dismissal on outside taps and sizes the dialog to 80% of the width.
     */
    @Override
    public View onCreateView() {
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_sloganfindfriend, null);
        ButterKnife.bind(this, inflate);
        setCanceledOnTouchOutside(false);
        widthScale(0.8f);
        showAnim(new ZoomInBottomEnter());
        return inflate;
    }
    /**
     * Like the other view setters, this needs onCreateView to have run first, because avatar,
     * tv_name and tv_follow stay null until ButterKnife binds them.
     */
    public void setAvatar(String url){
        GlideUtil.getInstance().loadRound(mContext,url,avatar);
    }
    public void setNickName(String name){
        tv_name.setText(name);
    }
    public void setFollow(String isfollow){
        followState=isfollow;
        setFollowState(isfollow);
    }
    public void setUserId(String userid){
        this.userid=userid;
    }
    public void setSlogan(String slogan){
        this.slogan=slogan;
    }
    @OnClick(R.id.tv_follow)
    public void onFollow(View view) {
        // A non-empty id from getUserId_2 counts as signed in; otherwise the slogan is saved as an
        // application property before the dialog closes and the login screen opens.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())){
            if (TextUtils.isEmpty(followState) || TextUtils.equals(followState,"0")){
                follow();
            }else{
                // The user is already followed, so the tap opens their page, passes userid under
                // the "user_id" key and closes the dialog.
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id",userid);
                mContext.startActivity(intent);
                dismiss();
            }
        }else{
            MyApplication.getInstance().setProperty("slogan",slogan);
            dismiss();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }
    @OnClick(R.id.iv_close)
    public void onClose(View view) {
        dismiss();
    }
    /**
     * Empty or "0" shows the follow label on the blue background; any other value, such as "1",
     * shows the followed text on the gray background.
     */
    public void setFollowState(String isfollow){
        if (TextUtils.isEmpty(isfollow)|| TextUtils.equals(isfollow,"0")){
            tv_follow.setText("关注");
            tv_follow.setBackgroundResource(R.drawable.background_blue_gradual_10);
        }else{
            tv_follow.setText("关注成功，查看个人主页");
            tv_follow.setBackgroundResource(R.drawable.background_darkgray_no_20);
        }

    }

    private void follow(){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        // Each request's subscription arrives in disposable and is added to mDisposables, so
        // dismissing the dialog cancels a request that is still in flight and its onSuccess no
        // longer runs.
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> data) {
                MasterClickItemResponse response = data.getData();
                // Status 1 marks the user as followed, so the next tap opens the home page; the
                // button is repainted from the status in every case, so status 0 becomes "0" and
                // keeps the follow label.
                if (response.getStatus()==1) followState="1";
                setFollowState(response.getStatus()+"");
            }

            // A failure leaves followState and the button unchanged, so the user can tap again.
            @Override
            public void onError(int code, String message) {

            }

        });
    }


    /**
     * Disposing after super.dismiss stops a pending follow response from updating the views of a
     * dismissed dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        cancelCompositeDisposable();
    }

    /**
     * The composite is created on first use, and created again after each cancel.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            // Nulling the field matters because a disposed CompositeDisposable disposes anything
            // added to it later, so reusing it would cancel new requests at once.
            mDisposables = null;
        }
    }
}
