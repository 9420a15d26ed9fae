/*
 * Binds timeline notice rows: the time, title, cover image and an indicator drawable chosen by
 * time status. A day and month header is shown only where the date string differs from the row
 * above. The date string is cut at fixed offsets, with characters 0-1 as the day and 3-4 as the
 * month, so it must be at least five characters long. While dataStrList is still empty, the row
 * being bound shows the header without any comparison.
 */
package com.evvivex.tv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.RecentlyNoticeDetailResponse;
import com.evvivex.tv.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentNoticeAdapter extends BaseQuickAdapter<RecentlyNoticeDetailResponse, BaseViewHolder> {

    List<String> dataStrList = new ArrayList<>();

    public RecentNoticeAdapter() {
        super(R.layout.adapter_recently_timeline_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentlyNoticeDetailResponse item) {
        helper.setText(R.id.time_tv, item.getTime())
                .setText(R.id.tv_content, item.getTitle());
        ImageView imageview = helper.getView(R.id.iv_cover);
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(helper.itemView.getContext(), item.getLive_cover(), imageview);
        TextView  dateTv    = helper.getView(R.id.tv_date);
        TextView  monnthtv  = helper.getView(R.id.tv_month);
        View      viewindictor   = helper.getView(R.id.view_indictor);
        String    dateStr = item.getDate_str();
        // Dates are compared with the row just above in the data, so the headers do not depend on
        // the order in which rows are bound.
        if (dataStrList.size()==0){
            dataStrList.add(dateStr);
            dateTv.setVisibility(View.VISIBLE);
            monnthtv.setVisibility(View.VISIBLE);
            dateTv.setText(dateStr.substring(0,2));
            monnthtv.setText(item.getDate_str().substring(3,5));
        }else {
            // The layout position counts header views, so the header count is subtracted to index
            // getData(). With one header view, layout position 3 is data index 2 and is compared
            // with index 1. Data index 0 has no row above it and always shows the header.
            int dataPos = helper.getLayoutPosition() - getHeaderLayoutCount();
            if (dataPos <= 0 || !TextUtils.equals(getData().get(dataPos - 1).getDate_str(), dateStr)){
                dataStrList.add(item.getDate_str());
                dateTv.setVisibility(View.VISIBLE);
                monnthtv.setVisibility(View.VISIBLE);
                dateTv.setText(dateStr.substring(0,2));
                monnthtv.setText(item.getDate_str().substring(3,5));
            }else {
                dateTv.setVisibility(View.GONE);
                monnthtv.setVisibility(View.GONE);
            }
        }
        // A time_status of "0" gets the other indicator, and any other value, including null, gets
        // the begin indicator.
        if (TextUtils.equals("0",item.getTime_status())){
            viewindictor.setBackgroundResource(R.drawable.timeline_other_indictor);
        }else {
            viewindictor.setBackgroundResource(R.drawable.timeline_begin_indictor);
        }
    }
}
