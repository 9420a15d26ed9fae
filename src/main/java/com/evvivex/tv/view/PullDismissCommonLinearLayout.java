/*
 * Same pull-to-dismiss handling as the RelativeLayout variant, built on LinearLayoutCompat. A
 * downward move beyond the touch slop is intercepted and reported to the listener at two thirds of
 * its length. The up or cancel event that follows reports whether the raw pull exceeded the
 * dismiss distance, but only when the listener received the drag. Other gestures pass to the
 * children unchanged. The Dialog field is held for callers through getDialog and setDialog and is
 * not read by the touch handling.
 */
package com.evvivex.tv.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * @classname :PullDismissCommonLinearLayout
 * @Description : 下拉布局
 */
public class PullDismissCommonLinearLayout extends LinearLayoutCompat {

    private float mDownRawY;
    private float mPullDistance;
    /**
     * Raw-pixel threshold for release; the damped value sent during the drag is not what is
     * compared. Default 300.
     */
    private float mDismissDistance = 300;
    private Dialog mDialog;
    private OnPullDismissListener mPullDismissListener;
    /**
     * Set when the listener has been sent a pull in this gesture; only then is release reported
     * and the up swallowed.
     */
    private boolean mIsDispatchUp = false;
    private final int mScaledPagingTouchSlop;

    public PullDismissCommonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mScaledPagingTouchSlop = configuration.getScaledTouchSlop();
    }

    public PullDismissCommonLinearLayout(Context context){
        this(context, null);
    }

    public PullDismissCommonLinearLayout(Context context, AttributeSet attrs){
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
        // Consuming the down ensures the rest of the gesture is delivered here even when no child
        // handles it.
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
                // If the down Y was recorded as 0, the first move becomes the starting point.
                if (mDownRawY == 0){
                    mDownRawY = y;
                }
                mPullDistance = y - mDownRawY;

                // Upward moves and moves within the slop go to the children and clear the flag. A
                // pull from 50 to 350 is 300 raw and is reported as 200. With no listener set, the
                // move is still swallowed but the flag stays false.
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
                    // A raw pull of 450 passes the default 300 and releases with true; 250
                    // releases with false.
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
