/*
 * An AppCompatImageView that, once both bitmaps are set, draws two images split along a slanted
 * line instead of its own drawable. onDraw builds a BitmapShader for each image, scales it to
 * cover the view, and fills a fixed quadrilateral with it: the first image fills the left shape,
 * the second the right. Nothing is drawn until setBitmap has supplied both bitmaps, and the shapes
 * use fixed pixel coordinates inside a 300 by 300 area.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class MyImageView extends AppCompatImageView {

    private Bitmap mbitmap01;
    private Bitmap mbitmap02;
    private Paint mPaint;
    private Matrix mMatrix;
    private BitmapShader mBitmapShader;
    private int mBorderRadius = 10;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Does not call invalidate, so the new images appear at the next redraw triggered elsewhere.
     */
    public void setBitmap(Bitmap bitmap01, Bitmap bitmap02) {
        mbitmap01 = bitmap01;
        mbitmap02 = bitmap02;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the view draws nothing at all, not even its own
        // drawable, while either bitmap is missing.
        if (mbitmap01 == null || mbitmap02 == null)
            return;

        mMatrix = new Matrix();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        //用第一张图片填充左侧区域
        //1.设置渲染器
        mBitmapShader = new BitmapShader(mbitmap01, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //2.计算出宽高的缩放比例
        float scale = 1;
        if (mbitmap01.getWidth() == getWidth() && mbitmap01.getHeight() == getHeight()) {
            scale = 1;
        } else {
            // The larger ratio makes the image cover both dimensions, anchored at the top left.
            // For a 600x300 bitmap in a 300x300 view the ratios are 0.5 and 1.0, so a scale of 1.0
            // keeps the full height and the right part falls outside.
            scale = Math.max(getWidth() * 1.0f / mbitmap01.getWidth(), getHeight() * 1.0f / mbitmap01.getHeight());
        }
        mMatrix.setScale(scale, scale);
        //3.设置渲染器的matrix
        mBitmapShader.setLocalMatrix(mMatrix);
        //4.设置当前paint使用的bitmapshader
        mPaint.setShader(mBitmapShader);

        // Left shape: its top edge runs from x 0 to 200, and its right side slants down to x 100
        // at y 300.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(200, 0);
        path.lineTo(100, 300);
        path.lineTo(0, 300);
        path.close();
        canvas.drawPath(path, mPaint);

        //用第二张图片填充右侧区域
        mBitmapShader = new BitmapShader(mbitmap02, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (mbitmap02.getWidth() == getWidth() && mbitmap02.getHeight() == getHeight()) {
            scale = 1;
        } else {
            scale = Math.max(getWidth() * 1.0f / mbitmap02.getWidth(), getHeight() * 1.0f / mbitmap02.getHeight());
        }
        mMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mPaint.setShader(mBitmapShader);

        // The right shape shares the slanted edge from (200,0) to (100,300), so the two shapes
        // meet without a gap or overlap across the 300x300 area.
        Path path2 = new Path();
        path2.moveTo(200, 0);
        path2.lineTo(300, 0);
        path2.lineTo(300, 300);
        path2.lineTo(100, 300);
        path2.close();
        canvas.drawPath(path2, mPaint);
    }

    /**
     * drawable转化为bitmap
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }

        // Drawables other than BitmapDrawable are rendered into a new ARGB_4444 bitmap at their
        // intrinsic size. When that size is 0 or less, as for a color drawable, the view's own
        // size is used.
        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();


        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }
}
