/*
 * Shows a centered toast with a success icon, using the same flow as the error variant. The
 * constructor loads the modal_in and modal_out animations, then initView inflates the shared toast
 * layout and keeps its root and text views. showToast fills in the text, makes the root visible
 * with a 250 ms entry animation and shows the toast. A handler then hides the root with the exit
 * animation one second later.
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

public class TPromptSuccess extends Toast {
    /**
     * The no-argument Handler binds to the creating thread's looper, so this toast must be built
     * on a thread that has one.
     */
    private Handler handler = new Handler();
    private Context mContext;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private RelativeLayout rl_root;
    private TextView chapterNameTV;

    public TPromptSuccess(Context context) {
        super(context);
        this.mContext = context;
        //加载动画
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(mContext, R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(mContext, R.anim.modal_out);
        initView();
    }

    protected void initView() {
        View mNextView = LayoutInflater.from(mContext).inflate(
                R.layout.custom_toast_stlye, null);
        rl_root = (RelativeLayout) mNextView.findViewById(R.id.rl_root);
        chapterNameTV = (TextView) mNextView.findViewById(R.id.chapterName);
        ImageView chapterHead = (ImageView) mNextView.findViewById(R.id.iv_icon);
        chapterHead.setImageResource(R.mipmap.qmui_icon_notify_done);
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
            // Setting this here overrides the duration in the modal_in resource on every call.
            mModalInAnim.setDuration(250);
            rl_root.setVisibility(View.VISIBLE);
            rl_root.startAnimation(mModalInAnim);
            // 显示
            this.show();
            // 1秒后执行退出动画，并没有真正清除toast
            handler.postDelayed(new Runnable() {
                // Each call posts its own runnable, so two quick calls also trigger two exit
                // animations.
                @Override
                public void run() {
                    rl_root.setVisibility(View.INVISIBLE);
                    rl_root.startAnimation(mModalOutAnim);
                }
            }, 1000L);
        }

    }

}
