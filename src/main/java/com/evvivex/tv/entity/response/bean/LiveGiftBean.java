/*
 * A gift entry for PageGridView. It stores the gift's id, name, type, picture and badge URLs,
 * price and counts, and fills a grid cell's views through the ItemModel hooks it overrides.
 * setBadge and setIcon load images by URL through GlideUtil, and setItemName applies a two-color
 * gradient to the name. setSecName and getItemInfo choose between a price text and a count text by
 * an int mode, and getItemSeleted reports selected back to the grid.
 */
package com.evvivex.tv.entity.response.bean;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivex.tv.R;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.widget.GradientTextView;
import com.evvivex.tv.widget.PageGridView;

public class LiveGiftBean extends PageGridView.ItemModel {

    private String id;
    /**
     * These string defaults are empty rather than null, so the display methods can read them
     * before any setter runs.
     */
    private String name = "";
    private String type = "";
    private String picture_url = "";
    private String price = "";
    private String badge = "";
    /**
     * Starts at -1 and appears in the count text that is shown for any mode other than 0.
     */
    private int num = -1;
    /**
     * sendNum is stored and returned only; none of the display hooks read it.
     */
    private int sendNum;//发送数量
    private boolean selected = false;
    private int num_id;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    protected void setBadge(ImageView badgeImg, Context context) {
        // badge is compared with equals, so it must not be null. An empty badge skips loading and
        // leaves the ImageView as it was.
        if (!badge.equals("")) {
            GlideUtil.getInstance().loadUrlNoDefaultImg(context, badge, badgeImg);
        }
    }

    @Override
    protected void setItemName(GradientTextView nameText, Context context) {
        nameText.setText(name);
        // Reads both colors from resources on every call and hands them to setGradientColor in
        // this order: main02 first, main01 second.
        int[] colors = new int[]{context.getResources().getColor(R.color.main02), context.getResources().getColor(R.color.main01)};
        nameText.setGradientColor(colors);
    }

    @Override
    protected void setSecName(TextView priceText, int type) {
        // The parameter type shadows the field of the same name. Mode 0 shows the price, so price
        // "10" gives "10钻石"; any other mode shows num, so 3 gives "3个".
        if (type == 0) {
            priceText.setText(price + "钻石");
        } else {
            // 礼物选中数量
            priceText.setText(num + "个");
        }
    }

    @Override
    protected void setIcon(ImageView iconImg, Context context) {
        GlideUtil.getInstance().loadUrlNoDefaultImg(context, picture_url, iconImg);
    }



    @Override
    protected String getItemName() {
        return name;
    }

    @Override
    protected String getBadgeName() {
        return badge;
    }

    @Override
    protected String getPictureName() {
        return picture_url;
    }

    /**
     * Builds the same two texts as setSecName from the same mode rule, but returns the string
     * instead of setting it on a view.
     */
    @Override
    protected String getItemInfo(int type) {
        if (type == 0) {
            return price + "钻石";
        } else {
            return num + "个";
        }
    }

    @Override
    protected boolean getItemSeleted() {
        return selected;
    }

    public int getSendNum() {
        return sendNum;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public int getNum_id() {
        return num_id;
    }

    public void setNum_id(int num_id) {
        this.num_id = num_id;
    }
}
