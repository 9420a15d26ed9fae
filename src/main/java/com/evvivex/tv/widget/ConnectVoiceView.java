/*
 * Wraps a TXCloudVideoView inflated from view_connect_voice so that a TXLivePlayer handed in from
 * outside can render into it. Every constructor funnels into the three-argument one, which
 * inflates and binds the layout, so setLivePlayer always finds mVideoView bound and attaches the
 * player's output to it.
 */
package com.evvivex.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.star.baselibrary.widget.SimpleLayout;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ConnectVoiceView extends SimpleLayout {

    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;

    private TXLivePlayer mLivePlayer = null;

    public ConnectVoiceView(Context context) {
        this(context, null);
    }

    public ConnectVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view= LayoutInflater.from(context).inflate(R.layout.view_connect_voice, this, true);
        ButterKnife.bind(this, view);
    }

    public void setLivePlayer(TXLivePlayer mLivePlayer) {
        this.mLivePlayer = mLivePlayer;
        // A null player is stored as given and nothing is attached.
        if (mLivePlayer != null) mLivePlayer.setPlayerView(mVideoView);
    }
}
