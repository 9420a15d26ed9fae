package com.evvivex.tv.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsbridgeWebFragment;
import com.evvivex.tv.agentWebFile.NoTitleAgentWebFragment;
import com.evvivex.tv.base.BaseActivity;

/**
 * Opens an http(s) link inside the app, with a title bar (JsbridgeWebFragment). Extras: "url",
 * and "title", which is shown in the bar and may be empty. The back key goes back in the page
 * history first.
 */
public class AgnetWebViewActivity extends BaseActivity {

    protected NoTitleAgentWebFragment mWebFragment;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_agent_web;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = new Bundle();
        bundle.putString(NoTitleAgentWebFragment.URL_KEY, getIntent().getStringExtra("url"));
        bundle.putString(NoTitleAgentWebFragment.TITLE, getIntent().getStringExtra("title"));
        mWebFragment = createWebFragment(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_web_container, mWebFragment).commit();
    }

    protected NoTitleAgentWebFragment createWebFragment(Bundle bundle) {
        return JsbridgeWebFragment.getInstance(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebFragment != null && mWebFragment.onFragmentKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
