/*
 * Builds a half-screen bottom popup around a guard list and starts its single network request from
 * the constructor, before the popup is shown. The request's Disposable goes into a lazily created
 * CompositeDisposable that dismiss disposes, while the success and error callbacks toggle the
 * empty text and fill the GuardListAdapter.
 */
package com.evvivex.tv.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.bean.GuardListBean;
import com.evvivex.tv.ui.adapter.GuardListAdapter;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom popup listing the guards of an anchor (Room.guardList with the anchor's user id). The
 * list loads as soon as the popup is created; an empty reply shows the empty text. Requests still
 * running are disposed when the popup is dismissed.
 */
public class ShowListPopupWindow extends PopupWindow {

    private final Activity mContext;
    private final String anchorUid;
    private final TextView tvEmpty;
    private final GuardListAdapter listAdapter;
    /**
     * Created on the first request and nulled on dismiss.
     */
    private CompositeDisposable mDisposables;

    public ShowListPopupWindow(Activity context, String anchorUid) {
        this.mContext = context;
        this.anchorUid = anchorUid;
        View view = LayoutInflater.from(context).inflate(R.layout.widget_show_list_pop, null);
        RecyclerView rlvList = view.findViewById(R.id.widget_pop_list);
        tvEmpty = view.findViewById(R.id.widget_pop_empty);
        listAdapter = new GuardListAdapter(context);
        rlvList.setLayoutManager(new LinearLayoutManager(context));
        rlvList.setAdapter(listAdapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half of the screen height in pixels.
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f));
        // Focusable, with a (transparent) background, so back and outside touches dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.WidgetsPopupBottom);
        // Runs last, once tvEmpty and listAdapter are set, since the callbacks use both.
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                // Collected so dismiss can cancel the request if it is still running.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> response) {
                List<GuardListBean> guards = response.getData();
                // A null list and an empty one both end in the empty text.
                if (guards != null && guards.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    listAdapter.addList(guards);
                    listAdapter.notifyDataSetChanged();
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request looks the same as an empty list.
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mDisposables != null) {
            // A disposed CompositeDisposable disposes anything added to it later, so the field is
            // cleared and a later request would start a fresh one.
            mDisposables.dispose();
            mDisposables = null;
        }
    }

    private void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }
}
