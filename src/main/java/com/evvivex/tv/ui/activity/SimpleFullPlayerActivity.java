/*
 * Hosts a GSY video player in a full-screen immersion bar, sets it up and starts it in initView,
 * then ties it to the activity lifecycle. Pause and resume go straight to the player, and destroy
 * releases every video held by the shared GSYVideoManager. The cover image stays over the player
 * until the player reports that it is prepared.
 */
package com.evvivex.tv.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.utils.GlideUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays one downloaded video full screen, from MyDownloadVideoActivity. Extras: "videopath" (the
 * local file), "videotitle" (shown in the player's title bar) and "cover_url" (shown until the
 * video is ready). Playback starts at once; the player's back button closes the screen.
 */
public class SimpleFullPlayerActivity extends BaseActivity {

    private StandardGSYVideoPlayer videoPlayer;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_simple_full_player;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fullScreen(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        videoPlayer = findViewById(R.id.video_player);
        ImageView ivCover = findViewById(R.id.iv_cover);
        String coverUrl = getIntent().getStringExtra("cover_url");
        // A missing or empty cover URL hides the cover at once, so the prepared callback below
        // only matters when a cover was loaded.
        if (TextUtils.isEmpty(coverUrl)) {
            ivCover.setVisibility(View.GONE);
        } else {
            GlideUtil.getInstance().loadUrlNoDefaultImg(this, coverUrl, ivCover);
        }
        // No cache directory or headers are passed, and the title given here is the one the title
        // view below shows.
        videoPlayer.setUpLazy(getIntent().getStringExtra("videopath"), false, null, null, getIntent().getStringExtra("videotitle"));
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        // The fullscreen toggle is hidden because the screen is already full screen.
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                ivCover.setVisibility(View.GONE);
            }
        });
        // Playback starts only after the callback is set, so onPrepared is always there to hide
        // the cover.
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases all videos in the shared manager, not only this screen's player.
        GSYVideoManager.releaseAllVideos();
    }
}
