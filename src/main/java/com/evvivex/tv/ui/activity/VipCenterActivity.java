/*
 * Shows the VIP center page for the current user. Each time the screen resumes, it fetches the
 * user's profile, VIP state, purchasable plans and menu entries. It then fills the header, hands
 * the plans to the recycler adapter and rebuilds the menu rows from scratch. Tapping a plan opens
 * a confirmation dialog, and only confirming calls buyVip. A successful purchase updates the
 * header, caches the new status in application properties and posts two events so other screens
 * can refresh. A RechargeEvent from the event bus shows a prompt leading to the wallet screen, and
 * the toolbar's right button opens the purchase record screen.
 */
package com.evvivex.tv.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.BuyVipResponse;
import com.evvivex.tv.entity.response.VipCenterResponse;
import com.evvivex.tv.event.RechargeEvent;
import com.evvivex.tv.event.UpdatePersonalInfoEvent;
import com.evvivex.tv.event.VideoOpenVipEvent;
import com.evvivex.tv.ui.adapter.VipcenterRechargeAdapter;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.view.CommonDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Plan taps from the adapter arrive through onItemClick, and the toolbar button's clicks arrive
 * through onClick.
 */
public class VipCenterActivity extends BaseActivity implements View.OnClickListener, VipcenterRechargeAdapter.OnRecyclerViewItemClickListener, IEventBus {

    @BindView(R.id.tv_bar_right)
    TextView mTvBarRight;
    @BindView(R.id.vip_avatar)
    ImageView mAvatar;
    @BindView(R.id.vip_name)
    TextView mVipName;
    @BindView(R.id.vip_iv)
    ImageView mVipIv;
    @BindView(R.id.tv_un_open)
    TextView mTvUnOpen;
    @BindView(R.id.container_ll)
    LinearLayout mContainerLl;
    @BindView(R.id.recyclerview_pay)
    RecyclerView mRecyclerPay;

    /**
     * Created once in initView; each successful fetch replaces its data.
     */
    VipcenterRechargeAdapter vipcenterRechargeAdapter;
    /**
     * The latest plan list from the server, replaced on every successful fetch.
     */
    List<VipCenterResponse.VipsBean> vips;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false,0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.mine_vip));
        mTvBarRight.setVisibility(View.VISIBLE);
        // The right-hand toolbar label opens purchase records, the same entry that onClick
        // handles.
        mTvBarRight.setText("购买记录");
        mRecyclerPay.setLayoutManager(new LinearLayoutManager(mthis));
        vipcenterRechargeAdapter = new VipcenterRechargeAdapter(mthis);
        vipcenterRechargeAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerPay.setAdapter(vipcenterRechargeAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than initData reloads the page every time it returns to the
        // foreground, for example after a recharge done on another screen.
        AppApiService.getInstance().vipCenter(null, new NetObserver<BaseResponse<VipCenterResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the subscription with the activity's composite disposable lets it be
                // disposed together with the activity.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VipCenterResponse> response) {
                VipCenterResponse data = response.getData();
                // Both data and user are read without null checks, so a response missing either
                // throws here.
                VipCenterResponse.UserBean user = data.getUser();
                GlideUtil.getInstance().loadRound(mthis,user.getAvatar(),mAvatar);
                mVipName.setText(user.getNickname());
                String vip_status = user.getVip_status();
                // Only status "1" shows the VIP badge; TextUtils.equals accepts null, so a missing
                // status falls to the last branch and hides it, as "0" does.
                if (TextUtils.equals(vip_status,"0")){
                    mVipIv.setVisibility(View.GONE);
                }else if (TextUtils.equals(vip_status,"1")){
                    mVipIv.setVisibility(View.VISIBLE);
                }else {
                    mVipIv.setVisibility(View.GONE);
                }
                String vip_expire_str = user.getVip_expire_str();
                mTvUnOpen.setText(vip_expire_str);
                vips = data.getVips();

                vipcenterRechargeAdapter.setNewData(vips);

                List<VipCenterResponse.MenusBean> menus = data.getMenus();
                // Rows left from an earlier resume are removed first; without this, resuming twice
                // would show every menu entry twice.
                int childCount = mContainerLl.getChildCount();
                if (childCount >0){
                    mContainerLl.removeAllViews();
                }
                for (VipCenterResponse.MenusBean bean : menus) {
                    // Inflating with the parent but not attaching takes layout params from
                    // mContainerLl, while addView below does the actual attaching.
                    View inflate = LayoutInflater.from(mthis).inflate(R.layout.vipcenter_item, mContainerLl, false);
                    ImageView ivVip = inflate.findViewById(R.id.vip_iv);
                    TextView tvVip = inflate.findViewById(R.id.vip_tv);
                    ImageView ivArrowRight = inflate.findViewById(R.id.arrow_right);
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis,bean.getIcon(),ivVip);
                    tvVip.setText(bean.getName());
                    // A row with an empty or null url hides its arrow, but its click listener is
                    // still set below.
                    if (TextUtils.isEmpty(bean.getUrl())){
                        ivArrowRight.setVisibility(View.GONE);
                    }

                    inflate.setOnClickListener(v -> {
                        // The lambda captures this row's bean, so each row opens its own url.
                        JsToJumpUtil.getInstance().JsTo(bean.getUrl(), mthis, "", false);
                    });
                    mContainerLl.addView(inflate);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvBarRight.setOnClickListener(this);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_vipcenter;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Opens the record screen with type "buy" in the bundle.
        if (i == R.id.tv_bar_right) {  // 购买记录
            Bundle bundle = new Bundle();
            bundle.putString("type", "buy");
            gotoActivity(RechargeRecordActivity.class, false, bundle);
        }
    }

    @Override
    public void onItemClick(View view, String id, String name) {
        // The plan id is sent only when the user confirms; cancelling just closes the dialog.
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setPositiveButton(v -> {
            commonDialog.dismiss();
            buyVip(id);
        }).setNegativeButton(v -> commonDialog.dismiss()).show();
        commonDialog.mTxtSure.setText("确定");
        commonDialog.mTxtCancel.setText("取消");
        // The confirmation question includes the plan name passed in by the adapter.
        commonDialog.mTvTips.setText("确定要购买" + name + "吗？");
    }

    private void buyVip(String id) {
        // The server identifies the chosen plan by the "id" parameter alone.
        Map<String,Object> param = new HashMap<>();
        param.put("id",id);
        AppApiService.getInstance().buyVip(param, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> response) {
                BuyVipResponse data = response.getData();
                // The header is updated from the purchase response itself rather than by
                // refetching the whole page; the plan list and menus stay as they were.
                String vip_status = data.getVip_status();
                String vip_expire_str = data.getVip_expire_str();
                mTvUnOpen.setText(vip_expire_str);
                if (TextUtils.equals(vip_status,"0")){
                    mVipIv.setVisibility(View.GONE);
                }else if (TextUtils.equals(vip_status,"1")){
                    mVipIv.setVisibility(View.VISIBLE);
                }else {
                    mVipIv.setVisibility(View.GONE);
                }
                //修改保存缓存到本地
                MyApplication.getInstance().setProperty("vip_status",vip_status);
                MyApplication.getInstance().setProperty("vip_expire",vip_expire_str);
                // Other screens learn of the purchase through these two events; the second carries
                // the tag "buyvip".
                EventBus.getDefault().post(new VideoOpenVipEvent());
                EventBus.getDefault().post(new UpdatePersonalInfoEvent("buyvip"));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //充值提示
    @Subscribe
    public void onEvent(RechargeEvent event) {
        // Prompts the user that their diamond balance is too low: the positive button dismisses
        // and opens the wallet, and the negative button only dismisses.
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                gotoActivity(MyNewWalletActivity.class);
            }
        }).setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
        // The texts are set after show(), on the dialog's public view fields.
        commonDialog.mTvTips.setText("您的钻石不足，需要充值");
        commonDialog.mTxtSure.setText("确定");

    }
}
