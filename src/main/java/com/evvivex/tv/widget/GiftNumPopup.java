/*
 * Shows a popup holding a vertical list of gift entries and reports which row the user taps. The
 * library calls initAttributes to set the layout and wrap-content size, then initViews to attach a
 * GiftNumAdapter to the rv_gift list and hook up item clicks. setData fills the adapter, so it
 * needs initViews to have run first. The listener's initViews callback fires only if the listener
 * is set by the time initViews runs, while onItemClick reads the field at click time.
 */
package com.evvivex.tv.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.GiftVideoBean;
import com.evvivex.tv.ui.adapter.GiftNumAdapter;
import com.zyyoona7.popup.BasePopup;

import java.util.List;

public class GiftNumPopup extends BasePopup<GiftNumPopup> {

    private RecyclerView mRecyclerView;
    private GiftNumAdapter numAdapter;

    private GiftNumPopup.OnViewListener mOnViewListener;


    /**
     * The instance is built plainly here, and setOnViewListener returns this, so callers can chain
     * the two calls.
     */
    public static GiftNumPopup create() {
        return new GiftNumPopup();
    }


    /**
     * 必须实现的方法
     */
    @Override
    protected void initAttributes() {
        // The inflated layout must contain a RecyclerView with id rv_gift, which initViews looks
        // up.
        setContentView(R.layout.layout_center_pop);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
    }


    /**
     * 必须实现的方法
     */
    @Override
    protected void initViews(View view, GiftNumPopup basePopup) {


        mRecyclerView = findViewById(R.id.rv_gift);

        // With only a context, LinearLayoutManager lays the rows out vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));

        numAdapter = new GiftNumAdapter();
        mRecyclerView.setAdapter(numAdapter);


        /************** 设置一些事件回调**************/
        if (mOnViewListener != null) {

            // This runs after the adapter is attached, so the caller's setup sees a list that
            // already has its adapter.
            mOnViewListener.initViews(view, basePopup);
        }

        numAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnViewListener != null) {
                    mOnViewListener.onItemClick(position);
                }
                // The popup closes after every pick, even when no listener is set.
                dismiss();
            }
        });
    }


    /**
     * 绑定数据
     */
    public void setData(List<GiftVideoBean.InfoBean> list) {

        numAdapter.setNewData(list);
        numAdapter.notifyDataSetChanged();
        // An empty list leaves the earlier list and popup sizes as they were.
        if (list.size() > 0) {
            // The list height is fixed at five 38dp rows whatever the item count: at density 2,
            // dp2px(38) is 76, so the list is 380px and the popup 380 + 20 = 400px.
            mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    SizeUtils.dp2px(38) * 5));
            // height of five rows plus padding
            setHeight(SizeUtils.dp2px(38) * 5 + SizeUtils.dp2px(10));
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * 监听器
     */
    public GiftNumPopup setOnViewListener(GiftNumPopup.OnViewListener mOnViewListener) {
        // Returning this lets the setter chain after create().
        this.mOnViewListener = mOnViewListener;
        return this;
    }


    /**
     * 添加点击事件抽象类
     */
    public interface OnViewListener {

        /**
         * The caller gets the popup's root view and the popup itself, to set up its own views.
         */
        void initViews(View view, GiftNumPopup basePopup);

        /**
         * The position is the adapter position of the tapped row.
         */
        void onItemClick(int position);
    }


}
