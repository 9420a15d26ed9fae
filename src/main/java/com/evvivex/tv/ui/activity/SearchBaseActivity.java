/*
 * A BaseActivity subclass that only reports 0 as its layout id.
 */
package com.evvivex.tv.ui.activity;

import com.evvivex.tv.base.BaseActivity;

public class SearchBaseActivity extends BaseActivity {
    @Override
    protected int getInflaterLayout() {
        return 0;
    }
}
