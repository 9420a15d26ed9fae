/*
 * Draws one row of the upload queue from a VideoUpload: the cover image, the description, and a
 * status area chosen by getMState(). State 2 shows the waiting label and state 4 shows the failed
 * label. State 3 hides the label. Only the row whose sign matches the upload controller's current
 * sign shows the progress bar and percent, and that row also writes its position back to the
 * controller. The more button opens a MoreViewDialog for this item.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.evvivex.tv.R;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.view.MoreViewDialog;
import com.evvivex.videoupload.uploadmodule.VideoUpload;
import com.evvivex.videoupload.uploadmodule.VideoUploadController;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class WaitUploadViewHolder extends BaseHolder<VideoUpload> {

    private TextView tv_videoname;
    private ImageView iv_uploadimage;
    private ProgressBar pb_progress;
    private TextView tv_uploadstate;
    private LinearLayout ll_videoinfo;
    private ImageButton btn_more;
    private TextView tv_progress;
    private RelativeLayout rl_progress;
    private List<VideoUpload> list;
    Context context;
    Handler handler;
    MoreViewDialog moreViewDialog;


    /**
     * Looks up every child view once here, so that each later refreshData call only updates these
     * cached references; ll_videoinfo is bound to R.id.rl_info.
     */
    public WaitUploadViewHolder(int resId, ViewGroup parent, int type, RecyclerView.RecycledViewPool recycledViewPool, Context context) {
        super(resId, parent, type);
        this.context = context;
        handler = new Handler();
        tv_videoname = (TextView) itemView.findViewById(R.id.tv_videoname);
        iv_uploadimage = (ImageView) itemView.findViewById(R.id.iv_uploadimage);
        pb_progress = (ProgressBar) itemView.findViewById(R.id.pb_progress);
        tv_uploadstate = (TextView) itemView.findViewById(R.id.tv_uploadstate);
        ll_videoinfo = (LinearLayout) itemView.findViewById(R.id.rl_info);
        btn_more = (ImageButton) itemView.findViewById(R.id.btn_more);
        tv_progress = (TextView) itemView.findViewById(R.id.tv_progress);
        rl_progress = (RelativeLayout) itemView.findViewById(R.id.rl_progress);
    }

    @Override
    public void refreshData(VideoUpload data, int position) {
        LogUtils.eTag("==>", data.toString());
        // A local cover path wins; TextUtils.isEmpty is true for both null and "", and in either
        // case the remote cover_url is loaded instead.
        if (TextUtils.isEmpty(data.getCoverPath())) {
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(context, data.getCover_url(), iv_uploadimage);
        } else {
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(context, data.getCoverPath(), iv_uploadimage);

        }
        tv_videoname.setText(data.getDescribe());
        // These three visibilities are reset on every bind because holders are recycled. Without
        // the reset, a row reused from the uploading item would keep its progress bar.
        ll_videoinfo.setVisibility(View.GONE);
        tv_uploadstate.setVisibility(View.VISIBLE);
        rl_progress.setVisibility(View.GONE);
        if (data.getMState() == 2) {
            tv_uploadstate.setText("等待上传");
        } else if (data.getMState() == 4) {
            tv_uploadstate.setText("上传失败");
        } else if (data.getMState() == 3) {
            tv_uploadstate.setVisibility(View.GONE);
            // A state-3 row that is not the controller's current upload shows neither a label nor
            // a progress bar, since both were hidden above.
            if (data.getSign().equals(VideoUploadController.getInsatance().getUploadsign())) {
                VideoUploadController.getInsatance().setUploadPosition(position);
                rl_progress.setVisibility(View.VISIBLE);
                Log.e("getUploadsign==", VideoUploadController.getInsatance().getUploadpro() + "");
                pb_progress.setProgress((int) VideoUploadController.getInsatance().getUploadpro());
                // The secondary bar runs 10 points ahead of the primary one, e.g. progress 45
                // gives secondary 55.
                pb_progress.setSecondaryProgress(pb_progress.getProgress() + 10);
                // The int cast truncates, so an upload progress of 45.7 is shown as "45%".
                tv_progress.setText((int) VideoUploadController.getInsatance().getUploadpro() + "%");
            }
        }
        // A new click subscription is made on every bind. throttleFirst passes the first click and
        // drops any further clicks within the next second.
        RxView.clicks(btn_more)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A fresh dialog is built on each accepted click for the data captured at
                        // this bind, and shown at the bottom centre relative to the name view.
                        moreViewDialog = new MoreViewDialog(context, 1, data, null, -1);
                        moreViewDialog.showAtLocation((View) itemView.findViewById(R.id.tv_videoname),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
        super.refreshData(data, position);
    }
}
