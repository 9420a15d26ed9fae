/*
 * Shows a centered toast with an error icon whose content fades in over 250 ms and is animated out
 * and hidden one second later. The constructor loads both animations before initView inflates the
 * layout, so showToast can use the view fields and animations. Each showToast call reuses the same
 * view and posts its own delayed exit, so calls that come close together each schedule a separate
 * hide.
 */
package com.evvivex.tv.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvivex.tv.R;
import com.evvivex.tv.view.OptAnimationLoader;

public class TPromptError extends Toast {
    /**
     * Built with the no-argument constructor, so the exit runnable runs on the looper of the
     * thread that created this toast.
     */
    private Handler handler = new Handler();
    private Context mContext;
    private AnimationSet mModalInAnim;  //淡入动画
    private AnimationSet mModalOutAnim;  //淡出动画
    private RelativeLayout rl_root;
    private TextView chapterNameTV;
    public TPromptError(Context context) {
        super(context);
        mContext = context;
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(mContext, R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(mContext, R.anim.modal_out);
        initView();
    }

    protected void initView() {
        View mNextView = LayoutInflater.from(mContext).inflate(
                R.layout.custom_toast_stlye, null);
        rl_root = mNextView.findViewById(R.id.rl_root);
        ImageView chapterHead = mNextView.findViewById(R.id.iv_icon);
        chapterHead.setImageResource(R.mipmap.qmui_icon_notify_error);
        chapterNameTV = mNextView.findViewById(R.id.chapterName);
        setGravity(Gravity.CENTER, 0, 0);
        // 1 is the value of Toast.LENGTH_LONG.
        setDuration(1);
        setView(mNextView);
    }

    /**
     * 动画实现进场，停留，退场
     *
     * @param text 提示内容
     */
    public void showToast(String text) {
        if (chapterNameTV != null) {
            // 设置要显示的内容
            chapterNameTV.setText(text);
            // Only the entry animation's duration is set in code; the exit animation keeps the
            // duration from its resource.
            mModalInAnim.setDuration(250);
            rl_root.setVisibility(View.VISIBLE);
            rl_root.startAnimation(mModalInAnim);
            // 显示
            this.show();
            // 1秒后执行退出动画，并没有真正清除toast
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // toast退出动画
                    rl_root.setVisibility(View.INVISIBLE);
                    rl_root.startAnimation(mModalOutAnim);
                }
            }, 1000L);
        }

    }

}
