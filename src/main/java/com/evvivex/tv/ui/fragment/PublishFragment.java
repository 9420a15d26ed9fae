/*
 * A fragment that only supplies the fragment_publish layout and does no view or event setup.
 */
package com.evvivex.tv.ui.fragment;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseFragment;

public class PublishFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }
}
