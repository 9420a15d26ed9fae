/*
 * Lists two kinds of upload rows in one RecyclerView: local videos waiting to upload (clist) come
 * first, then videos from the server (list). Positions below clist.size() map to waiting rows, and
 * later positions are offset by clist.size() into list. Both kinds use the same item layout,
 * shared view pool and context. The adapter also keeps itself registered on EventBus while its
 * RecyclerView is attached to a window, through a listener added in onAttachedToRecyclerView.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.videoupload.event.AddDeleteVideoChangedEvent;
import com.evvivex.videoupload.uploadmodule.VideoUpload;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传视频管理Adapter
 */
public class UploadVideoAdapter extends RecyclerView.Adapter<BaseHolder> {
    /**
     * View type codes; getItemViewType returns only these two.
     */
    private final int WATINGUPLOAD = 100;
    private final int FORMSERVER = 200;
    private Context context;
    private List<VideoInfo> list;
    private List<VideoUpload> clist;
    /**
     * A shared pool passed into every holder this adapter creates.
     */
    private RecyclerView.RecycledViewPool pool;
    /**
     * Re-registers on EventBus when the RecyclerView enters the window and unregisters when it
     * leaves. The isRegistered checks keep repeated attach or detach calls from registering twice,
     * which EventBus rejects, or from unregistering a subscriber that is absent.
     */
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(UploadVideoAdapter.this)) {
                EventBus.getDefault().register(UploadVideoAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (EventBus.getDefault().isRegistered(UploadVideoAdapter.this)) {
                EventBus.getDefault().unregister(UploadVideoAdapter.this);
            }
        }
    };

    public UploadVideoAdapter(RecyclerView.RecycledViewPool pool, Context context) {
        this.context = context;
        this.pool = pool;
        // Registered here and unregistered when detached from a RecyclerView or when that
        // RecyclerView leaves the window, so an adapter that is never attached stays registered.
        EventBus.getDefault().register(this);
    }

    /**
     * Null lists become empty ones, so getItemViewType and onBindViewHolder can call size() on
     * both. The whole list is then redrawn.
     */
    public void setData(List<VideoInfo> list, List<VideoUpload> clist) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        if (clist == null) {
            this.clist = new ArrayList<>();
        } else {
            this.clist = clist;
        }
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case WATINGUPLOAD:
                return new WaitUploadViewHolder(R.layout.item_uploadvideo, parent, viewType, pool, context);
            case FORMSERVER:
                return new FormServerViewHolder(R.layout.item_uploadvideo, parent, viewType, pool, context);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // For example, with 2 waiting uploads and 3 server videos, positions 0 and 1 bind clist
        // entries 0 and 1, and positions 2 to 4 bind list entries 0 to 2.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case WATINGUPLOAD:
                holder.refreshData(clist.get(position), position);
                break;
            case FORMSERVER:
                holder.refreshData(list.get(position - clist.size()), position - clist.size());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty clist makes every position a server row; otherwise positions 0 to clist.size()
        // - 1 are waiting rows.
        if (clist.size() == 0) {
            return FORMSERVER;
        } else if (position > clist.size() - 1) {
            return FORMSERVER;
        } else {
            return WATINGUPLOAD;
        }
    }

    @Override
    public int getItemCount() {
        // Creates empty lists if setData has not run, so a count taken before data arrives is 0
        // instead of failing.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (clist == null) {
            clist = new ArrayList<>();
        }
        return list.size() + clist.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // From here on, EventBus registration follows the RecyclerView's attachment to the window.
        recyclerView.addOnAttachStateChangeListener(windowListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the listener and unregisters, so a detached adapter gets no events.
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //监听添加与删除视频的监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AddDeleteVideoChangedEvent event) {
    }
}
