/*
 * Builds a bottom-anchored sound-effect dialog where the user picks one of seven reverb presets
 * and drags three sliders (background music, mic and pitch). Each change is reported through
 * LiveSoundCallback. onCreateDialog sizes the window, binds the views with ButterKnife and calls
 * initData. initData can lay a blurred, rounded copy of the bitmap passed to show behind the
 * panel, wires the listeners in initListener, and then pushes the stored slider and preset values
 * back into the widgets. The float and int fields keep the last chosen values, so a reused
 * instance reopens with them, and the refresh button resets them to defaults.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.ui.adapter.LiveSoundAdapter;
import com.evvivex.tv.utils.ImageUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.view.PullDismissCommonLinearLayout;
import com.evvivex.tv.widget.CornerTransform;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.List;

public class SettingSoundEffectDialog extends BaseDialogFragment{
    private Context mContext;
    private Activity mActivity;
    @BindView(R.id.f_root_view) FrameLayout mFRootView;
    @BindView(R.id.mPullDismissLayout) PullDismissCommonLinearLayout mPullDismissLayout;
    @BindView(R.id.iv_bg) ImageView mIvBg;
    @BindView(R.id.rlv_sound) RecyclerView rlvSound;
    @BindView(R.id.bsb_bmg) BubbleSeekBar bsbBmg;
    @BindView(R.id.bsb_mic) BubbleSeekBar bsbMic;
    @BindView(R.id.sb_sound) SeekBar mSbSound;
    @BindView(R.id.iv_dialog_refresh) ImageView mIvDialogRefresh;
    @BindView(R.id.iv_dialog_exit) ImageView mIvDialogExit;
    private LiveSoundAdapter soundAdapter;
    private List<String> titleList;
    /**
     * Last reported slider values and preset index; 1, 1, 50 and 0 are the defaults that the
     * refresh button restores.
     */
    private float bsbBmgNum = 1;
    private float bsbMicNum = 1;
    private float bsbPitchNum= 50;
    private int liveType = 0;
    /**
     * Source image handed in through show; when it is null, initData skips the blur and only sets
     * the drawable background.
     */
    private Bitmap mBgBitmap;
    /**
     * Decor view of the dialog window, which the pull-to-dismiss listener moves up and down.
     */
    private View mRootView;
    private LiveSoundCallback callback;

    @NonNull @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState){
        mContext = getContext();
        // Full screen width in pixels, used with WRAP_CONTENT height and bottom gravity so the
        // panel spans the bottom edge.
        int dm = mContext.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = window.getDecorView();
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sound_effect, null);
        dialog.setContentView(v);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(dm, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding has to come before initData, which touches every bound view.
        ButterKnife.bind(this, v);
        initData();
        return dialog;
    }

    @SuppressLint("NewApi") private Bitmap blur(Bitmap bkg, View view){
        //需要进行高斯模糊后的图的宽高. (这个尺寸决定了需要多少像素,用于数据填充来进行模糊的.)
        //宽高为屏幕尺寸的1/60
        int blurWidth = (int) (ScreenUtil.getDialogWidth() / 60f);
        int blurHeight = (int) (ScreenUtil.getDisplayHeight() / 60f);
        //先对原图进行压缩处理,生成压缩后的图
        Bitmap overlay = Bitmap.createBitmap(blurWidth, blurHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(overlay);
        // Shifting by the view's left and top (also divided by 60) and then drawing at 1/60 scale
        // puts the part of bkg under the view at the overlay's origin. For example, a 1920 px
        // display height gives a 32 px tall overlay, and a view top of 600 shifts the image up by
        // 10 px.
        canvas.translate(-view.getLeft() / 60f, -view.getTop() / 60f);
        canvas.scale(1 / 60f, 1 / 60f);
        Paint paint = new Paint();
        // Bitmap filtering smooths the heavy downscale before the blur.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0f, 0f, paint);
        //生成高斯模糊图
        return ImageUtils.doBlur(overlay, 25, true);
    }

    private void initData(){
        mActivity = getActivity();
        LogUtils.wTag("dialog", "initData");
        if (mBgBitmap != null){
            //获取root的高
            mFRootView.measure(0, 0);
            int mViewHeight = mFRootView.getMeasuredHeight();
            // The blurred backdrop is made 23 dp taller than the measured content.
            int heightPixel = mViewHeight + SizeUtils.dp2px(23);
            //设置虚化背景的高度
            ViewGroup.LayoutParams layoutParams = mIvBg.getLayoutParams();
            layoutParams.height = heightPixel;
            mIvBg.setLayoutParams(layoutParams);
            //获取虚化图片
            Bitmap bgBitmap = blur(mBgBitmap, mIvBg);
            mPullDismissLayout.setBackgroundResource(R.drawable.bg_sound_dialog);
            // Glide loads the blurred bitmap with rounded corners into mIvBg, which sits behind
            // the panel background set just above.
            Glide.with(this).load(bgBitmap)
                    .apply(new RequestOptions().optionalTransform(new CornerTransform(10, CornerTransform.CornerType.ALL)))
                    .into(mIvBg);
        }else {
            mPullDismissLayout.setBackgroundResource(R.drawable.bg_sound_dialog);
        }
        // Listeners are attached before the widgets get their stored values below, so the
        // setProgress call on mSbSound can already fire the pitch listener.
        initListener();
        titleList = new ArrayList<>();
        // Seven labels whose list index is the reverb type; the first label is empty.
        titleList.add("");
        titleList.add("KTV");
        titleList.add("房间");
        titleList.add("会堂");
        titleList.add("低沉");
        titleList.add("洪亮");
        titleList.add("磁性");
        soundAdapter = new LiveSoundAdapter(titleList);
        rlvSound.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false));
        rlvSound.setAdapter(soundAdapter);

        bsbBmg.setProgress(bsbBmgNum);
        bsbMic.setProgress(bsbMicNum);
        mSbSound.setProgress((int) bsbPitchNum);
        soundAdapter.setSelected(liveType);
        soundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position){
                // The highlight changes even without a callback, but liveType is stored only when
                // one is set, so otherwise the choice is not remembered.
                soundAdapter.setSelected(position);
                if (callback != null){
                    liveType = position;
                    // Positions 0 to 6 map one-to-one to the reverb type passed on; any other
                    // position sends nothing.
                    switch (position){
                        case 0:
                            callback.onReverb(0);
                            break;
                        case 1:
                            callback.onReverb(1);
                            break;
                        case 2:
                            callback.onReverb(2);
                            break;
                        case 3:
                            callback.onReverb(3);
                            break;
                        case 4:
                            callback.onReverb(4);
                            break;
                        case 5:
                            callback.onReverb(5);
                            break;
                        case 6:
                            callback.onReverb(6);
                            break;
                    }
                }
            }
        });
    }

    private void initListener(){
        mIvDialogExit.setOnClickListener(v -> dismiss());
        // Resets the stored values and widgets to their defaults. Android's SeekBar.setProgress
        // notifies its listener when the value changes, so moving pitch back to 50 also sends
        // pitch 0.
        mIvDialogRefresh.setOnClickListener(v -> {
            bsbBmgNum = 1;
            bsbMicNum = 1;
            bsbPitchNum = 50;
            liveType = 0;
            soundAdapter.setSelected(liveType);
            bsbBmg.setProgress(bsbBmgNum);
            bsbMic.setProgress(bsbMicNum);
            mSbSound.setProgress((int) bsbPitchNum);
            if (callback != null){
                callback.onReverb(0);
            }
        });

        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLinearLayout.OnPullDismissListener() {
            @Override public void onPullDismiss(float value){
                // Any running slide-back animation is stopped before following the finger, so the
                // two do not fight over translationY.
                if (mRootView.getAnimation() != null){
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(value);
            }
            @Override public void onRelease(boolean toDismiss){
                if (toDismiss){
                    dismiss();
                }else {
                    // When the pull was not far enough, the window slides back to its resting
                    // position in 100 ms.
                    mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });
        bsbBmg.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser){
                TLog.error("BSB" , "bsbBmg progressFloat:"+progressFloat);
                // The value is remembered only when a callback is set; the mic listener below
                // follows the same pattern with key mic.
                if (callback != null){
                    bsbBmgNum = progressFloat;
                    callback.onSeekBar("bmg", progressFloat);
                }
            }

            @Override public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat){

            }

            @Override public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser){

            }
        });
        bsbMic.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser){
                TLog.error("BSB" , "bsbMic progressFloat:"+progressFloat);
                if (callback != null){
                    bsbMicNum  = progressFloat;
                    callback.onSeekBar("mic", progressFloat);
                }
            }

            @Override public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat){

            }

            @Override public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser){

            }
        });
        mSbSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbSound.setProgress(progress);
                bsbPitchNum = progress;
                // Maps progress around the midpoint of 50: c counts sixths of 50, and dividing by
                // 6 again makes the sent value (progress - 50) / 50. Progress 75 gives c = 3 and
                // sends 0.5, and progress 0 sends -1.
                float c = (bsbPitchNum*1.0f-50)/(50/6f);
                if (callback != null){
                    // The midpoint is sent as an exact 0.
                    if (c == 0){
                        callback.onSeekBar("pitch", 0);
                    }else{
                        callback.onSeekBar("pitch", c / 6f);
                    }
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override public void onStopTrackingTouch(SeekBar seekBar){

            }
        });
    }


    public void show(FragmentManager manager, String tag, boolean stateLoss, Bitmap bgBitmap){
        // The dialog is built later, when onCreateDialog runs, and only then does initData read
        // mBgBitmap.
        super.show(manager, tag, stateLoss);
        this.mBgBitmap = bgBitmap;
        LogUtils.wTag("dialog", "show");
    }

    /**
     * A callback must be set for any slider or preset change to be reported or stored.
     */
    public void setCallback(LiveSoundCallback callback){
        this.callback = callback;
    }

    /**
     * onReverb gets the preset index 0 to 6; onSeekBar gets key bmg, mic or pitch with the slider
     * value, pitch in the mapped form from mSbSound's listener.
     */
    public interface LiveSoundCallback{
        void onReverb(int reverbType);
        void onSeekBar(String key, float value);
    }

}
