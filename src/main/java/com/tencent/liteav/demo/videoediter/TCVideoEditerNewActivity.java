/*
 * Runs the video edit screen. It takes the shared TXVideoEditer and trim range from the
 * TCVideoEditerWrapper singleton, loops a preview inside a FrameLayout, and lets the user pick,
 * trim and mix background music. From here the user can also open the effect, cover and sticker
 * screens and then generate the final file. Music settings are read from SharedPreferences at
 * start and later from EventBus music_message events, and both paths set the editer's BGM, the two
 * volume seek bars and the BGM range panel in a similar way. mCurrentState ties playback and
 * generation together: startPlay sets 1, stopPlay sets 4, startGenerateVideo sets 8, and
 * completion or cancel sets 0, and onPause and the phone listener read it to stop work. After a
 * successful generate, a thumbnail is written on a background thread, the publish screen is opened
 * by intent action, and clearConfig releases the editer and empties the shared managers and stored
 * music keys.
 */
package com.tencent.liteav.demo.videoediter;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.MusicEvent;
import com.tencent.liteav.demo.common.utils.FileUtils;
import com.tencent.liteav.demo.common.view.TCBGMRecordPannel;
import com.tencent.liteav.demo.common.view.VideoWorkProgressFragment;
import com.tencent.liteav.demo.ugccommon.DialogUtil;
import com.tencent.liteav.demo.ugccommon.TCEditerUtil;
import com.tencent.liteav.demo.videoediter.bubble.TCBubbleViewInfoManager;
import com.tencent.liteav.demo.videoediter.common.widget.TidalPatAdjustSeekBar;
import com.tencent.liteav.demo.videoediter.filter.TCStaticFilterViewInfoManager;
import com.tencent.liteav.demo.videoediter.motion.TCMotionViewInfoManager;
import com.tencent.liteav.demo.videoediter.paster.TCPasterActivity;
import com.tencent.liteav.demo.videoediter.paster.TCPasterViewInfoManager;
import com.tencent.liteav.demo.videoediter.time.TCTimeViewInfoManager;
import com.tencent.liteav.demo.videoediter.util.EffectEditer;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TCVideoEditerNewActivity extends FragmentActivity implements View.OnClickListener, TCVideoEditerWrapper.TXVideoPreviewListenerWrapper, TXVideoEditer.TXVideoGenerateListener {
    /**
     * Values used here: 0 idle or generation ended, 1 previewing, 4 preview stopped, 8 generating;
     * stopPlay also treats 2 and 3 as playing states.
     */
    private int mCurrentState = 0; // 编辑页面状态，预览，合成，结束
    private TXVideoEditer mTXVideoEditer;  // SDK 核心类，视频编辑类
    private FrameLayout editerFlVideo;  //视频预览
    private ImageView ivPreviewBack;   //退出
    private LinearLayout llMusicCut, llMusicAdjust, llMusicChoice, llRecordEffects, llRecordCover, llFilterRecord;
    private LinearLayout llTopMusicCtrl; //音乐切割和调整Layout
    private LinearLayout llTags; //标签
    private TextView textNextStep;  //下一步
    private RelativeLayout rlBottomCtrl, rlEditMusic;  //底部Layout和音乐调整Layout
    private ImageView ivMusicConfirm, ivMusicUserHead;
    /**
     * Progress maps to volume as progress / 100, so 50 gives 0.5; setCanScroll decides which of
     * the two bars the user may move.
     */
    private  TidalPatAdjustSeekBar SBVolumeOriginal, SBVolumebackground; //原声和背景声音seek
    private VideoWorkProgressFragment mWorkLoadingProgress; // 生成作业的进度条弹框
    private KeyguardManager mKeyguardManager;
    /**
     * Comes from the key_video_editer_path extra; it is passed to the cover screen and deleted
     * after a successful generate when the video type is 3.
     */
    private String mRecordProcessedPath;
    /**
     * Set only by the cover screen result; when non-empty it replaces the generated thumbnail as
     * the cover sent to the publish screen.
     */
    private String coverPath;
    private String mVideoOutputPath; //生成后视频的输出路径
    private TCBGMRecordPannel tcEditBgmPannel;
    /**
     * -1 means no resolution extra was passed, which makes generation use 720P plus the custom
     * bitrate if one was given.
     */
    private int mVideoResolution;  //传进来的分辨率
    private int mCustomBitrate;  //自定义码率
    private int mVideoFrom;  // 视频源
    /**
     * Length of the trimmed clip; preview, the BGM panel range and generation all use the range
     * 0..mVideoDuration.
     */
    private long mVideoDuration;  //视频时长
    private long mBgmEndTime, mBGMStartTime; //背景音乐开始和结束时间
    private String mBGMPath;       //背景音乐路径
    private String mBGMName;    //背景音乐名称
    private String mBGMMusicId;
    /**
     * Read with MediaPlayer in milliseconds; previewBGM leaves it unchanged when reading fails,
     * while onMessageEvent sets it to 0.
     */
    private int  mBgmDuration;       //背景音乐时长
    private String isCut = "";   //为"is_cut"时保留原声音量
    private TXPhoneStateListener mPhoneListener;
    /**
     * True between onResume and onPause; the phone listener restarts preview only while this is
     * set.
     */
    private boolean mIsResumed;

    /**
     * Views are looked up before listeners are attached and before initData, which sets seek bar
     * state and may finish the activity when the shared editer is missing.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_editer_new);
        initView();
        initListener();
        initData();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        editerFlVideo = (FrameLayout) findViewById(R.id.editer_fl_video);
        ivPreviewBack = (ImageView) findViewById(R.id.iv_previewBack);
        llMusicCut = (LinearLayout) findViewById(R.id.ll_music_cut);
        llMusicAdjust = (LinearLayout) findViewById(R.id.ll_music_adjust);
        llMusicChoice = (LinearLayout) findViewById(R.id.ll_music_choice);
        llRecordEffects = (LinearLayout) findViewById(R.id.ll_record_effects);
        llRecordCover = (LinearLayout) findViewById(R.id.ll_record_cover);
        llFilterRecord = (LinearLayout) findViewById(R.id.ll_filter_record);
        llTopMusicCtrl = (LinearLayout) findViewById(R.id.ll_top_music_ctrl);
        llTags = (LinearLayout) findViewById(R.id.ll_tags);
        textNextStep = (TextView) findViewById(R.id.text_next_step);
        ivMusicUserHead = (ImageView) findViewById(R.id.iv_music_user_head);
        tcEditBgmPannel = (TCBGMRecordPannel) findViewById(R.id.tc_edit_bgm_pannel);
        rlBottomCtrl = (RelativeLayout) findViewById(R.id.rl_bottom_ctrl);
        ivMusicConfirm = (ImageView) findViewById(R.id.iv_music_confirm);
        rlEditMusic = (RelativeLayout) findViewById(R.id.rl_edit_music);
        SBVolumeOriginal = (TidalPatAdjustSeekBar) findViewById(R.id.seek_bar_volume_original);
        SBVolumebackground = (TidalPatAdjustSeekBar) findViewById(R.id.seek_bar_volume_background);
    }

    private void initListener() {
        ivPreviewBack.setOnClickListener(this);
        llMusicCut.setOnClickListener(this);
        llMusicAdjust.setOnClickListener(this);
        llMusicChoice.setOnClickListener(this);
        llRecordEffects.setOnClickListener(this);
        llRecordCover.setOnClickListener(this);
        llFilterRecord.setOnClickListener(this);
        llTags.setOnClickListener(this);
        textNextStep.setOnClickListener(this);
        ivMusicConfirm.setOnClickListener(this);
        initPhoneListener();
        // Original-audio bar: each progress change is sent straight to the editer.
        SBVolumeOriginal.setOnAdjustSeekBarScrollListener(new TidalPatAdjustSeekBar.OnAdjustSeekBarScrollListener() {
            @Override
            public void onEventDown() {

            }

            @Override
            public void onEventUp( int progress) {

            }

            @Override
            public void onProgress(int progress) {
                if (mTXVideoEditer != null) {
                    // Progress 0 sends exactly 0f; any other value is divided by 100, so 75
                    // becomes 0.75.
                    if (progress != 0){
                        mTXVideoEditer.setVideoVolume(progress / 100f);
                    }else{
                        mTXVideoEditer.setVideoVolume(0f);
                    }
                }
            }
        });
        SBVolumebackground.setOnAdjustSeekBarScrollListener(new TidalPatAdjustSeekBar.OnAdjustSeekBarScrollListener() {
            @Override
            public void onEventDown() {

            }

            @Override
            public void onEventUp( int progress) {

            }

            // Same mapping as the original-audio bar, applied to the background music volume.
            @Override
            public void onProgress(int progress) {
                if (mTXVideoEditer != null){
                    if (progress != 0){
                        mTXVideoEditer.setBGMVolume(progress / 100f);
                    }else{
                        mTXVideoEditer.setBGMVolume(0f);
                    }

                }
            }
        });
        // The panel reports the chosen music range; the fields and the editer change only when the
        // editer exists, so the two stay in step.
        tcEditBgmPannel.setOnBGMChangeListener(new TCBGMRecordPannel.BGMChangeListener() {
            @Override
            public void onBGMTimeChanged(long startTime, long endTime) {
                LogUtils.eTag("=====","startTime=>"+startTime+",endTime=>"+endTime);
                if (mTXVideoEditer != null){
                    mBGMStartTime = startTime;
                    mBgmEndTime = endTime;
                    mTXVideoEditer.setBGMStartTime(startTime,endTime);
                }
            }

            @Override
            public void onClickConfirm() {
                // Confirm on the panel calls the same toggle as the cut button, which hides the
                // panel because it is showing.
                cutMusic();
            }
        });
    }

    /**
     * Music chosen earlier is restored from the keys music_id, music_name, music_path,
     * music_start_time and music_end_time; empty or zero defaults mean no music.
     */
    private void initData() {
        //获取背景音乐
        mBGMMusicId = SPUtils.getInstance().getString("music_id", "");
        mBGMName = SPUtils.getInstance().getString("music_name", "");
        mBGMPath = SPUtils.getInstance().getString("music_path", "");
        mBGMStartTime = SPUtils.getInstance().getLong("music_start_time",0);
        mBgmEndTime = SPUtils.getInstance().getLong("music_end_time",0);

        TCVideoEditerWrapper editerInfo = TCVideoEditerWrapper.getInstance();
        mTXVideoEditer = editerInfo.getEditer();
        // Both the editer and its video info must already be in the wrapper; otherwise the screen
        // shows a toast and closes.
        if (mTXVideoEditer == null || editerInfo.getTXVideoInfo() == null) {
            Toast.makeText(this, "状态异常，结束编辑", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        long cutFromTime = editerInfo.getCutterStartTime();
        long cutToTime = editerInfo.getCutterEndTime();
        // Example: a cut from 2000 to 12000 gives 10000; when start and end are equal the
        // difference is 0 and the full video duration from the info is used instead.
        long duration = cutToTime - cutFromTime;
        //默认获取duration在非0的情况下
        if (0 != duration) {
            mVideoDuration = duration;
        } else {
            mVideoDuration = editerInfo.getTXVideoInfo().duration;
        }
        // The editer and the wrapper are both set to the range 0..mVideoDuration, so preview and
        // generation work on the same length.
        mTXVideoEditer.setCutFromTime(0, mVideoDuration);
        editerInfo.setCutterStartTime(0, mVideoDuration);
        mVideoResolution = getIntent().getIntExtra("resolution", -1);
        mCustomBitrate = getIntent().getIntExtra("record_config_bite_rate", 0);
        // Type defaults to 4; only type 3 causes mRecordProcessedPath to be deleted after
        // generation.
        mVideoFrom = getIntent().getIntExtra("type", 4);
        mRecordProcessedPath = getIntent().getStringExtra("key_video_editer_path");
        // Null when the extra is absent; later checks call TextUtils.isEmpty before equals.
        isCut = getIntent().getStringExtra("key_video_editer_cut");
        mKeyguardManager = (KeyguardManager) getApplicationContext().getSystemService(
                Context.KEYGUARD_SERVICE);
        // Loads the avatar from app config into the music head view, cropped to a circle, with the
        // default head as placeholder and error image.
        Glide.with(this).load(AppConfig.getAppConfig().get(this,"avatar")).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_head).error(R.drawable.default_head)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).circleCrop()).into(ivMusicUserHead);
        // Binds the preview before previewBGM configures music on the editer.
        initPlayerLayout();
        previewBGM();
    }

    /**
     * Applies the restored music state, clearing any earlier BGM first. With a path, the music
     * loops from mBGMStartTime to mBgmEndTime at half volume, original audio is muted with its bar
     * locked, and the panel gets the file length. Without a path, isCut becomes is_cut, the cut
     * button is dimmed, both editer volumes are 0.5, and only the original-audio bar can move.
     */
    private void previewBGM() {
        mTXVideoEditer.setBGM(null);
        if (!TextUtils.isEmpty(mBGMPath)) {
            llMusicCut.setAlpha(1f);
            mTXVideoEditer.setBGM(mBGMPath);
            mTXVideoEditer.setBGMLoop(true);
            mTXVideoEditer.setBGMStartTime(mBGMStartTime, mBgmEndTime);
            mTXVideoEditer.setBGMVolume(0.5f);
            mTXVideoEditer.setVideoVolume(0f);
            mTXVideoEditer.setBGMAtVideoTime(0);
            // A short-lived MediaPlayer is prepared only to read the file length, and it is
            // released in finally whether or not prepare threw.
            MediaPlayer mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(mBGMPath);
                mMediaPlayer.prepare();
                mBgmDuration = mMediaPlayer.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mMediaPlayer.release();
            }
            tcEditBgmPannel.setBgmDuration(mBgmDuration);
            //默认原声为0且不可调,背景音为50;
            SBVolumeOriginal.setCanScroll(false);;
            SBVolumeOriginal.setProgress(0f);
            SBVolumebackground.setCanScroll(true);;
            SBVolumebackground.setProgress(50);
            // The panel range is placed from the stored start time over the video's length.
            tcEditBgmPannel.resetRangePos(mBGMStartTime,mVideoDuration);
        } else {
            //置灰音乐切割
            isCut = "is_cut";
            // Alpha 0.6 also acts as the disabled flag: onClick opens the cut panel only when the
            // alpha is exactly 1.
            llMusicCut.setAlpha(0.6f);
            //如果没背景音乐，原声可调，背景音不可调
            mTXVideoEditer.setBGMVolume(0.5f);
            mTXVideoEditer.setVideoVolume(0.5f);
            SBVolumeOriginal.setCanScroll(true);;
            SBVolumeOriginal.setProgress(50);
            SBVolumebackground.setCanScroll(false);;
            SBVolumebackground.setProgress(50);
        }
    }

    /**
     * 准备删除背景音乐
     */
    private void prepareToDeleteBGM() {

        // On confirm, the path and the editer's BGM are cleared, preview restarts over the whole
        // clip, and the video volume is then set to 0.
        new AlertDialog.Builder(this).setTitle("提示").setCancelable(false)
                .setMessage("确定清除已添加的背景音乐？")
                .setPositiveButton("确定清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mBGMPath = null;  // 清除指定路径的音乐
                        mTXVideoEditer.setBGM(null);
                        restartPlay();
                        mTXVideoEditer.setVideoVolume(0f);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    // 音乐调整和隐藏
    private void musicConfig() {
        // Each later line reads isShown after the first toggle, so the other controls hide exactly
        // when the music panel becomes visible and come back when it hides.
        rlEditMusic.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        rlBottomCtrl.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        llTopMusicCtrl.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        ivPreviewBack.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
    }

    //音乐切割
    private void cutMusic() {
        if (!tcEditBgmPannel.isShown()) {
            tcEditBgmPannel.setVisibility(View.VISIBLE);
            // Slides the range slider up from below; before layout its height is 0, so 200dp is
            // used as the starting offset instead.
            ObjectAnimator mAnimator2 = ObjectAnimator.ofFloat(
                    tcEditBgmPannel.getRangeSlider(), View.TRANSLATION_Y, tcEditBgmPannel.getRangeSlider().getHeight() == 0 ? SizeUtils
                            .dp2px(200)
                            : tcEditBgmPannel.getRangeSlider().getHeight(), 0);
            mAnimator2.setDuration(300);
            mAnimator2.start();
        } else {
            tcEditBgmPannel.setVisibility(View.GONE);
        }
        // Read after the toggle, so the bottom, top and back controls are hidden while the panel
        // shows.
        rlBottomCtrl.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
        llTopMusicCtrl.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
        ivPreviewBack.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
    }

    private void initPhoneListener() {
        // Registered once; onDestroy unregisters it with LISTEN_NONE.
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    @Override
    public void onPreviewProgressWrapper(int time) {
    }

    @Override
    public void onPreviewFinishedWrapper() {
        // Loops the preview: when playback reaches the end, it is stopped and started again over
        // the whole clip.
        stopPlay();
        startPlay(0, mVideoDuration);
    }

    //合成进度
    @Override
    public void onGenerateProgress(final float progress) {

        // Posted to the UI thread because it updates the dialog; progress is scaled to a
        // percentage, so 0.42 shows as 42.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWorkLoadingProgress.setProgress((int) (progress * 100));
            }
        });
    }

    //合成结束
    @Override
    public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // retCode 0 is success: effects are cleared and the thumbnail task carries the
                // flow on, with the progress dialog kept open until the publish screen is started.
                if (result.retCode == 0) {
                    EffectEditer.getInstance().clear();
                    createThumbFile(result);
                } else {
                    mWorkLoadingProgress.dismiss();
                    Toast.makeText(TCVideoEditerNewActivity.this, result.descMsg,
                            Toast.LENGTH_SHORT).show();
                }
                switch (result.retCode) {
                    case -5:
                        break;
                }
                // Reset on both success and failure, so onPause and the phone listener stop
                // treating the screen as generating.
                mCurrentState = 0; // 合成结束
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;

        // While the lock screen restricts input, preview is neither registered for callbacks nor
        // restarted.
        if (!mKeyguardManager.inKeyguardRestrictedInputMode()) {
            TCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
            restartPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResumed = false;
        // Callbacks are removed before preview stops, and a generation still running is cancelled
        // when the screen leaves the front.
        TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
        stopPlay();
        if (mCurrentState == 8) { // 正在合成
            stopGenerate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // Matches the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds the editer's preview to this screen's FrameLayout; onActivityResult calls it again
     * after each child screen returns.
     */
    private void initPlayerLayout() {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = editerFlVideo;
        param.renderMode = 2;
        mTXVideoEditer.initWithPreview(param);
    }

    /**
     * Stops first, then plays the whole clip from 0 to mVideoDuration.
     */
    public void restartPlay() {
        stopPlay();
        startPlay(0, mVideoDuration);
    }

    /**
     * Sets state 1 only when the editer exists; otherwise nothing changes.
     */
    public void startPlay(long startTime, long endTime) {
        if (mTXVideoEditer != null) {
            //从startTime到endTime播放
            mTXVideoEditer.startPlayFromTime(startTime, endTime);
            mCurrentState = 1; // 播放中
        }
    }

    public void stopPlay() {
        // 状态为1~4时才停止预览
        if (mCurrentState == 2
                || mCurrentState == 1
                || mCurrentState == 4
                || mCurrentState == 3) {

            mTXVideoEditer.stopPlay();
            mCurrentState = 4;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every returning child screen re-binds the preview to this activity's view before any
        // result code is checked.
        initPlayerLayout();

        // 封面设置返回
        if (requestCode == 20417
                && resultCode == 20418) {
            if (data != null) {
                coverPath = data.getStringExtra("coverPath");
            }
        }

    }

    /**
     * Delivered on the main thread by EventBus. Only events flagged music_message are handled, and
     * their object is cast to MusicEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        if (event.flag.equals("music_message")) {
            // The old music is cleared in the editer and in the wrapper before the new path is
            // saved to the wrapper.
            mTXVideoEditer.setBGM(null);
            TCVideoEditerWrapper.getInstance().saveBGM(null);
            mBGMPath = ((MusicEvent) (event.object)).getPath();
            mBGMName = ((MusicEvent) (event.object)).getName();
            mBGMMusicId = ((MusicEvent) (event.object)).getMusic_id();
            TCVideoEditerWrapper.getInstance().saveBGM(mBGMPath);
            // Empty path: the cut button is dimmed and the editer keeps no BGM, because it was
            // cleared above.
            if (TextUtils.isEmpty(mBGMPath)) {
                llMusicCut.setAlpha(0.6f);
                return;
            }
            llMusicCut.setAlpha(1f);
            // A non-zero result shows a format error dialog, but the setup below still runs.
            int result = mTXVideoEditer.setBGM(mBGMPath);
            mTXVideoEditer.setBGMLoop(true);
            if (result != 0) {
                DialogUtil.showDialog(this, "视频编辑失败", "背景音仅支持MP3格式或M4A音频", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            MediaPlayer mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(mBGMPath);
                mMediaPlayer.prepare();
                mBgmDuration = mMediaPlayer.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
                mBgmDuration = 0;
            } finally {
                mMediaPlayer.release();
            }
            // A new track always starts at 0 and uses its whole length; for example, a 30000 ms
            // file is set to 0..30000.
            mBGMStartTime = 0;
            mTXVideoEditer.setBGMStartTime(0, mBgmDuration);
            //如果没背景音乐时 初始为0，控制背景音组件默认是0.5
            if (!TextUtils.isEmpty(isCut) && isCut.equals("is_cut")) {
                mTXVideoEditer.setVideoVolume(0.5f);
                SBVolumeOriginal.setProgress(50f);
                SBVolumeOriginal.setCanScroll(true);;
                mTXVideoEditer.setBGMVolume(0.5f);
                SBVolumebackground.setProgress(50f);
                SBVolumebackground.setCanScroll(true);;
            } else {
                mTXVideoEditer.setVideoVolume(0);
                SBVolumeOriginal.setProgress(0f);
                SBVolumeOriginal.setCanScroll(false);;
                mTXVideoEditer.setBGMVolume(0.5f);
                SBVolumebackground.setProgress(50f);
                SBVolumebackground.setCanScroll(true);;
            }
            tcEditBgmPannel.setBgmDuration(mBgmDuration);
            // The panel gets the new length first, then its range is reset from 0 over the video
            // length.
            tcEditBgmPannel.resetRangePos(mBGMStartTime,mVideoDuration);
        }
    }

    /**
     * Creates the dialog once; its stop button cancels generation and returns to the looping
     * preview.
     */
    private void initWorkLoadingProgress() {
        if (mWorkLoadingProgress == null) {
            mWorkLoadingProgress = new VideoWorkProgressFragment();
            mWorkLoadingProgress.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopGenerate();
                    restartPlay();
                }
            });
        }
        mWorkLoadingProgress.setProgress(0);
    }

    //开始生成视频
    private void startGenerateVideo() {

        // Preview is stopped before state 8 is set, because stopPlay only acts in states 1 to 4.
        stopPlay();
        mCurrentState = 8; // 正在合成
        mVideoOutputPath = TCEditerUtil.generateVideoPath();
        if (mWorkLoadingProgress == null) {
            initWorkLoadingProgress();
        }
        mWorkLoadingProgress.setProgress(0);
        mWorkLoadingProgress.setCancelable(false);
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");
        //重新设置视频编辑长度
        mTXVideoEditer.setCutFromTime(0, mVideoDuration);
        mTXVideoEditer.setVideoGenerateListener(this); // 视频生成的结果
        // Resolution codes: -1 unset, 0 360P, 1 540P, 2 720P; only the unset case applies
        // mCustomBitrate, and only when it is non-zero.
        if (mVideoResolution == -1) { // 未指定分辨率
            if (mCustomBitrate != 0) {
                mTXVideoEditer.setVideoBitrate(mCustomBitrate);
            }
            mTXVideoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, mVideoOutputPath);
        } else if (mVideoResolution == 0) { // 360 p
            mTXVideoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_360P, mVideoOutputPath);
        } else if (mVideoResolution == 1) { // 540 p
            mTXVideoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_540P, mVideoOutputPath);
        } else if (mVideoResolution == 2) { // 720 p
            mTXVideoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, mVideoOutputPath);
        }
    }

    private void stopGenerate() {
        // Acts only during generation, so calls from onPause, the phone listener or the dialog
        // have no effect in other states.
        if (mCurrentState == 8) {
            mWorkLoadingProgress.dismiss();
            Toast.makeText(TCVideoEditerNewActivity.this, "取消视频生成", Toast.LENGTH_SHORT).show();
            mWorkLoadingProgress.setProgress(0);
            mCurrentState = 0;
            if (mTXVideoEditer != null) {
                mTXVideoEditer.cancel();
            }
        }
    }


    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Releases the editer after detaching this activity as the generate listener. It then empties
     * each shared manager and writes empty strings and 0L to the stored music keys, so the next
     * session starts without music.
     */
    private void clearConfig() {
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
        //数据各种管理类的清楚；
        TCVideoEditerWrapper.getInstance().clear();
        TCBubbleViewInfoManager.getInstance().clear();
        TCPasterViewInfoManager.getInstance().clear();
        TCMotionViewInfoManager.getInstance().clearMarkInfoList();
        TCTimeViewInfoManager.getInstance().clearEffect();
        TCStaticFilterViewInfoManager.getInstance().clearCurrentPosition();
        SPUtils.getInstance().put("music_id", "");
        SPUtils.getInstance().put("music_name", "");
        SPUtils.getInstance().put("music_path", "");
        SPUtils.getInstance().put("music_start_time",0L);
        SPUtils.getInstance().put("music_end_time",0L);
    }

    /**
     * Leaving asks for confirmation; only the positive button clears shared state and finishes, so
     * cancelling keeps the edit as it is.
     */
    private void back() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.tips)).setCancelable(false)
                .setMessage(R.string.confirm_cancel_edit_content)
                .setPositiveButton(R.string.btn_return, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clearConfig();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.wrong_click), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void createThumbFile(final TXVideoEditConstants.TXGenerateResult result) {
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Returns null when the output file is missing, no frame can be read or the write
                // fails; onPostExecute still runs with that null.
                File file = new File(mVideoOutputPath);
                if (!file.exists()) {
                    return null;
                }
                Bitmap bitmap = TXVideoInfoReader.getInstance().getSampleImage(0, mVideoOutputPath);
                if (bitmap == null) {
                    return null;
                }
                // The video's full path without its extension becomes a folder under txrtmp; for
                // example, /x/v.mp4 gives txrtmp/x/v/thumbnail.jpg on external storage.
                String name = file.getAbsolutePath();
                if (name.lastIndexOf(".") != -1) {
                    name = name.substring(0, name.lastIndexOf("."));
                }
                String pathString = Environment.getExternalStorageDirectory() + File.separator
                        + "txrtmp";
                pathString += File.separator + name;
                File pathfile = new File(pathString);
                if (!pathfile.exists()) {
                    pathfile.mkdirs();
                }

                File outputFile = new File(pathfile, "thumbnail" + ".jpg");
                FileOutputStream fileOutputStream;

                try {
                    fileOutputStream = new FileOutputStream(outputFile);
                    // Written as JPEG at quality 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                // The path is returned only when writing the JPEG did not throw.
                return outputFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String path) {
                // For type 3, the file passed in as key_video_editer_path is deleted once
                // generation has succeeded.
                if (mVideoFrom == 3) { // 录制的视频
                    FileUtils.deleteFile(mRecordProcessedPath);
                }
                // A cover chosen by the user takes priority over the generated thumbnail.
                if (TextUtils.isEmpty(coverPath)) {
                    startPreviewActivity(result, path);
                } else {
                    startPreviewActivity(result, coverPath);
                }

            }
        }.execute();
    }

    //结束界面处理，启动发布界面
    private void startPreviewActivity(TXVideoEditConstants.TXGenerateResult result, String path) {
        // Recorded parts are deleted and the progress dialog is closed before the screen changes.
        TXUGCRecord.getInstance(getApplicationContext()).getPartsManager().deleteAllParts();
        mWorkLoadingProgress.dismiss();
        Intent mIntent = new Intent();
        // The publish screen is reached by intent action and receives the video path, cover path,
        // duration and music id.
        mIntent.setAction("com.evvivex.publishActivity");
        mIntent.putExtra("mVideoPath", mVideoOutputPath);
        mIntent.putExtra("mCoverImagePath", path);
        mIntent.putExtra("mVideoDuration", mVideoDuration);
        mIntent.putExtra("bgm_music_id",mBGMMusicId);
        startActivity(mIntent);

        // Cleanup runs after the intent has been built from this activity's fields, and then the
        // screen closes.
        clearConfig();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_previewBack) { //退出
            back();
        } else if (id == R.id.ll_music_cut) { // 1.开启音乐切割
            // Acts as an enabled check: alpha 1 is set only when a music path exists.
            if (llMusicCut.getAlpha() == 1f) {
                cutMusic();
            }
        } else if (id == R.id.ll_music_adjust) { // 2.背景音调节
            musicConfig();
        } else if (id == R.id.ll_music_choice) { // 3.音乐选择
            chooseBGM();
        } else if (id == R.id.ll_record_effects) {  // 4.视频特效
            Intent video = new Intent(TCVideoEditerNewActivity.this, TCVideoEffectActivity.class);
            video.putExtra("fragment_type", 2);
            // Request codes 20416, 20417, 1 and 20415 all return to onActivityResult, which reads
            // data only for 20417.
            startActivityForResult(video, 20416);
        } else if (id == R.id.ll_record_cover) {  // 5.封面设置
            Intent intent = new Intent(TCVideoEditerNewActivity.this, TCVideoCoverActivity.class);
            intent.putExtra("path", mRecordProcessedPath);
            intent.putExtra("fragment_type", 7);
            startActivityForResult(intent, 20417);
        } else if (id == R.id.ll_filter_record) { // 6.特效滤镜
        } else if (id == R.id.ll_tags) { // 7.贴纸
            stopPlay();
            startActivityForResult(new Intent(this, TCPasterActivity.class), 1);
        } else if (id == R.id.text_next_step) { // 下一步
            // The stored music keys are emptied before generation; the in-memory music fields
            // already applied to the editer stay unchanged.
            SPUtils.getInstance().put("music_id", "");
            SPUtils.getInstance().put("music_name", "");
            SPUtils.getInstance().put("music_path", "");
            SPUtils.getInstance().put("music_start_time",0L);
            SPUtils.getInstance().put("music_end_time",0L);
            startGenerateVideo();
        } else if (id == R.id.iv_music_confirm) { // 音乐调整确认
            musicConfig();  //音乐编辑确定
        }
    }

    /**
     * Opens the music picker by intent action; the picked track is applied in onMessageEvent,
     * because onActivityResult does not read request 20415.
     */
    private void chooseBGM() {
        Intent intent = new Intent();
        intent.setAction("com.evvivex.choosemusic");
        startActivityForResult(intent, 20415);

    }


    //来电判断类
    static class TXPhoneStateListener extends PhoneStateListener {
        /**
         * A weak reference, so the telephony service holding this listener does not keep a
         * finished activity reachable.
         */
        WeakReference<TCVideoEditerNewActivity> mEditer;

        public TXPhoneStateListener(TCVideoEditerNewActivity editer) {
            mEditer = new WeakReference<TCVideoEditerNewActivity>(editer);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TCVideoEditerNewActivity editer = mEditer.get();
            // Once the activity has been collected, call state changes are ignored.
            if (editer == null) {
                return;
            }
            switch (state) {
                // When a call ends while this screen is in front, preview restarts from the beginning.
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.e("VideoEditer", "onCallStateChanged restartPlay");
                    if (editer.mIsResumed) {
                        editer.restartPlay();
                    }
                    break;
                // Ringing or an active call cancels any running generation and then stops preview.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (editer.mCurrentState == 8) {
                        editer.stopGenerate();
                    }
                    Log.e("VideoEditer", "onCallStateChanged stopPlay");
                    editer.stopPlay();
                    break;
                default:
                    break;
            }
        }
    }


}
