/*
 * Shows the user's phone number, read from the application property "phone", and opens
 * BindPhoneActivity in update mode to change it. The number is read in initView, put on screen in
 * initData, and read again whenever that activity returns under request code 291.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;

public class MinePhoneActivity extends BaseActivity {

    private int UPDATEPHONE = 291;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    private String phone;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mine_phone;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }


    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.mine_phone));
        phone = MyApplication.getInstance().getProperty("phone");
    }

    @Override
    protected void initData() {
        super.initData();
        tvPhoneNum.setText(phone);
    }


    public void updatephone(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "update");
        // Puts type "update" in the bundle and starts the activity for a result under UPDATEPHONE.
        gotoActivity(BindPhoneActivity.class, false, bundle, UPDATEPHONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rereads the property whatever the result code is, so a cancelled change simply
        // redisplays the stored number.
        if (requestCode == UPDATEPHONE) {
            phone = MyApplication.getInstance().getProperty("phone");
            tvPhoneNum.setText(phone);
        }
    }
}
