/*
 * Plays one followed video full screen, using the video, a start position and a list position
 * taken from the intent extras. onCreate sets up the ListPlayer, tags playback in the shared
 * GSYVideoManager with MainFollowAdapter.TAG, and attaches DragCloseHelper to the root layout and
 * the player. A player click, a released touch on the player and a blank-area close all call
 * onBackPressed, which posts a PlayingEvent with the list position and the current playback
 * position before the screen closes. dispatchTouchEvent gives each touch to the drag helper first;
 * only touches it does not consume reach the views.
 */
package com.evvivex.tv.ui.activity;

import android.app.SharedElementCallback;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.PlayingEvent;
import com.evvivex.tv.ui.adapter.MainFollowAdapter;
import com.evvivex.tv.utils.DragCloseHelper;
import com.evvivex.tv.widget.ListPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注全屏播放视频
 */
public class FollowFullVideoActivity extends AppCompatActivity {
    LinearLayout mLayoutPlayerRoot;
    ListPlayer mListPlayer;

    private VideoInfo mVideoInfo;

    /**
     * Start position read from the seek extra; it is passed to setSeekOnStart only when it is
     * greater than 0, so the default of 0 starts from the beginning.
     */
    private long mSeek;

    /**
     * List position from the extras; it is sent back unchanged in the PlayingEvent.
     */
    private int mPosition;


    private DragCloseHelper dragCloseHelper;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_full_video);
        // Full-screen flag, plus a translucent navigation bar on API 19 and later, so the player
        // can cover the whole window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        mVideoInfo = getIntent().getParcelableExtra("videoInfo");
        mSeek = getIntent().getLongExtra("seek", 0);
        mPosition = getIntent().getIntExtra("position", 0);

        mListPlayer = findViewById(R.id.listPayer);
        mLayoutPlayerRoot = findViewById(R.id.layout_player_root);

        mListPlayer.setVideoInfo(mVideoInfo);
        mListPlayer.setVideoTitle(mVideoInfo.getMusic().getTitle());
        mListPlayer.setLooping(true);
        mListPlayer.setIsTouchWiget(false);
        mListPlayer.setThumbPlay(true);
        mListPlayer.setUpLazy(mVideoInfo.getVideo_url(), true, null, null, "");
        if (mSeek > 0) {
            mListPlayer.setSeekOnStart(mSeek);
        }
        GSYVideoManager.instance().setPlayTag(MainFollowAdapter.TAG);
        mListPlayer.setClickPlayerListener((clickPlayer, playState1) -> FollowFullVideoActivity.this.onBackPressed());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The transition name is set while the enter transition is postponed, so the
            // shared-element animation can match the player by the name "player".
            postponeEnterTransition();
            ViewCompat.setTransitionName(mListPlayer, "player");
            startPostponedEnterTransition();
        }

        mListPlayer.setPlayerBgColor(R.color.black);

        dragCloseHelper = new DragCloseHelper(this);
        // Shared-element mode is set before the views are handed to the helper, and the listener
        // is added in initListener right after.
        dragCloseHelper.setShareElementMode(true);

        dragCloseHelper.setDragCloseViews(mLayoutPlayerRoot, mListPlayer);

        initListener();
        // A touch let go on the player closes the screen, as a tap does; a drag never gets here,
        // since the drag helper takes it first. Returning false lets the touch continue to the
        // player.
        mListPlayer.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onBackPressed();
            }
            // Returning false leaves the event to the player, so the release still reaches it as
            // well.
            return false;
        });
    }
    protected void initListener() {
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public boolean intercept() {
                // false lets the helper handle every drag itself.
                return false;
            }

            @Override
            public void dragStart() {
            }

            @Override
            public void dragging(float percent) {
            }

            @Override
            public void dragCancel() {
            }

            @Override
            public void dragClose(boolean clickBlankClose) {
                // Only a close from a blank-area click leaves through onBackPressed; a call with
                // false does nothing in this listener.
                if (clickBlankClose) {
                    onBackPressed();
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each shared-element callback only logs its name under one tag and keeps the default
            // behaviour by calling super.
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);

                    Log.d("test enter b", "onSharedElementStart");
                }

                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);

                    Log.d("test enter b", "onSharedElementEnd");
                }

                @Override
                public void onRejectSharedElements(List<View> rejectedSharedElements) {
                    super.onRejectSharedElements(rejectedSharedElements);

                    Log.d("test enter b", "onRejectSharedElements");
                }

                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);

                    Log.d("test enter b", "onMapSharedElements");
                }

                @Override
                public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
                    Log.d("test enter b", "onCaptureSharedElementSnapshot");
                    return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
                }

                @Override
                public View onCreateSnapshotView(Context context, Parcelable snapshot) {
                    Log.d("test enter b", "onCreateSnapshotView");
                    return super.onCreateSnapshotView(context, snapshot);
                }

                @Override
                public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {
                    Log.d("test enter b", "onSharedElementsArrived");
                    super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed, so the playback position is read while this screen's
        // player is still active.
        EventBus.getDefault().post(new PlayingEvent(mPosition, GSYVideoManager.instance().getCurrentPosition()));
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate: the shared manager
        // resumes and startPlayLogic starts playback of the url set up in onCreate.
        GSYVideoManager.onResume(true);
        mListPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch consumed by the drag helper never reaches the player or its touch listener.
        if (dragCloseHelper.handleEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
