/*
 * Drives a panel of beauty controls: eight discrete seek bars for skin and face-shape strengths,
 * an on/off switch, a reset button and a horizontal list of filters. Each strength lives in
 * NewBeautyParameterModel as a 0–1 float, keyed by its seek bar's view id. A user drag writes that
 * model, and onChangeFaceBeautyLevel then reads the value back and forwards it to the
 * OnFUControlListener. At start-up the model is filled from SharedPreUtil, onFinishInflate moves
 * the bars to match and pushes every value. The inner adapter keeps its filter selection in two
 * fields of the outer view and writes the chosen filter into NewBeautyParameterModel.sFilterName.
 */
package com.evvivex.tv.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.blankj.utilcode.util.SizeUtils;
import com.faceunity.OnFUControlListener;
import com.faceunity.entity.Filter;
import com.faceunity.ui.seekbar.DiscreteSeekBar;
import com.faceunity.utils.FilterEnum;
import com.evvivex.tv.R;
import com.evvivex.tv.utils.NewBeautyParameterModel;
import com.evvivex.tv.utils.SharedPreUtil;
import com.evvivex.tv.utils.Toasty;

import java.util.List;

/**
 * Set-up runs in a fixed order: the constructor loads the filter lists and inflates the layout,
 * initView wires the controls, and initData fills the model. Every value push is dropped while
 * mOnFUControlListener is null.
 */
public class BeautyControlView extends FrameLayout {
    /**
     * Each of the eight strength bars has a view id that also serves as its key in
     * NewBeautyParameterModel and as its case in onChangeFaceBeautyLevel.
     */
    private DiscreteSeekBar mBeautyEnlargeSeekBar;
    private ToggleButton mBeautySwitch;
    private DiscreteSeekBar mBeautyRuddySeekBar;//红润

    private DiscreteSeekBar mBeautyintensitychinSeekBar;
    private DiscreteSeekBar mBeautyForeHeadSeekBar;
    private DiscreteSeekBar mBeautyintensityNoseSeekBar;

    private DiscreteSeekBar mBeautyMeiBaiSeekBar;
    private DiscreteSeekBar mBeautyBoxBlurSeekBar;
    private DiscreteSeekBar mBeautyThingningSeekBar;

    //下方标签
    private RadioGroup mBottomCheckGroup;

    /**
     * Only one of these three panels is visible at a time, because clickViewBottomRadio hides all
     * three and then shows one.
     */
    private ConstraintLayout mSkinBeautySelect;
    private ConstraintLayout mFaceShapeEnhance;
    private RecyclerView mFilterRecyclerView;

    /**
     * Receives every strength, filter and filter-level value. When it is null,
     * onChangeFaceBeautyLevel, the adapter's onReset, filter clicks and setFilterLevel all skip
     * the call.
     */
    private OnFUControlListener mOnFUControlListener;
    Context mContext;

    /**
     * The selected filter is the pair (position, type). An item is highlighted only when both
     * match its own position and the adapter's current filterType.
     */
    private int mFilterPositionSelect = 0;
    /**
     * Starts at 1 while the adapter's filterType starts at 0, so nothing in the type-0 list is
     * highlighted until the two agree.
     */
    private int mFilterTypeSelect = 1;
    private FilterRecyclerAdapter mFilterRecyclerAdapter;
    /**
     * List for filter type 1; getItems returns it only for type 1.
     */
    private List<Filter> mBeautyFilters;
    private TextView mResetTv;
    /**
     * List for filter type 0; getItems also returns it for any type other than 1.
     */
    private List<Filter> mFilters;
    /**
     * Kept so that a new height animation can end one that is still running.
     */
    private ValueAnimator mBottomLayoutAnimator;
    private OnBottomAnimatorChangeListener mOnBottomAnimatorChangeListener;

    public interface OnBottomAnimatorChangeListener {
        /**
         * @param ratio 当前高度在起止高度之间的比例
         */
        void onBottomAnimatorChangeListener(float ratio);
    }

    /**
     * The inverse of the switch: true while beauty is switched off. It blocks filter clicks with a
     * toast and, through enable, disables the bars.
     */
    private boolean isCheck = false;//美颜开关关闭时为true
    /**
     * Only stores the reference. Values already in the model are not replayed, so a listener set
     * after onFinishInflate receives them only on the next change or reset.
     */
    public void setOnFUControlListener(@NonNull OnFUControlListener onFUControlListener) {
        mOnFUControlListener = onFUControlListener;
    }

    public BeautyControlView(Context context) {
        this(context, null);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Consuming every touch keeps taps on the panel from falling through to views behind it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//阻挡view 触摸
            }
        });
        // Both lists must exist before inflate and initView, because the adapter created there
        // reads them for its item count.
        mBeautyFilters = FilterEnum.getFiltersByFilterType(1);
        mFilters = FilterEnum.getFiltersByFilterType(0);
        // Inflating into this view first is what lets every findViewById call in initView find its
        // child.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_control, this);
        initView();
    }

    private void initView() {
        // The switch listener registered here uses bars and the adapter that are only assigned
        // later. This works because setChecked(true) runs before the listener is attached, so
        // nothing fires during construction.
        initViewTopRadio();//控制开关和重置按钮

        initViewSkinBeauty();//美肤
        initViewenhance();//脸型
        initViewFilterRecycler();

        // Writes only the model, not the bars; onFinishInflate sets the bar positions from the
        // same stored values.
        initData();

        // Reset goes through a confirmation dialog. Only the positive button calls onReset, and
        // both buttons dismiss the dialog.
        mResetTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗
                CommonDialog commonDialog = new CommonDialog(mContext);
                commonDialog.setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {                onReset();
                        commonDialog.dismiss();
                    }
                }).setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
                commonDialog.mTvTips.setText("清除该调节项，还原到系统默认值？");
                commonDialog.mTxtSure.setText("确定");


            }
        });
    }

    /**
     * Each setting reads its stored float and uses a fixed default when the read gives 0.0f, so a
     * saved strength of exactly 0 comes back as the default. For example, beauty_big_eye stored as
     * 0 gives 0.3, and stored as 0.45 gives 0.45. The same defaults appear in onReset and
     * onFinishInflate and must be changed together.
     */
    private void initData() {
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white,
                SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_white")==0.0f?0.6f:
                        SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_white"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing,
                SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_blur")==0.0f?0.6f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_blur"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face,
                SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_thin_face")==0.0f?0.6f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_thin_face"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye,
                SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_big_eye")==0.0f?0.3f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_big_eye"));

        NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new,
                SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_ruddy")==0.0f?0.3f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_ruddy"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar,
                SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_chin")==0.0f?0.5f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_chin"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar,
                SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_forehead")==0.0f?0.5f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_forehead"));
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar,
                SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_nose")==0.0f?0.2f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_nose"));
    }

    private void initViewSkinBeauty() {
        mSkinBeautySelect = (ConstraintLayout) findViewById(R.id.skin_beauty_select_block_new);
        mBeautyMeiBaiSeekBar = (DiscreteSeekBar) findViewById(R.id. beauty_box_white);//美白
        mBeautyBoxBlurSeekBar = (DiscreteSeekBar) findViewById(R.id.beauty_box_buffing);//磨皮
        mBeautyThingningSeekBar = (DiscreteSeekBar) findViewById(R.id.beauty_box_thin_face);//瘦脸
        mBeautyEnlargeSeekBar = (DiscreteSeekBar) findViewById(R.id.beauty_box_big_eye);//大眼

        // Programmatic setProgress calls arrive with fromUser false and are ignored here. That is
        // why onReset and onFinishInflate write the model themselves.
        mBeautyMeiBaiSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                if (!fromUser){
                    return;
                }
                // Progress maps to strength as (progress - min) / 100, so on a bar with min 0 a
                // progress of 45 gives 0.45. onFinishInflate maps back by multiplying by 100
                // without the min, so the two agree only when the bar's minimum is 0.
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, 1.0f*((progress-discreteSeekBar.getMin()))/100.0f);
                // The model must be written first, because onChangeFaceBeautyLevel reads the value
                // back from it rather than taking the progress.
                onChangeFaceBeautyLevel(R.id.beauty_box_white);
            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        });
        mBeautyBoxBlurSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                if (!fromUser){
                    return;
                }

                // Same mapping as the whitening bar: progress 80 on a bar with min 0 sends 0.8 as
                // the blur level.
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, 1.0f*((progress-discreteSeekBar.getMin()))/100.0f);
                onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        });
        mBeautyThingningSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                if (!fromUser){
                    return;
                }

                // Written to the model and then sent through onCheekThinningSelected.
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, 1.0f*((progress-discreteSeekBar.getMin()))/100.0f);
                onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        });
        mBeautyEnlargeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                if (!fromUser){
                    return;
                }
                // Its default is lower than the other skin bars (0.3, progress 30) in initData,
                // onReset and onFinishInflate alike.
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, 1.0f*((progress-discreteSeekBar.getMin()))/100.0f);
                onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        });
    }

    /**
     * Wires four more bars in the face-shape panel the same way as the skin bars. The ruddy bar
     * sits in this panel, and its value goes out through onRedLevelSelected.
     */
    private void initViewenhance() {
        mFaceShapeEnhance = (ConstraintLayout) findViewById(R.id.face_shape_enhance_new);//脸型block
        mBeautyRuddySeekBar = (DiscreteSeekBar) findViewById(R.id.beauty_ruddy_seek_bar_new);//红润调节
        mBeautyintensitychinSeekBar = (DiscreteSeekBar) findViewById(R.id.beauty_box_chin_seek_bar);//下巴的调节
        mBeautyForeHeadSeekBar = (DiscreteSeekBar) findViewById(R.id.beauty_box_forehead_seek_bar);//额头
        mBeautyintensityNoseSeekBar = (DiscreteSeekBar) findViewById(R.id.beauty_box_nose_seek_bar);//鼻子

        mBeautyRuddySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                if (!fromUser){
                    return;
                }
                // Same (progress - min) / 100 mapping, so progress 30 with min 0 stores 0.3, the
                // ruddy default.
                NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, 1.0f*((progress-discreteSeekBar.getMin()))/100.0f);
                onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);

            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        });
        mBeautyintensitychinSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                if (!fromUser){
                    return;
                }
                // Chin, forehead and nose strengths follow the same path, each under its own bar
                // id.
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, 1.0f*((progress-discreteSeekBar.getMin()))/100.0f);
                onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);
            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        });
        mBeautyForeHeadSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                if (!fromUser){
                    return;
                }
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, 1.0f*((progress-discreteSeekBar.getMin()))/100.0f);
                onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        });
        mBeautyintensityNoseSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {
                if (!fromUser){
                    return;
                }
                // The nose default is the smallest of the eight, 0.2 or progress 20.
                NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, 1.0f*((progress-discreteSeekBar.getMin()))/100.0f);
                onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);
            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }
        });

    }

    /**
     * Restores all eight strengths to their defaults and the filter to item 0 of the list
     * currently shown. It also runs when the switch is turned off.
     */
    final void onReset() {
        // Moving the bars does not update the model, because their listeners skip non-user
        // changes. The model is therefore written below with the same numbers divided by 100, so
        // 60 becomes 0.6.
        mBeautyMeiBaiSeekBar.setProgress(60);
        mBeautyBoxBlurSeekBar.setProgress(60);
        mBeautyThingningSeekBar.setProgress(60);
        mBeautyEnlargeSeekBar.setProgress(30);

        mBeautyRuddySeekBar.setProgress(30);
        mBeautyintensitychinSeekBar.setProgress(50);
        mBeautyForeHeadSeekBar.setProgress(50);
        mBeautyintensityNoseSeekBar.setProgress(20);

        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_white, 0.6f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_buffing, 0.6f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_thin_face, 0.6f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_big_eye, 0.3f);

        NewBeautyParameterModel.setValueByLive(R.id.beauty_ruddy_seek_bar_new, 0.3f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_chin_seek_bar, 0.5f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_forehead_seek_bar, 0.5f);
        NewBeautyParameterModel.setValueByLive(R.id.beauty_box_nose_seek_bar, 0.2f);
        // Pushes all eight restored values to the listener once the model holds them.
        updateViewSkinBeauty();
        updateViewFaceShape();
        // Selects position 0 in the adapter's current filterType list. That list must not be
        // empty, or get(0) throws.
        mFilterRecyclerAdapter.onReset(0);
    }

    private void initViewTopRadio() {
        mBottomCheckGroup = (RadioGroup) findViewById(R.id.radio_group_beauty_new);
        mBeautySwitch = (ToggleButton)findViewById(R.id.beauty_switch) ;
        mResetTv = (TextView) findViewById(R.id.reset_tv) ;

        // Starts a 150 ms grow of this view from 49dp to 183dp during construction. Animation
        // frames that run before the view has layout params change nothing.
        changeBottomLayoutAnimator(SizeUtils.dp2px(49),SizeUtils.dp2px(183));


        // 单选按钮监听
        mBottomCheckGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // A checkedId of -1 comes when the group is cleared. It is ignored so the visible
            // panel stays as it is.
            if (checkedId == -1) {
                return;
            }
            clickViewBottomRadio(checkedId);
        });
        mBeautySwitch.setChecked(true);
        mBeautySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Switch off gives isCheck true, which disables the bars and blocks filter clicks.
            isCheck = !isChecked;
            enable(isCheck);

            // Writes the same outer field a second time, through the adapter.
            mFilterRecyclerAdapter.setCheck(isCheck);
            // Turning beauty off also resets every strength and the filter, pushing the defaults
            // to the listener. Turning it on changes only the enabled state.
            if (!isChecked){
                onReset();
            }
        });

    }

    /**
     * The enabled state is the inverse of the flag: true disables all eight bars and false enables
     * them.
     */
    private void enable(boolean isCheck) {
        if (isCheck){
            mBeautyMeiBaiSeekBar.setEnabled(false);
            mBeautyBoxBlurSeekBar.setEnabled(false);
            mBeautyThingningSeekBar.setEnabled(false);
            mBeautyEnlargeSeekBar.setEnabled(false);
            mBeautyRuddySeekBar.setEnabled(false);
            mBeautyintensitychinSeekBar.setEnabled(false);
            mBeautyForeHeadSeekBar.setEnabled(false);
            mBeautyintensityNoseSeekBar.setEnabled(false);
        }else {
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

    private void initViewFilterRecycler() {
        mFilterRecyclerView = (RecyclerView) findViewById(R.id.filter_recycle_view);
        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Change animations are turned off so the full rebinds that notifyDataSetChanged causes on
        // each selection do not crossfade items. The cast holds for RecyclerView's default
        // DefaultItemAnimator, which extends SimpleItemAnimator.
        mFilterRecyclerView.setAdapter(mFilterRecyclerAdapter = new FilterRecyclerAdapter());
        ((SimpleItemAnimator) mFilterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Hides all three panels, then shows the one for checkedId; an unknown id leaves all three
     * hidden. Picking the filter tab switches the adapter to type-1 items every time.
     */
    private void clickViewBottomRadio(int checkedId) {
        mSkinBeautySelect.setVisibility(View.GONE);
        mFaceShapeEnhance.setVisibility(View.GONE);
        mFilterRecyclerView.setVisibility(View.GONE);

        if (checkedId == R.id.beauty_radio_beauty_new) {
            mSkinBeautySelect.setVisibility(View.VISIBLE);
        }else if (checkedId == R.id.beauty_radio_skin_new) {
            mFaceShapeEnhance.setVisibility(View.VISIBLE);
        }else if (checkedId == R.id.beauty_radio_filter_new) {
            mFilterRecyclerView.setVisibility(View.VISIBLE);
            mFilterRecyclerAdapter.setFilterType(1);
        }
    }

    private void changeBottomLayoutAnimator(final int startHeight, final int endHeight) {
        // end() jumps a running animation to its final height before the new one starts, so two
        // animators never write the height in turn.
        if (mBottomLayoutAnimator != null && mBottomLayoutAnimator.isRunning()) {
            mBottomLayoutAnimator.end();
        }
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight).setDuration(150);
        mBottomLayoutAnimator = valueAnimator;
        mBottomLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentAnimatorHeight = (int) animation.getAnimatedValue();
                // The height is applied only when the view already has layout params.
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params == null) {
                    return;
                }
                params.height = currentAnimatorHeight;
                setLayoutParams(params);
                if (mOnBottomAnimatorChangeListener != null) {
                    // For example, heights from 147 to 549 px with a current value of 348 give
                    // (348 - 147) / 402 = 0.5.
                    float ratio = (currentAnimatorHeight - startHeight) * 1.0f / (endHeight - startHeight);
                    // Flipping for a shrink means the reported value is always (height - smaller)
                    // / (larger - smaller): 0 at the low height and 1 at the high one. Equal
                    // heights would make this 0/0, which is NaN.
                    mOnBottomAnimatorChangeListener.onBottomAnimatorChangeListener(startHeight > endHeight ? 1 - ratio : ratio);
                }
            }
        });
        mBottomLayoutAnimator.start();
    }

    @Override
    protected void onFinishInflate() {
        // Runs when this view is itself inflated from XML; a view built with new gets no such
        // call. The (int) casts below truncate, so a stored 0.455 becomes progress 45.
        super.onFinishInflate();
        mBeautyMeiBaiSeekBar.setProgress((int) (100*(SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_white")==0.0f?0.6f:
                SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_white"))));
        mBeautyBoxBlurSeekBar.setProgress((int) (100*(SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_blur")==0.0f?0.6f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_blur"))));
        mBeautyThingningSeekBar.setProgress((int) (100*(SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_thin_face")==0.0f?0.6f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_thin_face"))));
        mBeautyEnlargeSeekBar.setProgress((int) (100*(SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_big_eye")==0.0f?0.3f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_big_eye"))));

        mBeautyRuddySeekBar.setProgress((int) (100*(SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_ruddy")==0.0f?0.3f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_ruddy"))));
        mBeautyintensitychinSeekBar.setProgress((int) (100*(SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_chin")==0.0f?0.5f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_chin"))));
        mBeautyForeHeadSeekBar.setProgress((int) (100*(SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_forehead")==0.0f?0.5f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_forehead"))));
        mBeautyintensityNoseSeekBar.setProgress((int) (100*(SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_nose")==0.0f?0.2f:SharedPreUtil.getInsatance().getFloat(getContext(),"beauty_nose"))));

        // These pushes reach nothing if the control listener has not been set yet.
        updateViewSkinBeauty();
        updateViewFaceShape();
        updateViewFilterRecycler();
    }

    private void updateViewFilterRecycler() {
        // Selects the filter stored in the model. A filter missing from its type's list gives
        // indexOf -1, so no item is highlighted.
        mFilterRecyclerAdapter.setFilter(NewBeautyParameterModel.sFilterName);
    }

    private void updateViewSkinBeauty() {
        // Re-sends the current model values of the four skin bars.
        onChangeFaceBeautyLevel(R.id.beauty_box_white);
        onChangeFaceBeautyLevel(R.id.beauty_box_buffing);
        onChangeFaceBeautyLevel(R.id.beauty_box_thin_face);
        onChangeFaceBeautyLevel(R.id.beauty_box_big_eye);
    }

    private void updateViewFaceShape() {
        // Re-sends the current model values of the four face-shape bars.
        onChangeFaceBeautyLevel(R.id.beauty_ruddy_seek_bar_new);
        onChangeFaceBeautyLevel(R.id.beauty_box_chin_seek_bar);

        onChangeFaceBeautyLevel(R.id.beauty_box_forehead_seek_bar);
        onChangeFaceBeautyLevel(R.id.beauty_box_nose_seek_bar);

    }

    /**
     * Reads the strength for rId from the model and routes it to the matching listener method. An
     * id of -1, a null listener or any id other than the eight bars does nothing.
     */
    private void onChangeFaceBeautyLevel(int rId) {
        if (rId == -1) {
            return;
        }
        if (mOnFUControlListener == null) {
            return;
        }
        if (rId == R.id.beauty_box_white) {
            mOnFUControlListener.onColorLevelSelected((NewBeautyParameterModel.getValueByLive(rId)));

        } else if (rId == R.id.beauty_box_buffing) {
            mOnFUControlListener.onBlurLevelSelected((NewBeautyParameterModel.getValueByLive(rId)));
        } else if (rId == R.id.beauty_box_thin_face) {
            mOnFUControlListener.onCheekThinningSelected((NewBeautyParameterModel.getValueByLive(rId)));

        } else if (rId == R.id.beauty_box_big_eye) {
            mOnFUControlListener.onEyeEnlargeSelected((NewBeautyParameterModel.getValueByLive(rId)));

        } else if (rId == R.id.beauty_ruddy_seek_bar_new) {
            float aFloat = (NewBeautyParameterModel.getValueByLive(rId));
            Log.d("ckl","value="+aFloat);
            mOnFUControlListener.onRedLevelSelected(aFloat);

            //下巴的调节
        } else if (rId == R.id.beauty_box_chin_seek_bar) {
            mOnFUControlListener.onIntensityChinSelected(NewBeautyParameterModel.getValueByLive(rId));

            //额头的调节
        } else if (rId == R.id.beauty_box_forehead_seek_bar) {
            mOnFUControlListener.onIntensityForeheadSelected(NewBeautyParameterModel.getValueByLive(rId));

            //鼻子的调节
        } else if (rId == R.id.beauty_box_nose_seek_bar) {
            mOnFUControlListener.onIntensityNoseSelected(NewBeautyParameterModel.getValueByLive(rId));
        }
    }

    /**
     * Binds filter items for its current filterType. The selection lives in the outer view's
     * fields, so onReset, setFilter and item clicks all change the same state.
     */
    class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.HomeRecyclerHolder> {

        int filterType;

        /**
         * The position must exist in the list for the current filterType.
         */
        public void onReset(int position) {
            mFilterPositionSelect = position;
            mFilterTypeSelect = filterType;
            notifyDataSetChanged();
            if (mOnFUControlListener!=null){
                // sFilterName is assigned inside the listener call, so when there is no listener
                // the model keeps its previous filter.
                mOnFUControlListener.onFilterNameSelected(NewBeautyParameterModel.sFilterName=getItems(filterType).get(mFilterPositionSelect));

            }
        }

        public void setCheck(boolean isCheck) {
            BeautyControlView.this.isCheck = isCheck;
        }

        @NonNull
        @Override
        public HomeRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new HomeRecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_beauty_control_recycler, parent, false));

         }

        @Override
        public void onBindViewHolder(@NonNull HomeRecyclerHolder holder, int position) {

            // Items are fetched again on every bind, so a change of filterType takes effect on the
            // next rebind.
            final List<Filter> items = getItems(filterType);
            holder.filterImg.setImageResource(items.get(position).resId());
            holder.filterName.setText(items.get(position).description());
            if (mFilterPositionSelect == position && filterType == mFilterTypeSelect) {
                holder.filterImg.setBackgroundResource(R.drawable.control_filter_select);
            } else {
                holder.filterImg.setBackgroundResource(0);
            }
            // The click handler captures position at bind time. Because each selection calls
            // notifyDataSetChanged, every visible item is rebound with a fresh position.
            holder.itemView.setOnClickListener(v -> {
                // While beauty is off, a tap only shows a toast and leaves the selection
                // unchanged.
                if (isCheck){
                    Toasty.info(holder.itemView.getContext(),"请打开美颜按钮").show();
                    return;
                }
                mFilterPositionSelect = position;
                mFilterTypeSelect = filterType;//当前的类型  美颜还是滤镜
                notifyDataSetChanged();
                if (mOnFUControlListener != null) {
                    // Unlike onReset, this uses the list captured at bind time rather than
                    // fetching it again.
                    mOnFUControlListener.onFilterNameSelected(NewBeautyParameterModel.sFilterName = items.get(mFilterPositionSelect));
                }
            });
        }

          @Override
        public int getItemCount() {
            // Follows the current filterType, so the count changes when setFilterType does.
            return getItems(filterType).size();
        }


        public void setFilterType(int filterType) {
            // Changes which list is shown but not the selection, so the highlight appears only if
            // mFilterTypeSelect equals the new type.
            this.filterType = filterType;
            notifyDataSetChanged();
        }

        public void setFilterLevels(float level) {
                // Requires a valid selection: a position of -1 left by setFilter would make get
                // throw.
                setFilterLevel(getItems(mFilterTypeSelect).get(mFilterPositionSelect).filterName(), level);
        }

        public void setFilter(Filter filter) {
                mFilterTypeSelect = filter.filterType();
            // Relies on Filter's equals for indexOf and gives -1 when the filter is not in its
            // type's list.
            mFilterPositionSelect = getItems(mFilterTypeSelect).indexOf(filter);
        }

        public List<Filter> getItems(int filterType) {
            // Type 1 gives the beauty list; 0 and any other value give the plain list.
            switch (filterType) {
                case 1:
                    return mBeautyFilters;
                case 0:
                    return mFilters;
                default:
                    return mFilters;
            }
        }

        class HomeRecyclerHolder extends RecyclerView.ViewHolder {

            ImageView filterImg;
            TextView filterName;

            public HomeRecyclerHolder(View itemView) {
                super(itemView);
                filterImg = (ImageView) itemView.findViewById(R.id.control_recycler_img);
                filterName = (TextView) itemView.findViewById(R.id.control_recycler_text);
            }
        }
    }

    /**
     * Reading also writes. A missing key is stored as 1.0 and the listener receives the level, so
     * a first call for a name with no entry stores 1.0 under "FilterLevel_" plus that name and
     * returns 1.0.
     */
    public float getFilterLevel(String filterName) {
        Float level = NewBeautyParameterModel.sFilterLevel.get("FilterLevel_" + filterName);
        if (level == null) {
            level = 1f;
        }
        setFilterLevel(filterName, level);
        return level;
    }

    /**
     * Levels are kept per filter name in a shared map, so each filter keeps its own level across
     * switches. The listener receives only the number, not the name.
     */
    public void setFilterLevel(String filterName, float level) {
        NewBeautyParameterModel.sFilterLevel.put("FilterLevel_" + filterName, level);
        if (mOnFUControlListener != null) {
            mOnFUControlListener.onFilterLevelSelected(level);
        }
    }

}
