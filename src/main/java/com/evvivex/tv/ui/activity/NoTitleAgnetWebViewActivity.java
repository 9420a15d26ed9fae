package com.evvivex.tv.ui.activity;

import android.os.Bundle;

import com.evvivex.tv.agentWebFile.NoTitleAgentWebFragment;
import com.evvivex.tv.agentWebFile.NoTitleJsbridgeWebFragment;

/**
 * Like AgnetWebViewActivity, but the page fills the whole screen without a title bar
 * (NoTitleJsbridgeWebFragment); such a page closes itself through the navigateBack bridge call.
 */
public class NoTitleAgnetWebViewActivity extends AgnetWebViewActivity {

    @Override
    protected NoTitleAgentWebFragment createWebFragment(Bundle bundle) {
        return NoTitleJsbridgeWebFragment.getInstance(bundle);
    }
}
