// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served: hears taps on the tabs.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
