/*
 * Displays a mixed list in which String entries are section titles and FriendBean entries are
 * friend rows, each with its own layout and holder class. getItemViewType picks the type from the
 * entry's runtime class, and onCreateDefViewHolder inflates the matching layout. convert then
 * binds according to which holder class it receives. setSelection flips a friend's selected flag
 * and redraws that row, and the flag drives the arrow marker. The adapter reads positions from its
 * own reference to the list it was given.
 */
package com.evvivex.tv.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.bean.FriendBean;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.LiveUtils;
import com.star.baselibrary.util.AppConfig;

import java.util.List;

public class FriendsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private List<Object> data;
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;

    public FriendsAdapter(@Nullable List<Object> data) {
        super(data);
        this.data = data;
    }


    /**
     * Returns the new selected state, or false when the entry is a title; a title row is neither
     * changed nor redrawn. The position must lie within the list.
     */
    public boolean setSelection(int position) {
        Object item = data.get(position);
        if (item instanceof FriendBean) {
            FriendBean friendBean = (FriendBean) item;
            friendBean.setSelected(!friendBean.isSelected());
            notifyItemChanged(position);
            return friendBean.isSelected();
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (helper instanceof ViewHolderTitle) {
            helper.setText(R.id.text_friendTitle,(String)item);
        }else if (helper instanceof ViewHolderContent){
            FriendBean friendBean = (FriendBean) item;
            ImageView imageView = helper.getView(R.id.avatar);
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), friendBean.getAvatar(), imageView);
            // The second line joins the account label, a colon and the user id. The VIP badge
            // shows unless vip_status is "0" or "2". The verified and creation badges show unless
            // their field is "0", so a null field still shows the badge.
            helper.setText(R.id.username, friendBean.getNickname())
                    .setText(R.id.tv_content, AppConfig.APP_ACCOUNT_NAME+"："+friendBean.getUser_id())
                    .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(friendBean.getGender()))
                    .setImageResource(R.id.iv_level, LiveUtils.getLevelRes(friendBean.getLevel() + ""))
                    .setGone(R.id.vip_iv, !TextUtils.equals("0", friendBean.getVip_status()) && !TextUtils.equals("2", friendBean.getVip_status()))
                    .setGone(R.id.verify_iv, !TextUtils.equals("0", friendBean.getVerified()))
                    .setGone(R.id.creation_iv, !TextUtils.equals("0", friendBean.getIs_creation()));
            // setVisible keeps the arrow's space when it is hidden, so the row layout does not
            // shift as selection changes.
            helper.setVisible(R.id.iv_arrow,friendBean.isSelected());
        }
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        if (viewType == ITEM_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_friend_title, parent, false);
            baseViewHolder = new ViewHolderTitle(view);

        }else if (viewType == ITEM_CONTENT){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_friend_content, parent, false);
            baseViewHolder =  new ViewHolderContent(view);

        }
        return baseViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof String) {
            return ITEM_TITLE;
        } else if (data.get(position) instanceof FriendBean) {
            return ITEM_CONTENT;
        }
        // Entries that are neither String nor FriendBean fall back to the base adapter's view
        // type.
        return super.getItemViewType(position);
    }

    class ViewHolderTitle extends BaseViewHolder{

        public ViewHolderTitle(View view) {
            super(view);
        }
    }
    class ViewHolderContent extends BaseViewHolder{

        public ViewHolderContent(View view) {
            super(view);
        }
    }
}
