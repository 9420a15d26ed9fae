/*
 * Shows an album grid, four square cells per row, with an extra "add photo" tile after the last
 * photo. The item count and view type agree that the tile sits at position data.size(). Binding
 * loads the add icon or the photo thumbnail and sizes the cell from the screen width.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.UserAlbumBean;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class MyPhotoAdapter extends BaseQuickAdapter<UserAlbumBean, BaseViewHolder> {

    /**
     * These view-type constants are instance fields. getItemViewType returns them, and convert
     * compares against them.
     */
    public final int TYPE_ADD = 1;
    public final int TYPE_PHOTO = 2;

    /**
     * The same list given to the base class is kept here so the add-tile position and the count
     * can be worked out from it.
     */
    private List<UserAlbumBean> data;

    public MyPhotoAdapter(@Nullable List<UserAlbumBean> data) {
        super(R.layout.adapter_my_photo_item, data);

        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAlbumBean item) {

        final int screenWidth = ScreenUtils.getScreenWidth();
        ImageView imageView = helper.getView(R.id.iv_photo_mine);

        // The tile type is decided by adapter position, not by the item, so the last cell always
        // shows the add icon.
        if (getItemViewType(helper.getAdapterPosition()) == TYPE_ADD) {
            GlideUtil.getInstance().loadNativeResource(helper.itemView.getContext(), R.mipmap.icon_add_photo, imageView);
        } else {
            GlideUtil.getInstance().loadSquareDefaultCorner(helper.itemView.getContext(), item.getThumb(), imageView);
        }

        // Four cells share the screen width minus 12dp. For example, 1080px at density 3 gives
        // (1080 − 36) / 4 = 261px per side.
        int itemWidth = (screenWidth - SizeUtils.dp2px(12)) / 4;
        // The cast requires the ImageView's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemViewType(int position) {

        // Only the position just past the last photo is the add tile. For example, with 3 photos,
        // position 3 is TYPE_ADD.
        if (position == data.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing at all, not even the add tile. Otherwise one extra
        // slot is counted, so 3 photos give 4 cells.
        if (data == null || data.size() == 0) {

            return 0;

        } else {
            return data.size() + 1;
        }
    }
}
