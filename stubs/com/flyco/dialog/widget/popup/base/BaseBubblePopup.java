// Stand-in for FlycoDialog (com.flyco.dialog), not served: a bubble (the subclass's view on a rounded dark
// background, with a triangle pointing at the anchor view) shown just below (Gravity.BOTTOM) or above
// (Gravity.TOP) the anchor, without dimming.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseBubblePopup<T extends BaseBubblePopup<T>> extends BaseDialog<T> {
    private static final int BUBBLE_COLOR = Color.parseColor("#BB000000");
    private View mAnchorView;
    private int mGravity = Gravity.BOTTOM;
    private float mTriangleWidthDp = 12;
    private float mTriangleHeightDp = 6;
    private TriangleView mTriangle;
    private View mBubble;

    public BaseBubblePopup(Context context) {
        super(context);
    }

    public abstract View onCreateBubbleView();

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mBubble = onCreateBubbleView();
        mBubble.setBackground(CornerUtils.cornerDrawable(BUBBLE_COLOR, dp2px(5)));
        mTriangle = new TriangleView(mContext);
        LinearLayout.LayoutParams triangleLp = new LinearLayout.LayoutParams(dp2px(mTriangleWidthDp),
                dp2px(mTriangleHeightDp));
        if (mGravity == Gravity.TOP) {
            root.addView(mBubble);
            root.addView(mTriangle, triangleLp);
        } else {
            root.addView(mTriangle, triangleLp);
            root.addView(mBubble);
        }
        return root;
    }

    /** Gravity.BOTTOM: below the anchor; Gravity.TOP: above it. */
    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T triangleWidth(float triangleWidthDp) {
        mTriangleWidthDp = triangleWidthDp;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T triangleHeight(float triangleHeightDp) {
        mTriangleHeightDp = triangleHeightDp;
        return (T) this;
    }

    /** Places the bubble by the anchor once the window is laid out. */
    @Override
    public void setUiBeforShow() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mLlTop.setGravity(Gravity.TOP | Gravity.START);
        mLlControlHeight.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                place();
            }
        });
    }

    private void place() {
        if (mAnchorView == null) {
            return;
        }
        int[] anchor = new int[2];
        mAnchorView.getLocationOnScreen(anchor);
        int[] origin = new int[2];
        mLlTop.getLocationOnScreen(origin);
        int anchorCenterX = anchor[0] - origin[0] + mAnchorView.getWidth() / 2;
        int width = mLlControlHeight.getWidth();
        int left = Math.max(0, Math.min(anchorCenterX - width / 2, mLlTop.getWidth() - width));
        int top = mGravity == Gravity.TOP ? anchor[1] - origin[1] - mLlControlHeight.getHeight()
                : anchor[1] - origin[1] + mAnchorView.getHeight();
        mLlControlHeight.setX(left);
        mLlControlHeight.setY(top);
        mTriangle.setX(anchorCenterX - left - mTriangle.getWidth() / 2f);
    }

    private class TriangleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        TriangleView(Context context) {
            super(context);
            paint.setColor(BUBBLE_COLOR);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            path.reset();
            if (mGravity == Gravity.TOP) {
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w / 2f, h);
            } else {
                path.moveTo(w / 2f, 0);
                path.lineTo(w, h);
                path.lineTo(0, h);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
