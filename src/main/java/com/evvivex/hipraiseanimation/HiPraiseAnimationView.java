/*
 * Animates praise bitmaps that rise from the bottom centre of the view to the top over three
 * seconds, swaying along a random cubic curve, scaling in and then fading. The mPraises list is
 * shared by addPraise, which appends, onDraw, which draws and expires entries, and stop, which
 * empties it. mRunning gates both adding and the frame loop: onDraw schedules the next frame only
 * while running with praises left. A praise's callback is told when it leaves the list, whether it
 * expired, was evicted by the cap, was dropped by stop, or was rejected on arrival.
 */
package com.evvivex.hipraiseanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Praise bubbles of the live room: each added praise rises from the bottom centre to the top along
 * a random S-curve, growing in at the start and fading out on the way up, and its callback is told
 * when it is gone. Praises move only between start() and stop(); stop() drops those in flight
 * (their callbacks are still told) and praises added while stopped are not kept.
 */
public class HiPraiseAnimationView extends View {

    /**
     * Lifetime of one praise in milliseconds; drawn position, scale and alpha are all fractions of
     * it.
     */
    private static final long DURATION = 3000;
    /**
     * Milliseconds over which a new praise grows from 30% to full size.
     */
    private static final long SCALE_IN = 300;
    /**
     * Cap on praises in flight; adding beyond it evicts the oldest.
     */
    private static final int MAX_PRAISES = 60;

    /**
     * Kept in insertion order, so index 0 is always the oldest praise, which the cap in addPraise
     * relies on.
     */
    private final List<Praise> mPraises = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF mRect = new RectF();
    private final Random mRandom = new Random();
    private boolean mRunning;

    public HiPraiseAnimationView(Context context) {
        super(context);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        mRunning = true;
        invalidate();
    }

    public void stop() {
        mRunning = false;
        // Callbacks run on a copy after the list is emptied, so a callback that adds or stops
        // praises does not change the list being looped over.
        List<Praise> dropped = new ArrayList<>(mPraises);
        mPraises.clear();
        for (Praise praise : dropped) {
            praise.finish();
        }
        invalidate();
    }

    public void addPraise(HiPraiseWithCallback praise) {
        // A rejected praise still gets its callback right away, so a caller waiting for onFinish
        // is not left hanging.
        if (!mRunning || praise == null || praise.getBitmap() == null) {
            if (praise != null && praise.getOnDrawCallback() != null) {
                praise.getOnDrawCallback().onFinish();
            }
            return;
        }
        // Oldest first out when the room is flooded with praises.
        if (mPraises.size() >= MAX_PRAISES) {
            // The evicted praise's callback is told as if it had finished its flight.
            mPraises.remove(0).finish();
        }
        // A value in [-0.5, 0.5) that sets how far the curve's control points swing left or right
        // of centre.
        float sway = (mRandom.nextFloat() - 0.5f);
        // The start time is uptime, matching onDraw's clock; the last argument, also in [-0.5,
        // 0.5), picks where the praise ends along the top.
        mPraises.add(new Praise(praise, SystemClock.uptimeMillis(), sway, mRandom.nextFloat() - 0.5f));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPraises.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        int width = getWidth();
        int height = getHeight();
        Iterator<Praise> iterator = mPraises.iterator();
        // Expired praises are collected here and told after the loop, so their callbacks never run
        // while the iterator is open.
        List<Praise> finished = new ArrayList<>();
        while (iterator.hasNext()) {
            Praise praise = iterator.next();
            long elapsed = now - praise.startTime;
            // At 3000 ms or later the praise is removed instead of being drawn.
            if (elapsed >= DURATION) {
                iterator.remove();
                finished.add(praise);
                continue;
            }
            float t = elapsed / (float) DURATION;
            // Example: at 150 ms the scale is 0.3 + 0.7 * 150 / 300 = 0.65, and from 300 ms on it
            // stays at 1.
            float scale = elapsed < SCALE_IN ? 0.3f + 0.7f * elapsed / SCALE_IN : 1f;
            // Cubic curve from the bottom centre to a random point at the top.
            float startX = width / 2f;
            // endOffset in [-0.5, 0.5) times 0.6 keeps the end point within 30% of the width
            // either side of centre.
            float endX = width / 2f + praise.endOffset * width * 0.6f;
            // The two control points mirror each other about the centre, which bends the path into
            // an S rather than a single arc.
            float c1 = width / 2f + praise.sway * width;
            float c2 = width / 2f - praise.sway * width;
            float u = 1 - t;
            // Cubic Bezier in x only: at t = 0 it gives startX and at t = 1 it gives endX.
            float x = u * u * u * startX + 3 * u * u * t * c1 + 3 * u * t * t * c2 + t * t * t * endX;
            // y falls linearly from the bottom edge to 0; at t = 0.5 it is half the view height.
            float y = height * (1 - t);
            int bitmapWidth = praise.item.getBitmap().getWidth();
            int bitmapHeight = praise.item.getBitmap().getHeight();
            float halfW = bitmapWidth * scale / 2f;
            float halfH = bitmapHeight * scale / 2f;
            // The point (x, y) is the bottom centre of the bitmap, so the picture rises from the
            // bottom edge instead of starting half below it.
            mRect.set(x - halfW, y - halfH * 2, x + halfW, y);
            // Fully opaque for the first half, then fading linearly; at t = 0.75 alpha is (int)
            // (255 * 0.25 * 2) = 127.
            mPaint.setAlpha(t < 0.5f ? 255 : (int) (255 * (1 - t) * 2));
            canvas.drawBitmap(praise.item.getBitmap(), null, mRect, mPaint);
        }
        for (Praise praise : finished) {
            praise.finish();
        }
        // The frame loop ends once stopped or empty; start and addPraise call invalidate, which
        // restarts it.
        if (mRunning && !mPraises.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach clears the list and tells every callback still in flight.
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * Per-flight state: the random sway and end offset are fixed at creation, so a praise keeps
     * the same path on every frame.
     */
    private static class Praise {
        final HiPraiseWithCallback item;
        final long startTime;
        final float sway;
        final float endOffset;

        Praise(HiPraiseWithCallback item, long startTime, float sway, float endOffset) {
            this.item = item;
            this.startTime = startTime;
            this.sway = sway;
            this.endOffset = endOffset;
        }

        void finish() {
            if (item.getOnDrawCallback() != null) {
                item.getOnDrawCallback().onFinish();
            }
        }
    }
}
