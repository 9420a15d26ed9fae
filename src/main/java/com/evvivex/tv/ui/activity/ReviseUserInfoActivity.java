/*
 * Lets the user edit either a nickname or a signature on one screen and save it to the server. The
 * mode is chosen by whether the "username" value read in parseInt is non-empty: nickname mode if
 * it is, signature mode otherwise. The same test is repeated in initView, in the save click and in
 * the success callback, so username must be set before those run. Saving sends a one-key map to
 * AppApiService.saveInfo. On success the value is stored as a MyApplication property, an
 * UpdatePersonalInfoEvent is posted, and the screen finishes with RESULT_OK. Each request's
 * Disposable is handed to addCompositeDisposable.
 */
package com.evvivex.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.entity.response.bean.NextRenickTimeBean;
import com.evvivex.tv.event.UpdatePersonalInfoEvent;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息的修改
 */

public class ReviseUserInfoActivity extends BaseActivity {
    /**
     * Set only in parseInt and never reassigned, so its non-emptiness fixes the screen's mode for
     * its whole life.
     */
    private String username;
    private String sign;
    /**
     * Captured when Save is clicked, so the success callback stores exactly the text that was
     * sent, even if the field was edited while the request ran.
     */
    private String nickname;
    private String signVal;

    @BindView(R.id.et_revise)
    TextInputEditText mEtRevise;
    @BindView(R.id.tv_bar_right)
    TextView mTvBarRight;
    @BindView(R.id.ll_revise_name)
    LinearLayout mLlReviseName;
    @BindView(R.id.ll_revise_sign)
    RelativeLayout mLlReviseSign;
    @BindView(R.id.txt_nums_limit)
    TextView mTxtNumsLimit;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.et_sign)
    TextInputEditText mEtSign;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);

        username = bundle.getString("username");
        sign = bundle.getString("sign");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_reviseuserinfo;
    }

    @Override
    protected void initView() {
        super.initView();
        if (!TextUtils.isEmpty(username)) {//昵称
            setUpBackToolbar(getString(R.string.revise_nickname));
            mLlReviseName.setVisibility(View.VISIBLE);
            mLlReviseSign.setVisibility(View.GONE);

            //用户昵称
            if (!TextUtils.isEmpty(username)) {
                mEtRevise.setText(username);
                mEtRevise.setSelection(username.length());
            } else {
                mEtRevise.setText("");
                mEtRevise.setSelection(0);
            }

            // The tip is only fetched in nickname mode; signature mode never shows tvPrompt's text
            // from the server.
            getPrompt();
        } else {//签名
            setUpBackToolbar(getString(R.string.revise_sign));
            mLlReviseName.setVisibility(View.GONE);
            mLlReviseSign.setVisibility(View.VISIBLE);

            //签名内容
            if (!TextUtils.isEmpty(sign)) {
                mEtSign.setText(sign);

                // Seeds the counter from the initial text, e.g. a 12-character signature shows
                // "12/250"; later edits update it through the TextWatcher.
                int len = sign.length();
                StringBuffer stringBuffer = new StringBuffer("" + len);
                stringBuffer.append("/250");
                mTxtNumsLimit.setText(stringBuffer);
                mEtSign.setSelection(sign.length());
            } else {
                mEtSign.setText("");
                mTxtNumsLimit.setText("0/250");
                mEtSign.setSelection(0);
            }
        }

        //保存
        mTvBarRight.setVisibility(View.VISIBLE);
        mTvBarRight.setText(getString(R.string.save));

    }

    //获取用户昵称提示文本
    private void getPrompt() {
        // Fetches the tip asynchronously with no parameters; errors are ignored, so tvPrompt keeps
        // whatever the layout gave it.
        AppApiService.getInstance().nextRenickTime(null, new NetObserver<BaseResponse<NextRenickTimeBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<NextRenickTimeBean> response) {
                tvPrompt.setText(response.getData().getTip());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        //保存用户的修改信息
        mTvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map holds a single key, "nickname" or "sign", picked by the same username
                // test as initView, so only the visible field is sent.
                Map<String, Object> param = new HashMap<>();
                if (!TextUtils.isEmpty(username)) {//用户昵称
                    nickname = mEtRevise.getText().toString();
                    param.put("nickname", nickname);
                } else {//签名
                    signVal = mEtSign.getText().toString();
                    param.put("sign", signVal);
                }

                AppApiService.getInstance().saveInfo(param, new NetObserver<BaseResponse<User>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<User> response) {

                        // Uses the same test as the click handler, and username cannot change in
                        // between, so the stored property matches the key that was sent.
                        if (!TextUtils.isEmpty(username)) {
                            MyApplication.getInstance().setProperty("nickname", nickname);
                            EventBus.getDefault().post(new UpdatePersonalInfoEvent("nickname"));
                            Toasty.info(mthis, "修改昵称成功").show();
                        } else {
                            MyApplication.getInstance().setProperty("sign", signVal);
                            EventBus.getDefault().post(new UpdatePersonalInfoEvent("sign"));
                            Toasty.info(mthis, "修改签名成功").show();
                        }

                        // The returned Intent carries no data; the caller only learns that a save
                        // succeeded, and the new value reaches other screens through the property
                        // and the event.
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }

                    // On failure the screen stays open with the text intact and a message is shown.
                    @Override
                    public void onError(int code, String desc) {
                        Toasty.info(mthis, TextUtils.isEmpty(desc) ? "保存失败" : desc).show();

                    }
                });
            }
        });

        //动态设置数字
        mEtSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the whole text after every change, including paste and delete, so the
                // counter never drifts; length counts UTF-16 chars.
                mTxtNumsLimit.setText(s.toString().length() + "/250");
            }
        });
    }

}
