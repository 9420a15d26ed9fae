/*
 * Plain list adapter that shows each interest tag's name. As OnInitSelectedPosition it also tells
 * the tag widget which positions start selected. Data changes only through onlyAddAll or
 * clearAndAddAll, and each ends with notifyDataSetChanged.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.InterestindexBean;
import com.evvivex.tv.widget.floating.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<InterestindexBean> mDataList;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public InterestindexBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored. The null parent means
        // the root's XML layout params are not applied.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tv_tag = convertView.findViewById(R.id.tv_tag);
        tv_tag.setText(mDataList.get(position).getName());
        return convertView;
    }

    /**
     * add all
     */
    public void onlyAddAll(List<InterestindexBean> datas) {
        // Appends after existing tags, so calling it twice with the same list shows those tags
        // twice.
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: with 3 tags held, passing 2 leaves exactly those 2.
     */
    public void clearAndAddAll(List<InterestindexBean> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // getSelected() must be non-null; only "1" marks a tag as initially selected.
        if (mDataList.get(position).getSelected().equals("1")) {
            return true;
        }
        return false;
    }
}
