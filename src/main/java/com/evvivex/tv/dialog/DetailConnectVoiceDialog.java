/*
 * A dialog docked at the bottom of the screen that shows three tabbed pages for one room: recently
 * active users, mic requests and mic management. Each page is a fragment created from the roomId
 * argument. onCreateView inflates and binds the layout, then onStart styles the window and runs
 * initView and initListener. As a result, pages, tabs and the listener are rebuilt on every start.
 * initView links the ViewPager to the TabLayout, installs a custom view in each tab and collects
 * the title TextViews. refreshManagerTitle later rewrites those titles with counts taken from a
 * LinkMicData.
 */
package com.evvivex.tv.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.socket.RefreshReplyLinkmicMsg;
import com.evvivex.tv.ui.adapter.PagerFragmentAdapter;
import com.evvivex.tv.ui.fragment.ApplyConnectVoiceFragment;
import com.evvivex.tv.ui.fragment.ConnectVoiceManagerFragment;
import com.evvivex.tv.ui.fragment.RecentlyActiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 连麦详情的底部dialog
 */
public class DetailConnectVoiceDialog extends DialogFragment {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_connect_voice)
    ViewPager mVpConnectVoice;
    /**
     * Parallel to mFragments: index i of titles labels page i, and initView clears and refills
     * both lists on every start.
     */
    private List<CharSequence> titles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Title TextViews of the custom tab views, in tab order; refreshManagerTitle assumes index 0,
     * 1 and 2 match the three pages.
     */
    private List<TextView> mTvTitles;
    @BindView(R.id.l_root_view)
    LinearLayoutCompat mLRootView;
    private FragmentActivity mActivity;
    /**
     * Kept so initListener can remove the previous listener before adding a new one when onStart
     * runs again.
     */
    private TabLayout.BaseOnTabSelectedListener mTabSelectedListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.dialog_connect_voice_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // Removes the default dialog window background, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with full width and wrapped height makes the dialog a strip across the
        // bottom edge.
        params.gravity = Gravity.BOTTOM;
        // 设置宽度和高度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Both calls repeat on every start; the clears in initView and the removal in initListener
        // keep entries and listeners from piling up.
        initView();
        initListener();
    }


    @SuppressLint("SetTextI18n")
    private void initView() {
        // Expects arguments holding a String under roomId and a Serializable LinkMicData under
        // linkMicData, which may be null.
        String roomId1 = getArguments().getString("roomId");
        RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData = (RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData) getArguments().getSerializable("linkMicData");
        mTvTitles = new ArrayList<>();
        mTvTitles.clear();
        titles.clear();
        titles.add("最近活跃");
        titles.add("上麦申请");
        titles.add("连麦管理");
        mFragments.clear();
        mFragments.add(RecentlyActiveFragment.newInstance(roomId1));
        mFragments.add(ApplyConnectVoiceFragment.newInstance(roomId1));
        mFragments.add(ConnectVoiceManagerFragment.newInstance(roomId1));
        // Using the child fragment manager ties the page fragments to this dialog rather than to
        // the hosting activity.
        PagerFragmentAdapter vpAdapter = new PagerFragmentAdapter(getChildFragmentManager(), titles, mFragments);
        mVpConnectVoice.setAdapter(vpAdapter);
        // 缓存所有到Fragment
        mVpConnectVoice.setOffscreenPageLimit(mFragments.size());

        // The tabs are created from the pager here, so the custom views must be applied after this
        // call.
        mTabLayout.setupWithViewPager(mVpConnectVoice);
        for (int i = 0; i < vpAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // A missing tab or custom view is skipped, so mTvTitles can end up with fewer than
            // three entries.
            if (tab != null) {
                tab.setCustomView(R.layout.tab_custom_view);
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    mTvTitles.add(tvTitle);
                }
            }
        }
        // Shows the counts from the argument data right away, or plain labels when that data is
        // null.
        refreshManagerTitle(linkMicData);
    }

    @SuppressLint("SetTextI18n")
    public void refreshManagerTitle(RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData) {
        if (linkMicData != null) {
            for (int i = 0; i < mTvTitles.size(); i++) {
                TextView textView = mTvTitles.get(i);
                if (i == 0) {
                    textView.setText("最近活跃 " + linkMicData.getActive_total());
                } else if (i == 1) {
                    textView.setText("上麦申请 " + linkMicData.getReply_total());
                } else {
                    textView.setText("连麦管理 " + linkMicData.getLink_mic_total());
                }
            }
        } else {
            // With null data, each title falls back to its label without a count.
            for (int i = 0; i < mTvTitles.size(); i++) {
                TextView textView = mTvTitles.get(i);
                if (i == 0) {
                    textView.setText("最近活跃");
                } else if (i == 1) {
                    textView.setText("上麦申请");
                } else {
                    textView.setText("连麦管理");
                }
            }
        }
    }


    private void initListener() {
        // Removing the old listener first stops a duplicate from being added on each onStart.
        if (mTabSelectedListener != null) {
            mTabLayout.removeOnTabSelectedListener(mTabSelectedListener);
        }
        mTabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View selTabView = tab.getCustomView();
                if (selTabView != null) {
                    // Looks up tv_title inside the tab's custom view, the same id initView
                    // collected into mTvTitles.
                    TextView selTxt = selTabView.findViewById(R.id.tv_title);
                    selTxt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View unSelTabView = tab.getCustomView();
                if (unSelTabView != null) {
                    TextView unSelTxt = unSelTabView.findViewById(R.id.tv_title);
                    unSelTxt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        mTabLayout.addOnTabSelectedListener(mTabSelectedListener);
    }


    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }
}
