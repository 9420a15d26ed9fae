/*
 * Returns the data for the bottom tab bar as six parallel arrays: labels, normal icons, alternate
 * icons, selected icons, animation file names and the fragment class for each tab. Index i of
 * every array describes the same tab, so all six must keep five entries in the same order. Slot 2
 * is a placeholder with an empty label, transparent images, an empty animation name and
 * PublishFragment. Each call builds a new array, so a caller may change the result without
 * affecting later calls.
 */
package com.evvivex.tv.ui.fragment;

import com.evvivex.tv.R;

/**
 * Tabs数据库
 *
 */
public class TabDb {
    public static String[] getTabsTxt() {
        String[] tabs = {"首页", "直播", "", "消息", "我的"};
        return tabs;
    }

    public static int[] getTabsImg() {
        int[] tabs_img = {R.mipmap.tabbar_icon_home_default, R.mipmap.tabbar_icon_lb_default_1, R.color.transparent,
                R.mipmap.tabbar_icon_live_default_1, R.mipmap.tabbar_icon_mine_default_1};
        return tabs_img;
    }

    public static int[] getTabsFullImg() {
        int[] tabs_img = {R.color.transparent, R.mipmap.tabbar_icon_lb_default_2, R.color.transparent,
                R.mipmap.tabbar_icon_live_default_2, R.mipmap.tabbar_icon_mine_default_2};
        return tabs_img;
    }

    public static int[] getTabsImgLight() {
        int[] tabs_img = {R.mipmap.tabbar_icon_home_selected, R.mipmap.tabbar_icon_lb_selected, R.color.transparent,
                R.mipmap.tabbar_icon_live_selected, R.mipmap.tabbar_icon_mine_selected};
        return tabs_img;
    }

    public static String[] getTabsLottie() {
        String[] tabs_lottie = {"home_animation.json", "follow_animation.json", "", "startlive_animation.json", "my_animation.json"};
        return tabs_lottie;
    }

    public static Class[] getFragments() {
        Class[] fragments = {MainPagerFragment.class, MainLiveFragment.class, PublishFragment.class, MessageFragment.class, MainMineFragment.class};
        return fragments;
    }
}
