/*
 * Shows a withdrawal confirmation built from strings in the launch bundle and submits it. parseInt
 * copies the extras into fields, and initView shows four of them. The submit button sends millet
 * and the account id to the cash endpoint, and on success returns to MyNewWalletActivity.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.CashAccountResponse;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CashSureInfoActivity extends BaseActivity {
    @BindView(R.id.tv_txqr_gz)
    TextView mTvTxQrGz;
    @BindView(R.id.tv_txqr_dz)
    TextView mTvDz;
    @BindView(R.id.tv_txqr_alipay)
    TextView mTvTxAlipay;
    @BindView(R.id.tv_txqr_name)
    TextView mTvTxName;
    @BindView(R.id.btn_tx_submit)
    Button mBtnSubmit;

    /**
     * Amount of balance to withdraw. It is shown on screen and also sent as "millet" in the
     * request.
     */
    private String millet;
    private String name;
    private String dzje;
    private String account;
    /**
     * Id of the withdrawal account, sent as "cash_account" and shown nowhere.
     */
    private String id;

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // Bundle.getString returns null for a missing key, leaving that field null.
        millet = bundle.getString("millet");
        name = bundle.getString("name");
        dzje = bundle.getString("dzje");
        account = bundle.getString("account");
        id = bundle.getString("id");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.qrxx));
        mTvTxQrGz.setText(millet);
        mTvDz.setText(dzje);
        mTvTxAlipay.setText(account);
        mTvTxName.setText(name);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each tap starts its own request with the values read in parseInt.
        mBtnSubmit.setOnClickListener((v) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("millet", this.millet);
            map.put("cash_account", id);
            AppApiService.getInstance().cash(map, new NetObserver<BaseResponse<CashAccountResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<CashAccountResponse> response) {

                    Toasty.info(mthis, "提现成功！").show();
                    Intent intent = new Intent(mthis, MyNewWalletActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP: if the wallet activity is already in the back
                    // stack, the activities above it, this one included, are finished and it is
                    // brought forward.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                @Override
                public void onError(int code, String message) {

                }
            });
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_txnext;
    }
}
