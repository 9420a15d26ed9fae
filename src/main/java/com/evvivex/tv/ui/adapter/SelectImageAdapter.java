/*
 * Shows images as checkable thumbnails and keeps checkedList in step with each bean's checked
 * flag, capping it at limit. Every checkbox tap updates the bean and the list, undoes a tap that
 * would push the count past limit, and posts a PhotoSelectEvent carrying the new count. Each bind
 * also posts the current count. Tapping a thumbnail opens ImageDetailsActivity for that image's
 * URI.
 */
package com.evvivex.tv.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.ImageBean;
import com.evvivex.tv.event.PhotoSelectEvent;
import com.evvivex.tv.ui.activity.ImageDetailsActivity;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 选择图片
 */
public class SelectImageAdapter extends BasicAdapter implements AdapterView.OnItemClickListener {

    /**
     * Checked beans, in the order they were checked; its size is the count that each
     * PhotoSelectEvent reports.
     */
    public List<ImageBean> checkedList = new ArrayList<>();
    /**
     * Maximum number of checked images; the default of 9 is replaced by the constructor argument.
     */
    private int limit = 9;
    private Context context;

    public SelectImageAdapter(Context context, int limit) {
        super(context);
        this.limit = limit;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        ImageBean imageBean = (ImageBean) getItem(position);
        // The holder and its views are created only when no recycled view is supplied; otherwise
        // the holder stored in the view's tag is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_choose_image, null);
            viewHolder.image = convertView.findViewById(R.id.image);
            viewHolder.checkBox = convertView.findViewById(R.id.checkbox);
            viewHolder.checkBox.setChecked(imageBean.isChecked());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox flips its own state before calling its click listener, so isChecked
                // here is the state the user just chose.
                imageBean.setIsChecked(finalViewHolder.checkBox.isChecked());
                if (checkedList.contains(imageBean)) {
                    if (!imageBean.isChecked()) {
                        checkedList.remove(imageBean);
                    }
                } else {
                    if (imageBean.isChecked() && !checkedList.contains(imageBean)) {
                        checkedList.add(imageBean);
                    }
                }

                // Example with limit 9: nine images are checked and a tenth is tapped, so it is
                // added and the size becomes 10; this branch unchecks it, removes it and shows the
                // toast, leaving 9.
                if (checkedList.size() > limit) {
                    if (imageBean.isChecked()) {
                        finalViewHolder.checkBox.setChecked(false);
                        imageBean.setIsChecked(false);
                        checkedList.remove(imageBean);
                        Toasty.info(context, "最多选择" + limit + "张").show();
                    }
                }
                EventBus.getDefault().post(new PhotoSelectEvent(checkedList.size()));
            }
        });

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


            }
        });


        EventBus.getDefault().post(new PhotoSelectEvent(checkedList.size()));

        // Restores the bean's state on a recycled checkbox; setChecked from code does not fire the
        // click listener, so checkedList is not touched here.
        viewHolder.checkBox.setChecked(imageBean.isChecked());

        viewHolder.image.setLayoutParams(frameParams);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, imageBean.getImageUri(), viewHolder.image);

        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap opens one details screen.
        RxView.clicks(viewHolder.image).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void view) {
                Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                intent.putExtra("sourceImage", "loc");
                // The image URI is passed as a string under a key taken from a string resource.
                intent.putExtra(mContext.getString(R.string.id_image_uri), ((ImageBean) getItem(position)).getImageUri().toString());
                ActivityCompat.startActivity(mContext, intent, null);
            }
        });

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    class ViewHolder {
        ImageView image;
        CheckBox checkBox;
    }
}
