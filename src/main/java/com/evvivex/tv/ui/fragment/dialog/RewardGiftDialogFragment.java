/*
 * Bottom sheet for sending a gift on a video, with an optional message. initView binds the views,
 * reads the gift and recipient details from the fragment arguments and shows them, and a text
 * watcher keeps a live character count of the message. Pressing send posts the gift id, recipient,
 * message and video id through AppApiService. On a success response that carries a message, it
 * shows that message, stores the returned bean value and closes the dialog.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.RewardResponse;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.InputMethodUtils;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RewardGiftDialogFragment extends BaseDialogFragment {


    private String icon, name, send_to_uid, giftId, video_id;
    private int price;

    @BindView(R.id.gift_icon)
    ImageView mGiftIcon;
    @BindView(R.id.gift_name)
    TextView mGiftName;
    @BindView(R.id.gift_money)
    TextView mGiftMoney;
    @BindView(R.id.input_say)
    EditText mInputSay;
    @BindView(R.id.input_textsize)
    TextView mTextSize;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        // The content must be set before initView, because ButterKnife.bind(this, dialog) looks
        // the views up inside the dialog.
        dialog.setContentView(R.layout.dialogfragment_rewardgift);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        // initView binds mInputSay, which initClickListener then uses, so this order matters.
        initView(dialog);
        initClickListener();

        return dialog;
    }

    private void initClickListener() {
        mInputSay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the message length in chars: typing "hello" shows "5", and clearing the
                // field shows "0".
                mTextSize.setText("" + s.toString().length());
            }
        });

    }

    private void initView(Dialog dialog) {
        ButterKnife.bind(this, dialog);
        // Missing string arguments fall back to "0" and a missing price to -1, so the dialog then
        // shows "-1" followed by the currency name instead of failing.
        icon = getArguments().getString("icon", "0");
        name = getArguments().getString("name", "0");
        price = getArguments().getInt("price", -1);
        send_to_uid = getArguments().getString("send_to_uid", "0");
        giftId = getArguments().getString("giftId", "0");
        video_id = getArguments().getString("video_id", "0");
        mInputSay.requestFocus();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the focused input stays in
        // view.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        GlideUtil.getInstance().loadRound(getActivity(), icon, mGiftIcon);
        mGiftName.setText(name);
        mGiftMoney.setText(price + AppConfig.CURRENCY_NAME);
    }

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send: //赠送
                // send_to_uid is sent as publish_user_id, and the message may be empty.
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("publish_user_id", send_to_uid);
                stringObjectMap.put("gift_id", giftId);
                stringObjectMap.put("message", mInputSay.getText().toString());
                stringObjectMap.put("video_id", video_id);

                AppApiService.getInstance().giveReward(stringObjectMap, new NetObserver<BaseResponse<RewardResponse>>
                        (getActivity(), false) {

                    @Override
                    public void disposable(Disposable d) {
                        // Passes the request's Disposable to the base class through
                        // addCompositeDisposable.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<RewardResponse> baseResponse) {
                        RewardResponse rewardResponse = baseResponse.getData();
                        // Everything below runs only when the response has a non-empty message;
                        // otherwise the dialog stays open and the bean value is not stored.
                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                            Toasty.info(getActivity(), baseResponse.getMsg()).show();
                            // Stores the response's bean value under the key "bean" in AppConfig.
                            AppConfig.getAppConfig().set(getActivity(), "bean", rewardResponse.getBean());
                            // 打开软键盘
                            if (!InputMethodUtils.isShowSoft(getActivity())) {
                                InputMethodUtils.toggleSoftKeyboardState(getActivity());
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                break;
        }
    }

}
