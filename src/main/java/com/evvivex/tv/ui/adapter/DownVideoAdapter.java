/*
 * Renders downloaded-video rows from VideoDown records with cover, duration, title, watch progress
 * and file size, in either a plain mode or a selection mode. Callers switch modes through
 * setEditMode, which redraws every row. In any mode other than the default 0, each row shows a
 * checkbox icon whose image follows the item's isSelect flag. The view fields are reassigned on
 * every convert call, so they point at the most recently bound row.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.db.VideoDown;
import com.evvivex.tv.R;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class DownVideoAdapter extends BaseQuickAdapter<VideoDown, BaseViewHolder> {
    private static final int MYLIVE_MODE_CHECK = 0;
    Context context;

    private List<VideoDown> list;
    private List<VideoDown> itemBeanList;
    private TextView tv_duration;
    private ImageView iv_uploadimage;
    private ImageView checkbox_iv;
    private TextView videotitle;
    private TextView tvprogress;
    private TextView tvsize;

    /**
     * Defaults to MYLIVE_MODE_CHECK, the mode in which the checkbox icon is hidden; any other
     * value shows it.
     */
    int mEditMode=MYLIVE_MODE_CHECK;

    public void setEditMode(int editMode){
        mEditMode=editMode;
        notifyDataSetChanged();
    }

    public DownVideoAdapter(int layoutResId, @Nullable List<VideoDown> data, Context cont) {
        super(layoutResId, data);
        this.context = cont;
        this.list= data;
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoDown item) {
        iv_uploadimage = helper.getView(R.id.iv_uploadimage);
        checkbox_iv = helper.getView(R.id.checkbox_iv);
        videotitle = helper.getView(R.id.tv_videoname);
        tvprogress = helper.getView(R.id.tv_progress);
        tvsize = helper.getView(R.id.tv_size);
        tv_duration = helper.getView(R.id.tv_duration);

        GlideUtil.getInstance().loadRectangleWHDefaultCorner(context,item.getCover_url(),iv_uploadimage);
        tv_duration.setText(item.getDuration());


        if (mEditMode==MYLIVE_MODE_CHECK) {
            checkbox_iv.setVisibility(View.GONE);
        } else {
            checkbox_iv.setVisibility(View.VISIBLE);
            if (item.getIsSelect()) {
                checkbox_iv.setImageResource(R.mipmap.focus_delete);
            } else {
                checkbox_iv.setImageResource(R.mipmap.un_delete);
            }
        }
            videotitle.setText(item.getTitle());
            // A progress of 0 shows a fixed not-watched label. Otherwise a watched label gets the
            // percentage appended, so 45 reads as the label followed by 45%.
            if(item.getProgress()==0){
                tvprogress.setText("未观看");
            }else{
                tvprogress.setText("已观看："+item.getProgress()+"%");
            }
            tvsize.setText(item.getFilm_size());

    }


}
