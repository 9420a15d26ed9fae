/*
 * Makes a round picture with a ring for Glide. transform crops a centred square, fills a circle
 * with it through a BitmapShader, then strokes the border along the rim. equals, hashCode and
 * updateDiskCacheKey depend only on border width and colour. Glide therefore treats two instances
 * with the same pair as the same transformation and keeps separate cache entries for different
 * pairs.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the picture to a centred circle and draws a border of the
 * given width (in dp) and colour around it.
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    private static final String ID = "com.evvivex.tv.view.GlideCircleWithBorder";

    private final float mBorderWidth;
    private final int mBorderColor;
    private final Paint mBorderPaint;

    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        // The width in dp becomes pixels through the screen density: 2 dp at density 3 gives 6 px.
        mBorderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        mBorderColor = borderColor;
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The square side is the smaller side less half the border: a 300x400 picture with a 6 px
        // border gives 297. The floor of 1 keeps the side positive for tiny pictures.
        int size = (int) (Math.min(toTransform.getWidth(), toTransform.getHeight()) - mBorderWidth / 2);
        size = Math.max(1, size);
        // The offsets centre the square: (300-297)/2 = 1 and (400-297)/2 = 51.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, Math.max(0, x), Math.max(0, y), size, size);
        // Taking the output bitmap from Glide's pool lets Glide reuse memory between loads.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP mode never shows, because the circle lies inside the square the shader covers.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // A stroke is centred on its path, so drawing it at the radius minus half the width keeps
        // the whole ring inside the bitmap.
        canvas.drawCircle(radius, radius, radius - mBorderWidth / 2, mBorderPaint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleWithBorder)) {
            return false;
        }
        GlideCircleWithBorder other = (GlideCircleWithBorder) o;
        return other.mBorderWidth == mBorderWidth && other.mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        // floatToIntBits turns the width into stable bits, so instances that equals treats as the
        // same get the same hash.
        return ID.hashCode() * 31 + Float.floatToIntBits(mBorderWidth) * 17 + mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes hold the four-byte float and the four-byte colour, so the disk cache key
        // changes whenever either one does.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(mBorderWidth).putInt(mBorderColor).array());
    }
}
