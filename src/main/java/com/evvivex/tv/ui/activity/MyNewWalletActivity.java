/*
 * Shows the wallet as a two-page ViewPager whose fragments this activity supplies through
 * TabPagerAdapter's listener callback. initView sets up the pager so neighbouring pages show at
 * its sides, then attaches the adapter with page titles from the follow_tab array.
 */
package com.evvivex.tv.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.ui.adapter.TabPagerAdapter;
import com.evvivex.tv.ui.fragment.IncomeMoneyFragment;
import com.evvivex.tv.ui.fragment.RechargeMoneyFragment;

import java.util.Arrays;

public class MyNewWalletActivity extends BaseActivity implements TabPagerAdapter.TabPagerListener{

    @BindView(R.id.vp_wallet)
    ViewPager vpWallet;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false,0.3f)
                .navigationBarColor(R.color.black).init();
    }



    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_wallet;
    }


    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("我的钱包");
        // Turning clipping off and adding 16dp of side padding lets the edges of the neighbouring
        // pages show, and the pages sit 8dp apart.
        vpWallet.setClipToPadding(false);
        vpWallet.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
        vpWallet.setPageMargin(SizeUtils.dp2px(8));

        String[] stringArray = getResources().getStringArray(R.array.follow_tab);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 2, Arrays.asList(stringArray),true);
        pagerAdapter.setListener(this);
        vpWallet.setAdapter(pagerAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Position 0 gives the recharge fragment and 1 the income fragment; any other position gets an
     * empty Fragment.
     */
    @Override
    public Fragment getFragment(int position) {
        switch (position){
            case 0:
                return new RechargeMoneyFragment();
            case 1:
                return new IncomeMoneyFragment();
        }
        return new Fragment();
    }

}
