/*
 * Shows a panel of sticker effects in two switchable five-column grids, hot and recent, each
 * filled by one list request when the view is built. The constructor inflates the layout, wires
 * the views and adapters, then starts the two requests, whose success callbacks feed the adapters.
 * Both adapters report picks back through onBeautyListener, which records the chosen URL and
 * clears the other grid's selection. getImageUrl returns the latest pick, and the reset button
 * empties it. A height animation from 50dp to 230dp runs once at construction.
 */
package com.star.baselibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.faceunity.OnFUControlListener;
import com.faceunity.R;
import com.faceunity.entity.ResourceListResponse;
import com.faceunity.onBeautyListener;
import com.faceunity.ui.adapter.EffectHotAdapter;
import com.faceunity.ui.adapter.EffectRecentlyAdapter;
import com.star.baselibrary.api.RecordApiService;
import com.star.baselibrary.api.RecordNetObserver;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EffectControlView extends FrameLayout implements onBeautyListener {

    private Context mContext;
    private ImageView mIvReset;
    private RecyclerView mEffectHot;
    private RecyclerView mEffectRecently;
    private EffectHotAdapter mEffectHotAdapter;
    private EffectRecentlyAdapter mEffectRecentlyAdapter;
    private RadioGroup mBottomCheckGroup;
    private ValueAnimator mBottomLayoutAnimator;

    private String mImageUrl = "";

    /**
     * The adapters exist once the constructor has run, so this works on any built instance; the
     * same listener is passed to both grids.
     */
    public void setOnFUControlListener(@NonNull OnFUControlListener listener) {
        mEffectHotAdapter.setOnFUControlListener(listener);
        mEffectRecentlyAdapter.setOnFUControlListener(listener);
    }

    public EffectControlView(Context context) {
        this(context, null);
    }

    public EffectControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Returning true consumes every touch on the panel, including its empty areas, so touches
        // do not pass to views behind it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Inflating with this view as root must come first, since initView looks up the children
        // by id.
        LayoutInflater.from(context).inflate(R.layout.layout_effect_control, this);
        initView();
        // Runs after initView because the success callbacks call into the adapters that initView
        // creates.
        initData();
    }

    private void initView() {
        initViewTopRadio();
        initViewEffectHot();
        initViewEffectRecently();
    }

    private void initData(){

        Map<String,Object> map = new HashMap<>();
        map.put("type", "sticker_hot");
        map.put("offset",0);
        // Asks for up to 1000 items from offset 0, so the whole list arrives in a single page.
        map.put("length",1000);

        RecordApiService.getInstance().resourcesgetList(map, new RecordNetObserver<BaseResponse<List<ResourceListResponse>>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<List<ResourceListResponse>> response) {
                List<ResourceListResponse> listResponses = response.getData();
                // A null or empty list leaves the grid as it was; errors are ignored entirely.
                if (listResponses != null && listResponses.size() > 0) {
                    mEffectHotAdapter.setNotify(listResponses);
                }
            }

        });

        Map<String,Object> map1 = new HashMap<>();
        map1.put("type", "sticker_new"); //表示最近使用
        map1.put("offset",0);
        map1.put("length",1000);

        RecordApiService.getInstance().resourcesgetList(map1, new RecordNetObserver<BaseResponse<List<ResourceListResponse>>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<List<ResourceListResponse>> response) {
                List<ResourceListResponse> listResponses = response.getData();
                if (listResponses != null && listResponses.size() > 0) {
                    mEffectRecentlyAdapter.setNotify(listResponses);
                }
            }

        });
    }

    /**
     * Besides the radio group, this finds both RecyclerViews, so it must run before
     * initViewEffectHot and initViewEffectRecently use them.
     */
    private void initViewTopRadio() {
        mIvReset = (ImageView) findViewById(R.id.ib_reset);
        mBottomCheckGroup = (RadioGroup) findViewById(R.id.radio_group_beauty_new);
        mEffectHot = (RecyclerView) findViewById(R.id.effect_recycle_hot);
        mEffectRecently = (RecyclerView) findViewById(R.id.effect_recycle_recently);
        // Started during construction, before the view has a parent; frames where getLayoutParams
        // is null are skipped.
        changeBottomLayoutAnimator(SizeUtils.dp2px(50), SizeUtils.dp2px(230));

        mEffectHot.setVisibility(View.VISIBLE);
        mBottomCheckGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The group reports -1 when its check is cleared; in that case the current grid
                // stays as it is.
                if (checkedId == -1) {
                    return;
                }
                clickViewBottomRadio(checkedId);
            }
        });

        mIvReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReset();
            }
        });
    }

    private void onReset() {
        mImageUrl = "";
        // -1 is the no-selection position that onBeautyListener also uses.
        mEffectHotAdapter.reset(-1);
        mEffectRecentlyAdapter.reset(-1);
    }

    public String getImageUrl(){
        return mImageUrl;
    }

    private void clickViewBottomRadio(int checkedId) {
        // Hiding both grids first means an unrecognized id leaves neither grid visible.
        mEffectHot.setVisibility(GONE);
        mEffectRecently.setVisibility(GONE);

        if (checkedId == R.id.beauty_radio_hot_new) {
            mEffectHot.setVisibility(VISIBLE);
        } else if (checkedId == R.id.beauty_radio_recently_new) {
            mEffectRecently.setVisibility(VISIBLE);
        }
    }

    private void changeBottomLayoutAnimator(int start, int end) {
        if (mBottomLayoutAnimator != null) {
            if (mBottomLayoutAnimator.isRunning()) {
                // Ending a running animation jumps it to its end height before the new animator
                // replaces it.
                mBottomLayoutAnimator.end();
            }
        }

        mBottomLayoutAnimator = ValueAnimator.ofInt(start, end).
                setDuration(150);
        mBottomLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params == null) {
                    return;
                }
                params.height = height;
                setLayoutParams(params);
            }
        });
        mBottomLayoutAnimator.start();
    }

    private void initViewEffectHot() {
        // Five columns with 10dp transparent spacing; the recent grid below uses the same setup.
        mEffectHot.setLayoutManager(new GridLayoutManager(mContext, 5));
        mEffectHot.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(10), getResources().getColor(R.color.transparent)));
        mEffectHotAdapter = new EffectHotAdapter(mContext);
        mEffectHot.setAdapter(mEffectHotAdapter);
        // Registers this view to receive the grid's selection callbacks in onBeautyListener.
        mEffectHotAdapter.setOnBeautyListener(this);
        ((SimpleItemAnimator) mEffectHot.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initViewEffectRecently() {
        mEffectRecently.setLayoutManager(new GridLayoutManager(mContext, 5));
        mEffectRecently.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(10), getResources().getColor(R.color.transparent)));
        mEffectRecentlyAdapter = new EffectRecentlyAdapter(mContext);
        mEffectRecently.setAdapter(mEffectRecentlyAdapter);
        mEffectRecentlyAdapter.setOnBeautyListener(this);
        ((SimpleItemAnimator) mEffectRecently.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onBeautyListener(String tag, String url) {
        // An empty tag is ignored and leaves mImageUrl unchanged.
        if (TextUtils.isEmpty(tag))
            return;
        mImageUrl = url;
        // A pick tagged hoteffect clears any selection in the recent grid, and recentlyeffect does
        // the reverse. For example, picking in hot while recent has position 3 selected sets
        // recent to -1 and redraws it. Any other tag stores the URL and clears neither grid.
        if (TextUtils.equals(tag, "hoteffect")){
            // The redraw runs only when there is a selection to clear.
            if (mEffectRecentlyAdapter.getSelectPos() != -1) {
                mEffectRecentlyAdapter.setSelectPos(-1);
                mEffectRecentlyAdapter.notifyDataSetChanged();
            }
        }else if (TextUtils.equals(tag, "recentlyeffect")) {
            if (mEffectHotAdapter.getSelectPos() != -1) {
                mEffectHotAdapter.setSelectPos(-1);
                mEffectHotAdapter.notifyDataSetChanged();
            }
        }
    }
}
