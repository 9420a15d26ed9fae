/*
 * Binds one VideoInfo to a recycled row: the constructor looks up the child views once, and
 * refreshData fills them on each bind. A status of "2" shows the info block with nickname and play
 * count, and makes the whole row open VideoDetailActivity. Any other status hides that block and
 * shows the item's status description instead. The more button opens a MoreViewDialog for the item
 * and its position. Both click streams go through RxBinding with throttleFirst, so repeated taps
 * within one second fire only once.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.ui.activity.VideoDetailActivity;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.view.MoreViewDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FormServerViewHolder extends BaseHolder<VideoInfo> {
    private ImageView iv_uploadimage;
    private ImageButton btn_more;
    private ProgressBar pb_progress;
    private TextView tv_uploadstate;
    private LinearLayout ll_videoinfo;
    private RelativeLayout rl_progress;
    private TextView tv_videoname;
    private TextView tv_nickname;
    private TextView tv_progress;
    private TextView tv_beviewed_num;
    MoreViewDialog moreViewDialog;

    Context context;

    private List<VideoInfo> list;


    /**
     * Layout, parent and view type go to BaseHolder. The Context is kept for image loading,
     * starting the detail activity and building the dialog.
     */
    public FormServerViewHolder(@LayoutRes int res, ViewGroup parent, int viewType, RecyclerView.RecycledViewPool viewPool,Context cont) {
        super(res, parent, viewType);
        this.context = cont;
        iv_uploadimage=(ImageView) itemView.findViewById(R.id.iv_uploadimage);
        pb_progress=(ProgressBar) itemView.findViewById(R.id.pb_progress);
        tv_uploadstate=(TextView) itemView.findViewById(R.id.tv_uploadstate);
        ll_videoinfo=(LinearLayout) itemView.findViewById(R.id.rl_info);
        tv_videoname=(TextView) itemView.findViewById(R.id.tv_videoname);
        tv_nickname=(TextView) itemView.findViewById(R.id.tv_nickname);
        tv_progress=(TextView) itemView.findViewById(R.id.tv_progress);
        tv_beviewed_num=(TextView) itemView.findViewById(R.id.tv_beviewed_num);
        btn_more=(ImageButton) itemView.findViewById(R.id.btn_more);
        rl_progress=(RelativeLayout)itemView.findViewById(R.id.rl_progress);
    }

    @Override
    public void refreshData(VideoInfo data, int position) {
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(context,data.getCover_url(),iv_uploadimage);
        tv_videoname.setText(data.getDescribe());
        // All optional areas are hidden first because a recycled row may still show the state of
        // the item it held before. The status branch then turns on the one that applies.
        tv_uploadstate.setVisibility(View.GONE);
        ll_videoinfo.setVisibility(View.GONE);
        rl_progress.setVisibility(View.GONE);
        if(data.getStatus().equals("2")){
            tv_uploadstate.setVisibility(View.GONE);
            ll_videoinfo.setVisibility(View.VISIBLE);
            tv_nickname.setText(data.getNickname());
            tv_beviewed_num.setText(data.getPlay_sum());
        }else{
            tv_uploadstate.setVisibility(View.VISIBLE);
            ll_videoinfo.setVisibility(View.GONE);
            tv_uploadstate.setText(data.getStatus_desc());
        }


        // throttleFirst passes the first click and drops others during the next second, so a
        // double tap cannot start the detail screen twice.
        RxView.clicks(itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Status is checked again at click time, so rows whose status is not "2"
                        // ignore the tap. Only the video id is passed on, under the "video_id"
                        // key.
                        if(data.getStatus().equals("2")){
                            Intent intent = new Intent(context, VideoDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("video_id", data.getId());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }

                    }
                });
        RxView.clicks(btn_more)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A new dialog is built on each tap and stored in the field. It is shown
                        // centred at the bottom of the window that holds the title view.
                        moreViewDialog = new MoreViewDialog(context,13, null, data, position);
                        moreViewDialog.showAtLocation((View) itemView.findViewById(R.id.tv_videoname),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
        // BaseHolder's own refreshData runs last, after this holder's views are filled.
        super.refreshData(data, position);
    }
}
