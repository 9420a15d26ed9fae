/*
 * Shows a bottom popup, full width and 300 dp tall, that lists the room's managers and lets the
 * anchor remove one. The constructor inflates the layout and calls initData, which wires the
 * adapter and loads the list. show must then be called to display the popup; it also dims the host
 * activity until dismissal. Tapping a row's tv_masterFollow child sends manageSwitch for that user
 * and this anchor, and on success the row is dropped and the empty image toggled. Every request
 * goes into one CompositeDisposable, which dismiss disposes.
 */
package com.evvivex.tv.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.bean.LiveSetBean;
import com.evvivex.tv.entity.response.bean.ManageListBean;
import com.evvivex.tv.ui.adapter.ManageListAdapter;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerPopupWindow extends PopupWindow {
    private View view;
    private Activity mContext;
    private SwipeMenuRecyclerView rlvList;
    private ImageView ivEmpty;

    private String roomId;
    private String anchor_id;//主播id

    private ManageListAdapter listAdapter;//管理员列表
    /**
     * List handed to the adapter at construction. The load's success path appends to it.
     */
    private List<ManageListBean> data;

    public ManagerPopupWindow(Activity context, String roomId, String anchor_id) {
        this.mContext = context;
        this.roomId = roomId;
        this.anchor_id = anchor_id;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.layout_manage_pop, null);
        rlvList = view.findViewById(R.id.rlv_list);
        ivEmpty = view.findViewById(R.id.iv_empty);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(DimensUtil.getInsatance().dp2px(context, 300));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // A ColorDrawable of 0x000000 has zero alpha, so the popup background is fully
        // transparent.
        this.setBackgroundDrawable(new ColorDrawable(0x000000));
        initData();
    }

    public void initData() {
        data = new ArrayList<>();
        listAdapter = new ManageListAdapter(data);
        rlvList.setLayoutManager(new LinearLayoutManager(mContext));
        rlvList.setAdapter(listAdapter);
        // Only taps on a row's tv_masterFollow child act. Any other child id is ignored.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_masterFollow) {
                    onCancelManager(position);
                }
            }
        });

        // The list request is sent with null parameters.
        AppApiService.getInstance().manageList(null, new NetObserver<BaseResponse<List<ManageListBean>>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                ManagerPopupWindow.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ManageListBean>> data) {
                List<ManageListBean> manageListBeans = data.getData();

                // A non-empty result hides the empty image and makes the server list the adapter's
                // data. An empty result only shows the image and leaves any rows already present.
                if (manageListBeans.size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    ManagerPopupWindow.this.data.addAll(manageListBeans);
                    listAdapter.setNewData(data.getData());
                    listAdapter.notifyDataSetChanged();
                } else {
                    ivEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    public void show(View view, Context context) {
        // Anchors the popup at the bottom centre and lifts it by the navigation bar height so it
        // sits above the on-screen keys, then dims the activity.
        ManagerPopupWindow.this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getNavigationBarHeight(context));
        setParentView();
    }

    /**
     * 获取底部虚拟按键栏的高度
     *
     * @param context context
     * @return height
     */
    private int getNavigationBarHeight(Context context) {
        // Looks up the platform dimen navigation_bar_height by name in the android package and
        // returns it in pixels.
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        return rs.getDimensionPixelSize(id);
    }

    /**
     * 对Activity的背景进行变暗
     */
    private void setParentView() {
        // Sets the host window's alpha to 0.5 and registers a dismiss listener that restores it to
        // 1. Each call replaces the previous dismiss listener.
        WindowManager.LayoutParams animParams = mContext.getWindow().getAttributes();
        animParams.alpha = 0.5f;
        mContext.getWindow().setAttributes(animParams);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams animParams = mContext.getWindow().getAttributes();
                animParams.alpha = 1f;
                mContext.getWindow().setAttributes(animParams);
            }
        });
    }

    private void onCancelManager(int pos) {
        Map<String, Object> params = new HashMap<>();
        // The item is captured before the request, so on success it is found again with indexOf
        // rather than trusting pos, which may point elsewhere if rows have moved. If the item is
        // gone, indexOf gives -1 and nothing is removed.
        final ManageListBean item = listAdapter.getItem(pos);
        params.put("user_id", item.getUser_id());
        params.put("anchor_id", anchor_id);
        AppApiService.getInstance().manageSwitch(params, new NetObserver<BaseResponse<LiveSetBean>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                ManagerPopupWindow.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> data) {
                int index = listAdapter.getData().indexOf(item);
                if (index >= 0) {
                    listAdapter.remove(index);
                }
                listAdapter.notifyDataSetChanged();
                // The empty image follows the remaining row count: shown at zero, hidden
                // otherwise.
                if (listAdapter.getData().size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    listAdapter.notifyDataSetChanged();
                } else {
                    ivEmpty.setVisibility(View.VISIBLE);
                }
                Toasty.info(mContext, data.getMsg()).show();

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    private CompositeDisposable mDisposables;

    @Override
    public void dismiss() {
        // Closing the popup also cancels any requests still running, so their callbacks no longer
        // reach the views.
        super.dismiss();
        cancelCompositeDisposable();
    }


    /**
     * Creates the container on first use, including after cancelCompositeDisposable has nulled it.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // Disposing cancels every pending request. The field is then nulled because a disposed
            // CompositeDisposable disposes anything added to it at once, so the next add must
            // start a fresh container.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
