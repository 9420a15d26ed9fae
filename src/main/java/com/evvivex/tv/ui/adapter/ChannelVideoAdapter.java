/*
 * Renders film channel tiles. The channel name picks a bundled icon through a fixed name-to-mipmap
 * switch, the icon is loaded with GlideUtil, and the name is shown beside it. The row layout is
 * supplied by the caller, so this binding works with any layout that has iv_channel and tv_channel
 * views.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.FilmChannelResponse;
import com.evvivex.tv.utils.GlideUtil;

import java.util.List;

public class ChannelVideoAdapter extends BaseQuickAdapter<FilmChannelResponse,BaseViewHolder> {
    private Context context;
    /**
     * The layout id is supplied per instance, and the base adapter inflates that layout for every
     * row.
     */
    public ChannelVideoAdapter(Context context, @LayoutRes int layoutResId, List<FilmChannelResponse> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, FilmChannelResponse item) {
        // A null or empty name skips the whole binding, leaving the row's icon and text as they
        // were.
        if (!TextUtils.isEmpty(item.getName())){
            String name = item.getName();
            int res = 0;
            // The switch matches the thirteen listed names exactly and case-sensitively. A name
            // not in the list leaves res at 0, and that 0 is passed to loadNativeResource.
            switch (name){
                case "电影":
                    res = R.mipmap.ic_video_video;
                    break;
                case "美食":
                    res = R.mipmap.ic_video_cate;
                    break;
                case "科技":
                    res = R.mipmap.ic_video_science;
                    break;
                case "音乐":
                   res = R.mipmap.ic_video_music;
                   break;
                case "游戏":
                    res = R.mipmap.ic_video_game;
                    break;
                case "生活":
                    res = R.mipmap.ic_video_lift;
                    break;
                case "搞笑":
                    res = R.mipmap.ic_video_funny;
                    break;
                case "萌宠":
                    res = R.mipmap.ic_video_pets;
                    break;
                case "妹纸":
                    res = R.mipmap.ic_video_sister;
                    break;
                case "综艺":
                    res = R.mipmap.ic_video_variety;
                    break;
                case "童趣":
                    res = R.mipmap.ic_video_children;
                    break;
                case "全部":
                    res = R.mipmap.all;
                    break;
                case "其他":
                    res = R.mipmap.ic_video_other;
                    break;
            }
            GlideUtil.getInstance().loadNativeResource(mContext, res,helper.<ImageView>getView(R.id.iv_channel));
            if (!TextUtils.isEmpty(item.getName())){
                helper.setText(R.id.tv_channel,item.getName());
            }
        }
    }
}
