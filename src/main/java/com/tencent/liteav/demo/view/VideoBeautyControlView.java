/*
 * Shows a panel of eight face-beauty sliders in two tabs, with an on/off switch and a reset
 * button, and keeps three things in step: the slider positions, VideoBeautyParameterModel values
 * keyed by each slider's view ID, and an OnFUControlListener. At construction, stored preference
 * values (or per-slider defaults) are loaded into the model, and onFinishInflate moves the sliders
 * to match. A user drag writes the model first and then calls onChangeFaceBeautyLevel, which reads
 * the value back from the model and forwards it to the matching listener method, so the model must
 * always be written before dispatch. Reset and switch-off both restore the same defaults in the
 * sliders, the model and the listener.
 */
package com.tencent.liteav.demo.view;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.faceunity.OnFUControlListener;
import com.faceunity.ui.seekbar.DiscreteSeekBar;
import com.tencent.liteav.demo.VideoBeautyParameterModel;
import com.tencent.liteav.demo.common.R;

/**
 * 美颜的控制类
 */

public class VideoBeautyControlView extends FrameLayout {
    /**
     * Tab selector; its checked ID decides which of the two slider panels is visible.
     */
    private RadioGroup mBottomCheckGroup;
    /**
     * Panel holding the whitening, buffing, thin-face and big-eye sliders, shown for the beauty
     * tab.
     */
    private ConstraintLayout mSkinBeautySelect;

    /**
     * Each seek bar here is found by the same view ID that keys its value in
     * VideoBeautyParameterModel and selects its branch in onChangeFaceBeautyLevel, so one ID ties
     * the widget, the stored value and the callback together.
     */
    private DiscreteSeekBar mBeautyMeiBaiSeekBar;
    private DiscreteSeekBar mBeautyBoxBlurSeekBar;
    private DiscreteSeekBar mBeautyThingningSeekBar;
    private DiscreteSeekBar mBeautyEnlargeSeekBar;

    /**
     * Panel holding the ruddy, chin, forehead and nose sliders, shown for the skin tab.
     */
    private ConstraintLayout mFaceShapeEnhance;

    private DiscreteSeekBar mBeautyRuddySeekBar;
    private DiscreteSeekBar mBeautyintensitychinSeekBar;
    private DiscreteSeekBar mBeautyForeHeadSeekBar;
    private DiscreteSeekBar mBeautyintensityNoseSeekBar;


    /**
     * Gets the 0-1 progress of the height animation on every frame; it is null-checked on each
     * frame, so leaving it unset is allowed.
     */
    private OnBottomAnimatorChangeListener mOnBottomAnimatorChangeListener;
    /**
     * Kept so a running animation can be ended before a new one replaces it.
     */
    private ValueAnimator mBottomLayoutAnimator;
    /**
     * Master switch; it starts checked, and unchecking it disables all sliders and restores
     * defaults.
     */
    private ToggleButton mBeautySwitch;
    private TextView mResetTv;
    private Context mContext;


    /**
     * True while the switch is off and the sliders are disabled, the inverse of the switch state.
     */
    private boolean isCheck = false;
    /**
     * Receives every value change; while it is null, onChangeFaceBeautyLevel drops changes
     * silently.
     */
    private OnFUControlListener mOnFUControlListener;

    /**
     * Only stores the reference; values already in the model reach the listener only on the next
     * drag, reset or switch-off.
     */
    public void setOnFUControlListener(@NonNull OnFUControlListener onFUControlListener) {
        mOnFUControlListener = onFUControlListener;
    }

    public VideoBeautyControlView(Context context) {
        this(context, null);
    }

    public VideoBeautyControlView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoBeautyControlView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Returning true consumes any touch that reaches the panel itself, so taps on its empty
        // areas are not passed to views behind it, while child widgets still get their own touches
        // first.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The layout must be inflated into this view before initView, because every findViewById
        // lookup there depends on these children.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control_video, this);
        initView();
    }

    private void initView() {

        // Must run first: it assigns mResetTv, which the click listener below uses.
        initViewTopRadio();

        initViewSkinBeauty();

        initViewenhance();

        // Fills the model only; slider positions are set later in onFinishInflate.
        initData();
        //重置按钮
        mResetTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not cancelable, so only the two buttons close the dialog; only the confirm
                // button runs onReset.
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setCancelable(false)
                        .setMessage("清除该调节项，还原到系统默认值？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                onReset();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

    }


    /**
     * Loads each stored value into the model, treating a stored 0 as unset and using that slider's
     * default instead; e.g. a stored whitening 0.45 stays 0.45, while a stored 0 becomes 0.60. The
     * defaults match those in onReset and onFinishInflate.
     */
    private void initData() {
        //美白
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_white, (SPUtils.getInstance().getFloat("short_video_beauty_white", 0.f) == 0.0f ? 0.60f : SPUtils.getInstance().getFloat("short_video_beauty_white", 0.f)));
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, (SPUtils.getInstance().getFloat("short_video_beauty_blur", 0.f) == 0.0f ? 0.60f : SPUtils.getInstance().getFloat("short_video_beauty_blur", 0.f)));
        // The != 0 form with the branches swapped is the same test as the == 0 form above.
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, SPUtils.getInstance().getFloat("short_video_beauty_thin_face", 0.f) != 0 ? SPUtils.getInstance().getFloat("short_video_beauty_thin_face", 0.f) : 0.60f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, (SPUtils.getInstance().getFloat("short_video_beauty_big_eye", 0.f) == 0.0f ? 0.30f : SPUtils.getInstance().getFloat("short_video_beauty_big_eye", 0.f)));

        VideoBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, SPUtils.getInstance().getFloat("short_video_beauty_ruddy", 0.f) != 0 ? SPUtils.getInstance().getFloat("short_video_beauty_ruddy", 0.f) : 0.30f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, SPUtils.getInstance().getFloat("short_video_beauty_chin", 0.f) == 0.0f ? 0.50f : SPUtils.getInstance().getFloat("short_video_beauty_chin", 0.f));
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, SPUtils.getInstance().getFloat("short_video_beauty_forehead", 0.f) != 0 ? SPUtils.getInstance().getFloat("short_video_beauty_forehead", 0.f) : 0.50f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, SPUtils.getInstance().getFloat("short_video_beauty_nose", 0.f) == 0.0f ? 0.20f : SPUtils.getInstance().getFloat("short_video_beauty_nose", 0.f));

    }

    /**
     * Binds the four skin sliders and gives each a listener that maps progress to a 0-1 value,
     * writes it to the model under the slider's ID, then pushes it to the FU listener.
     */
    private void initViewSkinBeauty() {
        mSkinBeautySelect = findViewById(R.id.skin_beauty_select_block_new);

        //美白
        mBeautyMeiBaiSeekBar = findViewById(R.id.beauty_box_white);
        //磨皮
        mBeautyBoxBlurSeekBar = findViewById(R.id.beauty_box_buffing);
        //瘦脸
        mBeautyThingningSeekBar = findViewById(R.id.beauty_box_thin_face);
        //大眼
        mBeautyEnlargeSeekBar = findViewById(R.id.beauty_box_big_eye);


        mBeautyMeiBaiSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                //默认美白是0.6，所以初始等于60
                if (!fromUser) return;
                // Progress is measured from the bar's minimum and divided by 100; with a minimum
                // of 0, progress 60 gives 0.6.
                float value = (progress - seekBar.getMin()) * 1.0f / 100;
                // The model must be written before the dispatch call, because
                // onChangeFaceBeautyLevel reads the value back from the model rather than taking
                // it as an argument.
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_white, value);
                onChangeFaceBeautyLevel(R.id.beauty_box_white);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Same pattern as whitening, keyed by the buffing ID.
        mBeautyBoxBlurSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;

                float value = (progress - seekBar.getMin()) * 1.0f / 100;
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, value);
                onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Same pattern, keyed by the thin-face ID.
        mBeautyThingningSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;

                float value = (progress - seekBar.getMin()) * 1.0f / 100;
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, value);
                onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        // Same pattern, keyed by the big-eye ID.
        mBeautyEnlargeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;

                float value = (progress - seekBar.getMin()) * 1.0f / 100;
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, value);
                onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

    }

    /**
     * Binds the four face-shape sliders in the second panel, with the same
     * progress-to-model-to-listener handling used for the skin sliders.
     */
    private void initViewenhance() {
        mFaceShapeEnhance = findViewById(R.id.face_shape_enhance_new);

        mBeautyRuddySeekBar = findViewById(R.id.beauty_ruddy_seek_bar_new);
        mBeautyintensitychinSeekBar = findViewById(R.id.beauty_box_chin_seek_bar);
        mBeautyForeHeadSeekBar = findViewById(R.id.beauty_box_forehead_seek_bar);
        mBeautyintensityNoseSeekBar = findViewById(R.id.beauty_box_nose_seek_bar);

        // Ruddy slider; its dispatch branch also logs the value it sends.
        mBeautyRuddySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;

                float value = (progress - seekBar.getMin()) * 1.0f / 100;
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, value);
                onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Chin slider, keyed by the chin ID.
        mBeautyintensitychinSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;

                float value = (progress - seekBar.getMin()) * 1.0f / 100;
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, value);
                onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Forehead slider, keyed by the forehead ID.
        mBeautyForeHeadSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                float value = (progress - seekBar.getMin()) * 1.0f / 100;
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, value);
                onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Nose slider, keyed by the nose ID.
        mBeautyintensityNoseSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;

                float value = (progress - seekBar.getMin()) * 1.0f / 100;
                VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, value);
                onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

    }

    /**
     * Restores all eight defaults in three steps: slider positions, then model values, then a push
     * of every value to the listener. Each step is needed, because setProgress alone is ignored by
     * the fromUser guard.
     */
    private void onReset() {
        // Progress values are the defaults times 100, so whitening 60 here pairs with 0.6 below.
        mBeautyMeiBaiSeekBar.setProgress(60);
        mBeautyBoxBlurSeekBar.setProgress(60);
        mBeautyThingningSeekBar.setProgress(60);
        mBeautyEnlargeSeekBar.setProgress(30);

        mBeautyRuddySeekBar.setProgress(30);
        mBeautyintensitychinSeekBar.setProgress(50);
        mBeautyForeHeadSeekBar.setProgress(50);
        mBeautyintensityNoseSeekBar.setProgress(20);

        // Written directly, since the progress changes above did not reach the model.
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_white, 0.6f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, 0.6f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, 0.6f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, 0.3f);

        VideoBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, 0.3f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, 0.5f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, 0.5f);
        VideoBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, 0.2f);

        // Sends all eight restored values to the listener, if one is set.
        updateViewSkinBeauty();
        updateViewFaceShape();
    }

    /**
     * Binds the tab group, switch and reset label, starts the panel height animation from 48dp to
     * 183dp, and wires tab and switch changes.
     */
    private void initViewTopRadio() {
        mBottomCheckGroup = findViewById(R.id.radio_group_beauty_new);
        mBeautySwitch = findViewById(R.id.beauty_switch);
        mResetTv = findViewById(R.id.reset_tv);
        //底部动画
        changeBottomLayoutAnimator(SizeUtils.dp2px(48), SizeUtils.dp2px(183));

        // 切换底部tab
        mBottomCheckGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // A checked ID of -1 means the selection was cleared; panel visibility is left as it
            // is then.
            if (checkedId != -1) {
                clickViewBottomRadio(checkedId);
            }
        });
        // Set before the listener is attached, so this initial check does not trigger a reset.
        mBeautySwitch.setChecked(true);
        mBeautySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switch on gives isCheck false and enables the sliders; switch off gives true and
            // disables them.
            isCheck = !isChecked;
            enable(isCheck);
            // Turning the switch off also sends default values to the listener, not zeros.
            if (!isChecked) {
                onReset();
            }
        });
    }

    /**
     * Despite its name, a true argument disables all eight sliders and false enables them.
     */
    private void enable(boolean isCheck) {
        if (isCheck) {
            mBeautyMeiBaiSeekBar.setEnabled(false);
            mBeautyBoxBlurSeekBar.setEnabled(false);
            mBeautyThingningSeekBar.setEnabled(false);
            mBeautyEnlargeSeekBar.setEnabled(false);

            mBeautyRuddySeekBar.setEnabled(false);
            mBeautyintensitychinSeekBar.setEnabled(false);
            mBeautyForeHeadSeekBar.setEnabled(false);
            mBeautyintensityNoseSeekBar.setEnabled(false);

        } else {
            mBeautyMeiBaiSeekBar.setEnabled(true);
            mBeautyBoxBlurSeekBar.setEnabled(true);
            mBeautyThingningSeekBar.setEnabled(true);
            mBeautyEnlargeSeekBar.setEnabled(true);

            mBeautyRuddySeekBar.setEnabled(true);
            mBeautyintensitychinSeekBar.setEnabled(true);
            mBeautyForeHeadSeekBar.setEnabled(true);
            mBeautyintensityNoseSeekBar.setEnabled(true);

        }
    }


    /**
     * Hides both panels and then shows the one matching the tab; an unrecognized ID leaves both
     * hidden.
     */
    private void clickViewBottomRadio(int checkedId) {
        //隐藏一切，然后再打开指定的
        mSkinBeautySelect.setVisibility(View.GONE);
        mFaceShapeEnhance.setVisibility(View.GONE);

        if (checkedId == R.id.beauty_radio_beauty_new) {
            mSkinBeautySelect.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.beauty_radio_skin_new) {
            mFaceShapeEnhance.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 底部view的动画
     */
    private void changeBottomLayoutAnimator(final int start, final int end) {
        // Ending a running animation snaps it to its final height before the new one starts, so
        // two animators never write the height at once.
        if (mBottomLayoutAnimator != null && mBottomLayoutAnimator.isRunning()) {
            mBottomLayoutAnimator.end();
        }
        // Animates this view's height in pixels over 150 ms.
        mBottomLayoutAnimator = ValueAnimator.ofInt(start, end).setDuration(150);
        mBottomLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // The view may have no layout params yet, for example before it is attached to a
                // parent; that frame is skipped.
                if (layoutParams == null) {
                    return;
                }
                layoutParams.height = value;
                setLayoutParams(layoutParams);
                if (mOnBottomAnimatorChangeListener != null) {
                    // Fraction of the way from start to end; e.g. at a density of 3, start 144 px
                    // and end 549 px, a value of 346 gives 202/405, about 0.5.
                    float animatorValue = ((value - start) * 1.0f) / (end - start);
                    // When collapsing (start greater than end), the reported value is inverted so
                    // it falls from 1 toward 0.
                    mOnBottomAnimatorChangeListener.onBottomAnimatorChangeListener(start > end ? 1 - animatorValue : animatorValue);
                }
            }
        });
        mBottomLayoutAnimator.start();
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the constructor, so the seek bars and the model are already set up.
        super.onFinishInflate();

        // Applies the same zero-means-default rule as initData, scaled by 100 to a progress; e.g.
        // stored 0.45 gives progress 45, and stored 0 gives 60. The cast truncates, so 0.456
        // becomes 45.
        mBeautyMeiBaiSeekBar.setProgress((int) (100 * (SPUtils.getInstance().getFloat("short_video_beauty_white") == 0 ? 0.6f : SPUtils.getInstance().getFloat("short_video_beauty_white"))));
        mBeautyBoxBlurSeekBar.setProgress((int) (100 * (SPUtils.getInstance().getFloat("short_video_beauty_blur") == 0 ? 0.6f : SPUtils.getInstance().getFloat("short_video_beauty_blur"))));
        mBeautyThingningSeekBar.setProgress((int) (100 * (SPUtils.getInstance().getFloat("short_video_beauty_thin_face") != 0 ? SPUtils.getInstance().getFloat("short_video_beauty_thin_face") : 0.6f)));
        mBeautyEnlargeSeekBar.setProgress((int) (100 * (SPUtils.getInstance().getFloat("short_video_beauty_big_eye") == 0 ? 0.3f : SPUtils.getInstance().getFloat("short_video_beauty_big_eye"))));

        mBeautyRuddySeekBar.setProgress((int) (100 * (SPUtils.getInstance().getFloat("short_video_beauty_ruddy") != 0 ? SPUtils.getInstance().getFloat("short_video_beauty_ruddy") : 0.3f)));
        mBeautyintensitychinSeekBar.setProgress((int) (100 * (SPUtils.getInstance().getFloat("short_video_beauty_chin") == 0 ? 0.5f : SPUtils.getInstance().getFloat("short_video_beauty_chin"))));
        mBeautyForeHeadSeekBar.setProgress((int) (100 * (SPUtils.getInstance().getFloat("short_video_beauty_forehead") != 0 ? SPUtils.getInstance().getFloat("short_video_beauty_forehead") : 0.5f)));
        mBeautyintensityNoseSeekBar.setProgress((int) (100 * (SPUtils.getInstance().getFloat("short_video_beauty_nose") == 0 ? 0.2f : SPUtils.getInstance().getFloat("short_video_beauty_nose"))));

        // Pushes the loaded values to the listener; this does nothing if no listener is set yet.
        updateViewSkinBeauty();
        updateViewFaceShape();


    }

    /**
     * Sends the current model values of the four skin sliders to the listener.
     */
    private void updateViewSkinBeauty() {
        onChangeFaceBeautyLevel(R.id.beauty_box_white);
        onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
        onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
        onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
    }

    /**
     * Sends the current model values of the four face-shape sliders to the listener.
     */
    private void updateViewFaceShape() {

        onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
        onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
        onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
        onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);

    }

    /**
     * Maps a slider ID to its listener method and passes it the value read from the model under
     * that ID; IDs matching no branch are ignored.
     */
    private void onChangeFaceBeautyLevel(int id) {
        // -1 is the cleared-selection ID from the radio group and is ignored here.
        if (id == -1) return;
        // With no listener set, the change stays only in the model and the sliders.
        if (mOnFUControlListener == null) return;
        if (id == R.id.beauty_box_white) {
            mOnFUControlListener.onColorLevelSelected(VideoBeautyParameterModel.getValueByLive(id));
        } else if (id == R.id.beauty_box_buffing) {
            mOnFUControlListener.onBlurLevelSelected(VideoBeautyParameterModel.getValueByLive(id));
        } else if (id == R.id.beauty_box_thin_face) {
            mOnFUControlListener.onCheekThinningSelected(VideoBeautyParameterModel.getValueByLive(id));
        } else if (id == R.id.beauty_box_big_eye) {
            mOnFUControlListener.onEyeEnlargeSelected(VideoBeautyParameterModel.getValueByLive(id));
        } else if (id == R.id.beauty_ruddy_seek_bar_new) {
            // Only the ruddy value is logged before dispatch.
            float value =VideoBeautyParameterModel.getValueByLive(id);
            Log.d("VideoBeautyControl", "value="+value);
            mOnFUControlListener.onRedLevelSelected(value);
        } else if (id == R.id.beauty_box_chin_seek_bar) {
            mOnFUControlListener.onIntensityChinSelected(VideoBeautyParameterModel.getValueByLive(id));
        } else if (id == R.id.beauty_box_forehead_seek_bar) {
            mOnFUControlListener.onIntensityForeheadSelected(VideoBeautyParameterModel.getValueByLive(id));
        } else if (id == R.id.beauty_box_nose_seek_bar) {
            mOnFUControlListener.onIntensityNoseSelected(VideoBeautyParameterModel.getValueByLive(id));
        }


    }

    /**
     * 底部bottom view改变的回调
     */
    public interface OnBottomAnimatorChangeListener {
        /**
         * 底部view变高
         *
         * @param animatorValue 增长率 0-1
         */
        void onBottomAnimatorChangeListener(float animatorValue);
    }
}
