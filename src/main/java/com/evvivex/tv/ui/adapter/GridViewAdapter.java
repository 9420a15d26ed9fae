/*
 * Feeds a grid of gifts from a LiveGiftBean list, reusing cell views through a ViewHolder kept in
 * each view's tag. Each cell shows the picture, a name drawn with a two-colour gradient, a price
 * or count line, and an optional badge image. The type given to the constructor decides, for the
 * life of the adapter, whether that line shows the price in the app currency or a count.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.LiveGiftBean;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.widget.GradientTextView;
import com.star.baselibrary.util.AppConfig;

import java.util.List;

/**
 * 礼物适配
 */
public class GridViewAdapter extends BaseAdapter {

    private List<LiveGiftBean> giftList; // 礼物列表
    private Context context;
    /**
     * 0 selects the price text; any other value selects the count text.
     */
    private int type = 0;//type 0 礼物  1背包

    public GridViewAdapter(Context cxt, List<LiveGiftBean> data, int type) {
        this.giftList = data;
        this.context = cxt;
        this.type=type;
    }

    @Override
    public int getCount() {

        return giftList.size();
    }

    @Override
    public LiveGiftBean getItem(int position) {

        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated and its children looked up only when no recycled view is offered.
        // Otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_show_gift, null);// 获得gift cell 布局文件的View
            holder = new ViewHolder();
            holder.mGiftViewImg = (ImageView) convertView
                    .findViewById(R.id.iv_show_gift_img);
            holder.mGiftPrice = (TextView) convertView
                    .findViewById(R.id.tv_show_gift_price);
            holder.mGiftExperience = (TextView) convertView
                    .findViewById(R.id.tv_show_gift_experience);
            holder.badgeIV = convertView.findViewById(R.id.iv_show_gift_selected);
            holder.mGiftName = (GradientTextView) convertView.findViewById(R.id.tv_show_gift_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With type 0, a price of 10 reads as 10 followed by the currency name. Otherwise a num of
        // 3 reads as 3 followed by the unit character.
        LiveGiftBean bean = giftList.get(position);
        //礼物图片
        GlideUtil.getInstance().loadUrlNoDefaultImg(context,bean.getPicture_url(),holder.mGiftViewImg);
        //礼物价格
        if(type==0)
            holder.mGiftPrice.setText(bean.getPrice()+ AppConfig.CURRENCY_NAME);
        else
            holder.mGiftPrice.setText(bean.getNum()+"个");
        // An entry whose id is "0" never shows the price line. Visibility is set in both branches
        // so a recycled cell does not keep the previous gift's state.
        if(TextUtils.equals(bean.getId(),"0")){
            holder.mGiftPrice.setVisibility(View.GONE);
        }else {
            holder.mGiftPrice.setVisibility(View.VISIBLE);
        }
        //礼物名称
        holder.mGiftName.setText(bean.getName());
        holder.mGiftName.setGradientColor(new int[]{context.getResources().getColor(R.color.main02),context.getResources().getColor(R.color.main01)});

        // The badge is hidden first for the same reason. It is shown only when the badge URL is
        // non-null and non-empty, and is loaded with fitCenter.
        holder.badgeIV.setVisibility(View.GONE);
        if (bean.getBadge() != null && !bean.getBadge().equals("")) {
            holder.badgeIV.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(bean.getBadge())
                    .apply(new RequestOptions().fitCenter())
                    .into(holder.badgeIV);
        }


        return convertView;
    }

    private class ViewHolder {
        public ImageView mGiftViewImg;
        public TextView mGiftPrice;
        public TextView mGiftExperience;
        public ImageView badgeIV;
        public GradientTextView mGiftName;
    }

}
