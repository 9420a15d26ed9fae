/*
 * Shows locally picked images followed by one add cell, with the total number of cells capped by
 * setMAX. getItemCount and getItemViewType decide together whether the trailing add cell exists.
 * onCreateViewHolder inflates a layout per type, and onBindViewHolder loads the image and wires
 * its close button to the shared delete listener. The list passed in is held by reference, so
 * deletions here also change the caller's list.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.ImageBean;
import com.evvivex.tv.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;
    private List<ImageBean> photoPaths = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Cap on the visible cells, add cell included; the default is 1.
     */
    private int max = 1;

    public PhotoAdapter(Context context, List<ImageBean> photoPaths) {
        this.photoPaths = photoPaths;
        inflater = LayoutInflater.from(context);
    }

    private View.OnClickListener mDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the position stored at bind time; notifyDataSetChanged rebinds every row,
            // so rows after the removed one get renumbered tags.
            int position = (int) v.getTag();
//获取点击当前的view然后删除
            photoPaths.remove(position);
//刷新一下
            PhotoAdapter.this.notifyDataSetChanged();
        }
    };
    public void setMAX(int max) {
        this.max = max;
    }
    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_ADD:
                view = inflater.inflate(R.layout.rc_add_item, parent, false
                );
                break;
            case TYPE_PHOTO:
                view = inflater.inflate(R.layout.rc_item_photo, parent, false
                );
                break;
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        //绑定数据
        Context context = holder.itemView.getContext();
        // Add cells carry no data, so only photo cells are bound.
        if (getItemViewType(position) == TYPE_PHOTO){
            GlideUtil.getInstance().loadLocalImage(context,photoPaths.get(position).getImageUri(),holder.ivPhoto,0);
            holder.ivClose.setTag(position);
            holder.ivClose.setOnClickListener(mDeleteClickListener);
        }



    }

    @Override
    public int getItemCount() {
        // One extra cell for the add slot, cut to max: with max 3 and one photo the count is 2,
        // and with three photos it is 3, so the add cell drops out.
        int count = photoPaths.size() + 1;
        if (count > max)
        {
            return max;
        }
        return count;
    }
    @Override
    public int getItemViewType(int position) {
        // The add cell is the slot just past the last photo, unless the photo count already equals
        // max. With max 1 and no photos, position 0 is TYPE_ADD; with one photo, the only position
        // is TYPE_PHOTO.
        return position == photoPaths.size() && position != max ?
                TYPE_ADD : TYPE_PHOTO;
    }
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private View ivClose;
        public PhotoViewHolder(View itemView) {
//通过view控件都绑定在一起
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivClose = itemView.findViewById(R.id.iv_close);

        }
    }

}
