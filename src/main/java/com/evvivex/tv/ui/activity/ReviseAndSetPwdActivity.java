/*
 * Lets the user set or change the login password. The stored isset_pwd property picks the mode:
 * "1" shows the old-password field and the change title; otherwise the field keeps its layout
 * visibility and the set title is used. Submit sends the new password, its confirmation and, if
 * entered, the old password to changePwd. The success dialog then records isset_pwd as "1" and
 * closes the screen.
 */
package com.evvivex.tv.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.CommonDialog;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ReviseAndSetPwdActivity extends BaseActivity {

    @BindView(R.id.ce_get_auth_code)
    EditText mLoginPwd;
    @BindView(R.id.ce_repeat_pwd)
    EditText mLoginSecondPwd;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.old_login_pwd)
    EditText mOldLoginPwd;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_revise_setpwd;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        String isset_pwd = MyApplication.getInstance().getProperty("isset_pwd");
        // Only the exact string "1" counts as already set; a missing property takes the
        // set-password branch.
        if (TextUtils.equals("1", isset_pwd)) {
            setUpBackToolbar(getString(R.string.modify_pwd));
            mOldLoginPwd.setVisibility(View.VISIBLE);
        } else {
            setUpBackToolbar(getString(R.string.modify_login_pwd));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvSubmit.setOnClickListener((View v) -> {
            String pwdFirst = mLoginPwd.getText().toString();
            String pwdSecond = mLoginSecondPwd.getText().toString();
            // The new password and its confirmation are sent untrimmed, as typed; only the old
            // password is trimmed.
            Map<String, Object> map = new HashMap<>();

            map.put("password", pwdFirst);
            map.put("confirm_password", pwdSecond);
            // old_password is added only when the trimmed field is non-empty, so an empty or
            // hidden field sends no such key.
            if (!TextUtils.isEmpty(mOldLoginPwd.getText().toString().trim())) {
                map.put("old_password", mOldLoginPwd.getText().toString().trim());
            }
            AppApiService.getInstance().changePwd(map, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    CommonDialog mDialog = new CommonDialog(mthis);
                    mDialog.setReviseButton((View dialogView) -> {
                        // The flag is written only when the dialog button is tapped, so reopening
                        // this screen afterwards shows the old-password field.
                        MyApplication.getInstance().setProperty("isset_pwd", "1");
                        mDialog.dismiss();
                        finish();
                    }).show();
                    // Customized after show(): the ll row is hidden and the single confirm text
                    // shows the server's message.
                    mDialog.mTxt.setText("确定");
                    mDialog.ll.setVisibility(View.GONE);
                    mDialog.mTxt.setVisibility(View.VISIBLE);
                    mDialog.mTvTips.setText(baseResponse.getMsg());
                }

                @Override
                public void onError(int code, String msg) {
                    Toasty.info(mthis, "设置密码：error").show();

                }
            });

        });
    }
}
