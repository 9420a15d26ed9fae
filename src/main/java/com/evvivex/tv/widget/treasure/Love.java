/*
 * A RelativeLayout that floats gold number labels upward. Each addLoveView call adds a TextView
 * and starts two animations together: a 500 ms scale from 0.8 to 1.5, and an 800 ms move along a
 * random cubic Bezier path that uses a randomly picked interpolator. The view is removed when the
 * combined set ends. Sizes passed to addLoveView are stored in fields that getPointFs reads, so
 * the path always matches the most recent call.
 */
package com.evvivex.tv.widget.treasure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvivex.tv.R;

import java.util.Random;

public class Love extends RelativeLayout {
    private Context context;


    private int mHeight;
    private int mWidth;

    private LayoutParams params;

    /**
     * Index 0 to 3 matches the Random().nextInt(4) pick in getBzierAnimator.
     */
    private Interpolator[] interpolators=new Interpolator[4];

    public Love(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();

    }

    private void  initView (){
        interpolators[0]=new AccelerateDecelerateInterpolator();//先加速后减速
        interpolators[1]=new AccelerateInterpolator();//加速
        interpolators[2]=new DecelerateInterpolator();//减速
        interpolators[3]=new LinearInterpolator();//匀速

    }

    public void addLoveView(float mWidth, float mHeight,int number) {
        // Values below 100 become 101, so the bounds given to nextInt stay positive. For example,
        // a height of 80 becomes 101, and mHeight/2 is then 50.
        if (mHeight<100){
            mHeight=101;
        }
        if (mWidth<100){
            mWidth=101;
        }
        this.mWidth= (int) mWidth;
        this.mHeight= (int) mHeight;

        final TextView iv =new TextView(context);
        iv.setTextSize(20);
        iv.setGravity(Gravity.LEFT);
        iv.setTextColor(getResources().getColor(R.color.gold));

        // Reassigned on each call; getPointFs reads params.height (200) as an extra downward
        // offset for the first control point.
        params = new LayoutParams(200,200);
        iv.setLayoutParams(params);
        iv.setText(""+number);

        addView(iv);

        AnimatorSet set = getAnimatorSet(iv);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the label here keeps finished labels from piling up in the layout.
                removeView(iv);
            }
        });

    }


    private AnimatorSet getAnimatorSet(TextView iv) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "scaleX", 0.8f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, "scaleY", 0.8f, 1.5f);
        AnimatorSet enter=new AnimatorSet();
        enter.playTogether(scaleX,scaleY);//一起执行
        enter.setDuration(500);


        //属性动画，从开始点到结束点
        ValueAnimator bezierValueAnimator = getBzierAnimator(iv);
        AnimatorSet finalSet=new AnimatorSet();
        finalSet.playTogether(enter,bezierValueAnimator);
        finalSet.setTarget(iv);

        return finalSet;
    }

    private ValueAnimator getBzierAnimator(final TextView iv) {
        PointF[] pointFs=getPointFs(iv);

        BasEvaluator basEvaluator=new BasEvaluator(pointFs[1],pointFs[2]);
        // The start and end points become the evaluator's p0 and p3, and the random middle points
        // act as the curve's control points.
        ValueAnimator valueAnimator=ValueAnimator.ofObject(basEvaluator,pointFs[0],pointFs[3]);


        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p=(PointF)animation.getAnimatedValue();
                iv.setX(p.x);
                // The label is positioned by setX/setY on every frame, which is absolute within
                // this layout rather than relative to where it was laid out.
                iv.setY(p.y);
            }
        });
        valueAnimator.setTarget(iv);
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(interpolators[new Random().nextInt(4)]);
        return valueAnimator;
    }

    /**
     * Point 0 is at the bottom-right corner and point 3 has y of 0 at a random x. With a height of
     * 400, point 1's y falls in [400, 600), below the view, and point 2's y falls in [0, 200), in
     * the top half, so the curve swings low before rising.
     */
    private PointF[] getPointFs(TextView iv) {

        PointF[] pointFs=new PointF[4];

        pointFs[0]=new PointF();
        pointFs[0].x=mWidth   ;
        pointFs[0].y=mHeight  ;

        pointFs[1]=new PointF();
        pointFs[1].x=new Random().nextInt(mWidth);
        pointFs[1].y=new Random().nextInt(mHeight/2)+mHeight/2+params.height;

        pointFs[2]=new PointF();
        pointFs[2].x=new Random().nextInt(mWidth);
        pointFs[2].y=new Random().nextInt(mHeight/2);

        pointFs[3]=new PointF();
        pointFs[3].x=new Random().nextInt(mWidth);
        pointFs[3].y=0;

        return pointFs;
    }

}
