/*
 * A dialog that shows a notice image from a NewlywedsNoticesResponse and sizes the image and its
 * container from the image's reported width and height. The user can close it or tap the image to
 * navigate, and both actions are reported through CloseClickListener. The constructor does all the
 * setup: inflate, bind, size, load the image with Glide, and show the close button only when
 * allow_close is "1". setCloseClickListener must be called before a tap reaches the click handler,
 * which calls the listener directly.
 */
package com.evvivex.tv.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.NewlywedsNoticesResponse;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;

public class NewlywedsDialog extends Dialog {
    @BindView(R.id.iv_dialog)
    ImageView iv_dialog;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll)
    LinearLayout ll;
    private NewlywedsNoticesResponse noticesResponse;
    //监听关闭点击
    private NewlywedsDialog.CloseClickListener closeClickListener;

    public void setCloseClickListener(CloseClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public interface CloseClickListener {
        void doConfirm(); //关闭

        void skipPage(); //跳转界面
    }

    public NewlywedsDialog(Context context, NewlywedsNoticesResponse noticesResponse) {
        super(context, R.style.My_CustomDialog);
        this.noticesResponse = noticesResponse;
        View view = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_newlyweds, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        int height = noticesResponse.getImage_info().getCommon().getHeight();
        // Float division, so a reported height of 0 gives an infinite or NaN ratio instead of
        // throwing.
        float ratio = (float) noticesResponse.getImage_info().getCommon().getWidth() / height;
        int widthPixels = DimensUtil.getInsatance().getwidthPixels(context);
        int heightPixels = DimensUtil.getInsatance().getheightPixels(context);
        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) iv_dialog.getLayoutParams();
        ViewGroup.LayoutParams llLayoutParams = ll.getLayoutParams();
        // The branch is chosen on exact height values only. For 776, the image gets fixed
        // fractions of the screen whatever its ratio; on a 1080x1920 screen it becomes 981x1200.
        if (height == 776) {
            imgLayoutParams.width = (int) (widthPixels / 1.1f);
            imgLayoutParams.height = (int) (heightPixels / 1.6f);
        } else if (height == 1359) {
            int dp2px = DimensUtil.getInsatance().dp2px(context, 40) * 2;
            imgLayoutParams.width = widthPixels - dp2px;
            imgLayoutParams.height = (int) ((widthPixels - dp2px) / ratio);
            llLayoutParams.width = widthPixels - dp2px;
            llLayoutParams.height = (int) (heightPixels / 1.9f);
        } else {
            // Other heights fill the screen width and keep the aspect ratio, leaving the
            // container's params as they were; a ratio of 0.5 on a 1080-wide screen gives height
            // 2160.
            imgLayoutParams.width = widthPixels;
            imgLayoutParams.height = (int) (imgLayoutParams.width / ratio);
        }
        iv_dialog.setLayoutParams(imgLayoutParams);
        ll.setLayoutParams(llLayoutParams);
        GlideUtil.getInstance().loadUrlNoDefaultImg(context, noticesResponse.getImage().getCommon(), iv_dialog);
        // TextUtils.equals accepts null, so a missing allow_close value hides the close button.
        if (TextUtils.equals("1", noticesResponse.getAllow_close())) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }
        iv_close.setOnClickListener(new NewlywedsDialog.ClickListener());
        iv_dialog.setOnClickListener(new NewlywedsDialog.ClickListener());
    }

    /**
     * The switch covers only the two views this listener is attached to, telling close taps from
     * image taps by id.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //关闭
                case R.id.iv_close:
                    closeClickListener.doConfirm();
                    break;
                case R.id.iv_dialog:
                    closeClickListener.skipPage();
                    break;
            }
        }
    }
}
