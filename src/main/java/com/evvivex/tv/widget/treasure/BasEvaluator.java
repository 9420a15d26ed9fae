/*
 * A TypeEvaluator that moves a PointF along a cubic Bezier curve, from the animator's start and
 * end values through two fixed control points given at construction.
 */
package com.evvivex.tv.widget.treasure;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BasEvaluator implements TypeEvaluator<PointF> {

    private PointF p1, p2;

    public BasEvaluator(PointF p1, PointF p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    /**
     * At time 0.5 each weight is 0.125, 0.375, 0.375 and 0.125, which gives 0.125·p0 + 0.375·p1 +
     * 0.375·p2 + 0.125·p3.
     */
    @Override
    public PointF evaluate(float time, PointF p0, PointF p3) {
        PointF point = new PointF();
        float timeLeft = 1.0f - time;
        point.x = timeLeft * timeLeft * timeLeft * (p0.x) +
                3 * timeLeft * timeLeft * time * (p1.x) +
                3 * timeLeft * time * time * (p2.x) +
                time * time * time * (p3.x);

        point.y = timeLeft * timeLeft * timeLeft * (p0.y) +
                3 * timeLeft * timeLeft * time * (p1.y) +
                3 * timeLeft * time * time * (p2.y) +
                time * time * time * (p3.y);

        return point;
    }
}
