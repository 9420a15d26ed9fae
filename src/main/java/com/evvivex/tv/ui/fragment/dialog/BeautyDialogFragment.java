/*
 * Shows a bottom-anchored dialog with two tabs, one holding three beauty sliders and one holding a
 * filter strip with a filter-strength slider. The caller passes in a shared BeautyParams object
 * through setBeautyParamsListener before the dialog is created, and every slider move or filter
 * tap writes into that same object in place. After each write, the fragment calls the caller's
 * listener with a BEAUTYPARAM_* key that names the field that changed. ButterKnife fills the view
 * fields in onCreateDialog, and they are released in onDestroy.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.bean.FilterBean;
import com.evvivex.tv.utils.FilterUtils;
import com.evvivex.tv.widget.TCHorizontalScrollView;

import java.util.ArrayList;

public class BeautyDialogFragment extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {
    @BindView(android.R.id.content)
    LinearLayout content;
    Unbinder unbinder;
    /**
     * Keys passed to OnBeautyParamsChangeListener that name which field changed.
     * BEAUTYPARAM_BEAUTY_STYLE is sent only during the initial sync in setBeautyParamsListener,
     * and BEAUTYPARAM_FILTER only when a filter thumbnail is tapped.
     */
    public final static int BEAUTYPARAM_BEAUTY = 1;
    public final static int BEAUTYPARAM_WHITE = 2;
    public final static int BEAUTYPARAM_FILTER = 3;
    public final static int BEAUTYPARAM_RUDDY = 4;
    public final static int BEAUTYPARAM_BEAUTY_STYLE = 5;
    public final static int BEAUTYPARAM_FILTER_MIX_LEVEL = 6;
    /**
     * Caller-owned instance, stored by reference and changed in place. It must be set through
     * setBeautyParamsListener before onCreateDialog runs, because initView reads it straight away.
     */
    private BeautyParams mBeautyParams;
    private OnBeautyParamsChangeListener mBeautyParamsChangeListener;

    private ArrayAdapter<FilterBean> mFilterAdapter;
    /**
     * Entry order sets each filter's index: the position written into mFilterIdx is the position
     * in this list.
     */
    private ArrayList<FilterBean> mFilterIDList;
    @BindView(R.id.filterPicker)
    TCHorizontalScrollView mFilterPicker;
    @BindView(R.id.ll_filterLevel)
    LinearLayout llFilterLevel;
    @BindView(R.id.tv_filterLevel)
    TextView tvFilterLevel;
    @BindView(R.id.bsb_filter)
    SeekBar bsbFilter;
    @BindView(R.id.ll_beauty)
    LinearLayout llBeauty;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_beauty)
    TextView tvBeauty;
    @BindView(R.id.bsb_ruddy)
    SeekBar bsbRuddy;
    @BindView(R.id.bsb_whitening)
    SeekBar bsbWhitening;
    @BindView(R.id.bsb_beauty)
    SeekBar bsbBeauty;

    public interface OnBeautyParamsChangeListener {
        void onBeautyParamsChange(BeautyParams parms, int key);
    }

    /**
     * Mutable holder for the slider values and the filter choice, shared between this dialog and
     * its caller.
     */
    public static class BeautyParams {
        // 当前视频的美颜参数
        public int mBeautyProgress = 5;
        public int mWhiteProgress = 3;
        public int mRuddyProgress = 2;
        // 当前选中的滤镜序号
        public int mFilterIdx;
        // 渲染组合滤镜的强度
        public int mFilterMixLevel = 5;

        @Override
        public String toString() {
            return "BeautyParams{" +
                    "mBeautyProgress=" + mBeautyProgress +
                    ", mWhiteProgress=" + mWhiteProgress +
                    ", mRuddyProgress=" + mRuddyProgress +
                    '}';
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated with no parent, so its width and placement come from the window
        // attributes set below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialogment_beauty, null);
        Dialog mdialog = new Dialog(getActivity(), R.style.dialog_no_background);
        // Binding must happen before initView, which uses the bound SeekBars and TextViews.
        unbinder = ButterKnife.bind(this, view);
        mdialog.setContentView(view);
        mdialog.setCanceledOnTouchOutside(true);
        Window window = mdialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mdialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Anchors the window at the bottom and stretches it to full width, so it appears as a
        // bottom sheet.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        initView(mdialog);
        return mdialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * 初始化View
     */
    private void initView(Dialog view) {


        //seekBar初始值
        bsbBeauty.setProgress(mBeautyParams.mBeautyProgress);
        // The initial positions come from the caller's params.
        bsbWhitening.setProgress(mBeautyParams.mWhiteProgress);
        bsbRuddy.setProgress(mBeautyParams.mRuddyProgress);
        bsbFilter.setProgress(mBeautyParams.mFilterMixLevel);

        //seekBar监听
        bsbBeauty.setOnSeekBarChangeListener(this);
        // Listeners are attached only after the initial setProgress calls. If they were attached
        // first, those calls would reach onProgressChanged, which would overwrite params with
        // converted values and notify the caller.
        bsbWhitening.setOnSeekBarChangeListener(this);
        bsbRuddy.setOnSeekBarChangeListener(this);
        bsbFilter.setOnSeekBarChangeListener(this);


        // The mix level is shown as a percentage in tens. For example, the default level 5 gives 5
        // * 10 = 50, which is then concatenated to "50%".
        tvFilterLevel.setText(mBeautyParams.mFilterMixLevel * 10 + "%");

        //设置默认美颜
        initTab(true);
        //美颜/滤镜切换点击事件
        tvFilter.setOnClickListener(v -> initTab(false));

        tvBeauty.setOnClickListener(v->initTab(true));




        //滤镜
        mFilterIDList = new ArrayList<>();
        // The first argument is a drawable resource, which getView reads back through
        // item.mFilterIdx.
        mFilterIDList.add(new FilterBean(R.mipmap.filter_orginal, "原图"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_langman, "浪漫"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_qingxin, "清新"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_weimei, "唯美"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_fennen, "粉嫩"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_huaijiu, "怀旧"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_landiao, "蓝调"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_qingliang, "清凉"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_rixi, "日系"));
        // A resource id of 0 is passed because getView inflates its own item layout and never uses
        // that id.
        mFilterAdapter = new ArrayAdapter<FilterBean>(view.getContext(), 0, mFilterIDList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are reused, so the selection state is cleared on every call
                // before it is set again.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.filter_live_layout, null);
                }
                ImageView imageView = (ImageView) convertView.findViewById(R.id.filter_image);
                TextView textView = (TextView) convertView.findViewById(R.id.filter_tv);
                imageView.setSelected(false);
                textView.setSelected(false);

                //默认第一个
                if (position == 0) {
                    imageView.setSelected(true);
                    textView.setSelected(true);
                }
                // The position is stored as the tag so the shared click handler can tell which
                // thumbnail was tapped.
                imageView.setTag(position);

                FilterBean item = getItem(position);

                // Here mFilterIdx holds the drawable resource id given to FilterBean, not a list
                // position.
                imageView.setImageDrawable(getResources().getDrawable(item.mFilterIdx));
                textView.setText(item.filterName);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped position becomes params.mFilterIdx. The highlight is then
                        // updated, and the caller is told with BEAUTYPARAM_FILTER.
                        int pos = (int) v.getTag();
                        mBeautyParams.mFilterIdx = pos;
                        selectFilter(mBeautyParams.mFilterIdx);
                        if (mBeautyParamsChangeListener != null) {
                            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_FILTER);

                        }
                    }

                });

                return convertView;
            }
        };

        mFilterPicker.setAdapter(mFilterAdapter);

        // With 9 entries, valid indexes run from 0 to 8. An index such as -1 or 9 falls back to
        // clicking entry 0, and params.mFilterIdx is left unchanged and no selectFilter call is
        // made.
        if (mBeautyParams.mFilterIdx < 0 || mBeautyParams.mFilterIdx >= mFilterAdapter.getCount()) {
            // 选中第0个滤镜
            mFilterPicker.setClicked(0);
        } else {
            mFilterPicker.setClicked(mBeautyParams.mFilterIdx);
            selectFilter(mBeautyParams.mFilterIdx);
        }

    }


    private void selectFilter(int pos) {
        // Expects the picker's first child to be a ViewGroup with one child per adapter item, in
        // adapter order. The item at pos is marked selected and every other item is cleared.
        final ViewGroup container = (ViewGroup) mFilterPicker.getChildAt(0);
        for (int i = 0; i < mFilterAdapter.getCount(); i++) {
            View view = container.getChildAt(i);
            ImageView imageView = view.findViewById(R.id.filter_image);
            TextView textView = view.findViewById(R.id.filter_tv);

            if (imageView != null) {
                if (i == pos) {
                    imageView.setSelected(true);
                    textView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                    textView.setSelected(false);
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * @param params 当前美颜参数
     * @param onBeautyParamsChangeListener 美颜参数变化监听
     */
    public void setBeautyParamsListener(BeautyParams params, OnBeautyParamsChangeListener onBeautyParamsChangeListener) {
        // The caller's object is kept, not copied, so later slider changes are visible to the
        // caller directly.
        mBeautyParams = params;
        mBeautyParamsChangeListener = onBeautyParamsChangeListener;
        //将参数在初始状态下，同步给外部监听者
        if (mBeautyParamsChangeListener != null) {
            // Pushes the starting values to the caller once for five keys. BEAUTYPARAM_FILTER is
            // not sent here.
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_BEAUTY);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_WHITE);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_RUDDY);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_BEAUTY_STYLE);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_FILTER_MIX_LEVEL);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar is identified by its view id. Every bar shares this one listener, and fromUser
        // is not checked.
        switch (seekBar.getId()) {
            case R.id.bsb_beauty:
                // The raw progress and the bar's maximum go through FilterUtils.filtNumber, and
                // the result is stored instead of the raw progress.
                mBeautyParams.mBeautyProgress = FilterUtils.getFilterUtilsManager().filtNumber(9, seekBar.getMax(), progress);
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_BEAUTY);
                }
                break;
            case R.id.bsb_whitening:
                mBeautyParams.mWhiteProgress = FilterUtils.getFilterUtilsManager().filtNumber(9, seekBar.getMax(), progress);
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_WHITE);
                }
                break;
            case R.id.bsb_ruddy:
                mBeautyParams.mRuddyProgress = FilterUtils.getFilterUtilsManager().filtNumber(9, seekBar.getMax(), progress);
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_RUDDY);
                }
                break;
            case  R.id.bsb_filter:
                // The filter bar uses 10 instead of 9. Its result also drives the percentage
                // label.
                mBeautyParams.mFilterMixLevel = FilterUtils.getFilterUtilsManager().filtNumber(10, seekBar.getMax(), progress);
                tvFilterLevel.setText((mBeautyParams.mFilterMixLevel*10)+"%");
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_FILTER_MIX_LEVEL);
                }
                break;
            default:
                break;
        }
    }

    /**
     * true shows the beauty sliders and false shows the filter strip and strength row, and the
     * matching tab text is marked selected.
     */
    private void initTab(boolean isBeauty) {
        if (isBeauty) {
            tvBeauty.setSelected(true);
            tvFilter.setSelected(false);
            llBeauty.setVisibility(View.VISIBLE);
            mFilterPicker.setVisibility(View.GONE);
            // INVISIBLE, not GONE, so the strength row still takes up its space while the beauty
            // tab is showing.
            llFilterLevel.setVisibility(View.INVISIBLE);
        } else {
            tvBeauty.setSelected(false);
            tvFilter.setSelected(true);
            llBeauty.setVisibility(View.GONE);
            mFilterPicker.setVisibility(View.VISIBLE);
            llFilterLevel.setVisibility(View.VISIBLE);
        }
    }

}
