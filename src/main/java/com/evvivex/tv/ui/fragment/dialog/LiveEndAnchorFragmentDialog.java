/*
 * Shows the anchor's end-of-live summary. It fetches income and audience figures for the room
 * named by the "roomId" argument and fills the bound views, or shows dash placeholders when
 * offline. The dialog is tied to the host activity: the close button or any dismissal finishes
 * that activity. Request disposables go to addCompositeDisposable, while the local
 * CompositeDisposable is disposed in onDismiss.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.bean.LiveIncomeBean;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.Util;
import com.evvivex.tv.widget.AvatarView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LiveEndAnchorFragmentDialog extends BaseDialogFragment {
    @BindView(R.id.iv_startlive_ready)
    ImageView ivStartLiveReady;
    @BindView(R.id.av_user_head)
    AvatarView avUserHead;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_liveIncome)
    TextView tvLiveIncome;
    @BindView(R.id.tv_live_duration)
    TextView tvLiveDuration;
    @BindView(R.id.tv_lookNum)
    TextView tvLookNum;
    @BindView(R.id.tv_likeNum)
    TextView tvLikeNum;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.new_add_fans_nums)
    TextView mNewAddFansNums;
    @BindView(R.id.tv_guzi)
    TextView tvGuzi;
    /**
     * Created lazily by addSubscription and torn down in onDismiss.
     */
    private CompositeDisposable compositeSubscription;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_end_anchor, null);
        Dialog mDialog = new Dialog(getActivity(), R.style.dialog_test);
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        initView();
        return mDialog;
    }

    private void initView() {
        Activity activity = getActivity();
        // Lets the host activity's content lay out behind the status bar while the summary is
        // shown.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        String roomid = getArguments().getString("roomId");
        // The currency unit label comes from app config, not from the response.
        tvGuzi.setText( AppConfig.APP_BALANCE_UNIT);
        // The request is sent only when the network check passes; otherwise the fields get
        // placeholders at once.
        if (Util.checkNetwork(getActivity())) {
            Map<String, Object> params = new HashMap<>();
            // The server expects the room under the key room_id.
            params.put("room_id", roomid);
            // Results arrive in onSuccess; onError leaves the views as laid out.
            AppApiService.getInstance().getLiveIncome(params, new NetObserver<BaseResponse<LiveIncomeBean>>(getActivity(), false) {

                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<LiveIncomeBean> incomeBeanBaseResponse) {
                    dealwith(incomeBeanBaseResponse);
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        } else {
            // Placeholder lengths differ per field, e.g. three dashes for the nickname and two for
            // income.
            tvLikeNum.setText("-");
            tvUserNick.setText("---");
            tvLiveDuration.setText("-");
            tvLiveIncome.setText("--");
            tvUserId.setText("-");
            tvLookNum.setText("-");
            mNewAddFansNums.setText("-");
        }

    }

    @SuppressLint("SetTextI18n")
    private void dealwith(BaseResponse<LiveIncomeBean> incomeBeanBaseResponse) {
        // Assumes the response carries data; numeric fields become text by appending an empty
        // string.
        LiveIncomeBean data = incomeBeanBaseResponse.getData();
        GlideUtil.getInstance().loadRound(getActivity(), data.getAvatar(), avUserHead);

        tvLikeNum.setText(data.getLive_like() + "");
        tvUserNick.setText(data.getNickname());
        tvLiveDuration.setText(data.getDuration());
        tvLiveIncome.setText(data.getProfit());
        // Example: user_id 1024 is shown as ID:1024.
        tvUserId.setText("ID:" + data.getUser_id());
        tvLookNum.setText(data.getTotal_audience() + "");
        mNewAddFansNums.setText(data.getNew_fans() + "");
        // The same avatar URL is loaded a second time, blurred, into ivStartLiveReady.
        GlideUtil.getInstance().loadBlurry(getActivity(), data.getAvatar(), 20, 20, ivStartLiveReady);

    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        // Closes the whole host activity, not just the dialog.
        getActivity().finish();
    }

    protected void addSubscription(Disposable subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeDisposable();
        }
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // isAdded guards against a null activity when the dismissal happens after the fragment has
        // detached.
        if (isAdded()) {
            getActivity().finish();
        }
        if (compositeSubscription != null) {
            // dispose cancels every pending request so late responses cannot reach released views;
            // the field is then nulled so addSubscription would start a fresh container.
            if (!compositeSubscription.isDisposed()) {
                compositeSubscription.dispose();
                compositeSubscription.clear();
                compositeSubscription = null;
            }
        }
    }
}
