/*
 * Turns a downward drag over this RelativeLayout into pull-to-dismiss callbacks, while other
 * gestures still reach its children. dispatchTouchEvent records the raw Y of the press. Once a
 * move goes further down than the system touch slop, it swallows the move and reports a damped
 * distance. On up or cancel it tells the listener whether the pull passed the dismiss distance,
 * but only if the listener took part in the drag.
 */
package com.evvivex.tv.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * @classname :PullDismissCommonLayout
 * @Description : 下拉退出布局
 */
public class PullDismissCommonLayout extends RelativeLayout {

    private float mDownRawY;
    private float mPullDistance;
    /**
     * Dismiss threshold in raw pixels, compared against the undamped pull distance; default 300.
     */
    private float mDismissDistance = 300;
    private Dialog mDialog;
    private OnPullDismissListener mPullDismissListener;
    /**
     * True only while the listener is being fed a pull in the current gesture; it decides whether
     * release is reported and swallowed.
     */
    private boolean mIsDispatchUp = false;
    private final int mScaledPagingTouchSlop;

    public PullDismissCommonLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mScaledPagingTouchSlop = configuration.getScaledTouchSlop();
    }

    public PullDismissCommonLayout(Context context){
        this(context, null);
    }

    public PullDismissCommonLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public void setPullDismissListener(OnPullDismissListener listener){
        mPullDismissListener = listener;
    }

    public Dialog getDialog(){
        return mDialog;
    }

    public void setDialog(Dialog dialog){
        mDialog = dialog;
    }

    public void setDismissDistance(float distance){
        mDismissDistance = distance;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Claiming the down event keeps later moves and the up arriving at this layout even when
        // no child takes the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                mDownRawY = event.getRawY();
                mIsDispatchUp = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float y = event.getRawY();
                // A stored down Y of 0 makes the first move the origin of the pull.
                if (mDownRawY == 0){
                    mDownRawY = y;
                }
                mPullDistance = y - mDownRawY;

                // Only downward moves past the slop count: moving from 100 to 400 gives a pull of
                // 300, and the listener gets 200. Returning true keeps the move from the children.
                // A move back under the slop resets the flag, so a later release goes to the
                // children instead.
                if (mPullDistance > 0 && Math.abs(mPullDistance) > mScaledPagingTouchSlop){
                    if (mPullDismissListener != null) {
                        mPullDismissListener.onPullDismiss(mPullDistance * 2 / 3);
                        mIsDispatchUp = true;
                    }
                    return true;
                } else{
                    mIsDispatchUp = false;
                    return super.dispatchTouchEvent(event);
                }
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                if (mIsDispatchUp && mPullDismissListener != null){
                    // Compares the raw distance: with the default 300, a 450 px pull dismisses
                    // even though only 300 was reported while dragging.
                    if (mPullDistance > mDismissDistance){
                        mPullDismissListener.onRelease(true);
                    } else {
                        mPullDismissListener.onRelease(false);
                    }
                    return true;
                }
                break;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public interface OnPullDismissListener{

        void onPullDismiss(float distance);

        void onRelease(boolean dismiss);
    }
}
