package com.evvivex.tv.agentWebFile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvivex.tv.R;

/**
 * The web page with a title bar: everything else is NoTitleAgentWebFragment's. The bar shows the
 * TITLE argument, or the page's own title when that argument is empty, and its back button goes
 * back in the page history before it closes the screen. The web view is added below the bar.
 */
public class AgentWebFragment extends NoTitleAgentWebFragment {

    private TextView mTvTitle;

    {
        // Replaces the parent's client before onViewCreated hands it to AgentWeb; it keeps the
        // parent's loadComplete call and adds the page title.
        mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    loadComplete();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mTvTitle != null && TextUtils.isEmpty(getArguments().getString(TITLE))) {
                    mTvTitle.setText(title);
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agentweb, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        View titleBar = view.findViewById(R.id.rl_web_title);
        // The parent lays the page out full screen, so the bar makes room for the status bar.
        titleBar.setPadding(0, mStatusHeight, 0, 0);
        mTvTitle = view.findViewById(R.id.tv_web_title);
        String title = getArguments().getString(TITLE);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        view.findViewById(R.id.tv_web_back).setOnClickListener(v -> {
            if (!mAgentWeb.back()) {
                getActivity().finish();
            }
        });
    }
}
