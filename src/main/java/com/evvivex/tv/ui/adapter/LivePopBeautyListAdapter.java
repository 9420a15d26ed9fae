/*
 * Builds a fixed two-row popup menu where each row is a label with a left-hand icon, both taken
 * from parallel arrays at the same index. getView inflates a new row on every call. A tap on a
 * row's label goes to the optional onPopClickListener with the row position, so the caller decides
 * what each entry does.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivex.tv.R;

public class LivePopBeautyListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Labels and icons are paired by index, and getCount reads this array, so both arrays must
     * keep the same length.
     */
    private String[] arrayTxt = {"美颜滤镜", "萌颜贴纸"};
    private int[] arrayDrawable = {R.mipmap.meiyan, R.mipmap.tiezhi};
    private onPopClickListener onPopClickListener;
    public void setOnPopClickListener(LivePopBeautyListAdapter.onPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    public LivePopBeautyListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return arrayTxt.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself instead of a data object; click handling also identifies
        // rows purely by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_framgent_beauty_item, null);
        TextView textView = view.findViewById(R.id.beauty_pannel_txt);
        textView.setText(arrayTxt[position]);
        textView.setCompoundDrawablesWithIntrinsicBounds(arrayDrawable[position], 0, 0, 0);
        textView.setOnClickListener(view1 -> {
            if (onPopClickListener!=null){
                onPopClickListener.onPopClick(position);
            }
        });
        return view;
    }

    public interface onPopClickListener {
        void onPopClick(int position);
    }
}
