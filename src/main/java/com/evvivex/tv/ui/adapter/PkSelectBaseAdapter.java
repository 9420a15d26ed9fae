/*
 * Supplies picker rows from a string list, where the type string given to setData chooses how each
 * row reads. setData must be called before the list draws, because getView reads the type. getItem
 * and getItemId return fixed placeholders.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivex.tv.R;

import java.util.ArrayList;

public class PkSelectBaseAdapter extends BaseAdapter {
    private ArrayList<String> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private String mtype;

    public PkSelectBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<String> list, String type) {
        mList = list;
        mtype = type;

    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated on every call.
        convertView = mInflater.inflate(R.layout.item_selectpkdialog, null);
        TextView title = convertView.findViewById(R.id.tv_title);
        // In this mode each string is a whole number of seconds shown in whole minutes by integer
        // division, e.g. "300" shows 5分钟 and "90" shows 1分钟; a non-numeric string throws
        // NumberFormatException.
        if (mtype.equals("pkfriend_selecttime")) {
            title.setText(Integer.parseInt(mList.get(position)) / 60 + "分钟");
        } else {
            title.setText(mList.get(position));
        }

        return convertView;
    }
}
