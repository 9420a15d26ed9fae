/*
 * Shows the user's owned cars as full-width banner cards, each with a toggle button whose label
 * and background depend on whether the car is in use. The image size is recomputed from the screen
 * width on every bind. Taps on the toggle go to the adapter's child-click listener, so the host
 * decides what using or cancelling does.
 */
package com.evvivex.tv.ui.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivex.tv.R;
import com.evvivex.tv.entity.response.MyHonorableCarResponse;
import com.evvivex.tv.utils.GlideUtil;

public class MyHonorableCarAdapter extends BaseQuickAdapter<MyHonorableCarResponse, BaseViewHolder> {
    public MyHonorableCarAdapter() {
        super(R.layout.adapter_myhonorable_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHonorableCarResponse item) {

        ImageView image = helper.getView(R.id.bg);

        int screenWidth = ScreenUtils.getScreenWidth();


        // The cast requires the image's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) image.getLayoutParams();

        // The width leaves 28dp of margin in total. The height keeps a fixed ratio: for a 1080px
        // screen at density 3, the width is 1080 − 84 = 996 and the height is (int)(996 ×
        // 0.5251397) = 523.
        params.width = screenWidth - SizeUtils.dp2px(28);
        params.height = (int) ((screenWidth - SizeUtils.dp2px(28)) * 0.5251397F);

        image.setLayoutParams(params);

        GlideUtil.getInstance().loadRectangleWHDefaultCorner(mContext, item.getIcon(), image);


        TextView tv_state = helper.getView(R.id.tv_state);

        // An is_use of "1" means the car is active, so the button offers to cancel it. Any other
        // value, including null, offers to use it.
        if (TextUtils.equals("1", item.getIs_use())) {
            tv_state.setText("取消座驾");
            tv_state.setBackgroundResource(R.drawable.bg_honorable_cancel);
        } else {
            tv_state.setText("使用座驾");
            tv_state.setBackgroundResource(R.drawable.bg_honorable_sure);
        }

        // This registers tv_state so that taps go to the item-child click listener together with
        // the row position.
        helper.addOnClickListener(R.id.tv_state);
    }
}
