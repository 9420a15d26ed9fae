/*
 * Lists string options where the first row also shows a no-sound icon and exactly one row's title
 * is marked selected. setSelected moves that mark and redraws every row.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;

import java.util.List;

public class LiveSoundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is selected until setSelected is called.
     */
    private int selected=0;

    public void setSelected(int position){
        selected=position;
        notifyDataSetChanged();
    }

    public LiveSoundAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_live_sound, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (helper.getAdapterPosition()==0){
            helper.setVisible(R.id.iv_noSound,true);
        }else {
            helper.setVisible(R.id.iv_noSound,false);
        }
        helper.setText(R.id.tv_title,item);
        // Both branches set the state, because reused rows may still carry an earlier selection.
        if (selected==helper.getAdapterPosition()){
            helper.getView(R.id.tv_title).setSelected(true);
        }else {
            helper.getView(R.id.tv_title).setSelected(false);
        }
    }
}
