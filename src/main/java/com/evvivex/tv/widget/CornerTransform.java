/*
 * Glide first center-crops the bitmap through the superclass, then roundCrop paints that crop into
 * a pooled or new ARGB_4444 bitmap by filling a rounded-rectangle path with a shader over the
 * crop. drawRoundRect turns the corner type into the eight-value radii array the path expects, and
 * drawPath draws it. The radius is converted once in the constructor, and equals, hashCode and
 * updateDiskCacheKey all derive from that converted radius and the type, so Glide caches results
 * per configuration.
 */
package com.evvivex.tv.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.utils.DimensUtil;

import java.security.MessageDigest;

/**
 * Glide transformation that center-crops to the requested size, then rounds the corners chosen
 * by mCornerType with mRadius.
 */
public class CornerTransform extends CenterCrop {

    /**
     * ID prefixes both the hash and the disk cache key, so changing the string gives every
     * transformed image a new key.
     */
    private static final String ID = "com.evvivex.tvCornerTransform.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int VERSION = 1;
    private float mRadius;
    private CornerType mCornerType;


    public CornerTransform(float radius, CornerType type) {
        // The radius passed in goes through DimensUtil.dp2px with the application instance, so
        // equality and cache keys depend on the converted value rather than on the argument.
        this.mRadius = DimensUtil.dp2px(MyApplication.getInstance(), radius);
        this.mCornerType = type;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // CenterCrop returns a bitmap already cropped to outWidth by outHeight, so the corners are
        // rounded at the final size.
        Bitmap transform = super.transform(pool, bitmap, outWidth, outHeight);
        return roundCrop(pool,transform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // ARGB_4444 keeps an alpha channel, so the area outside the path stays transparent; if the
        // pool has nothing, a fresh bitmap is created.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Source and result have the same size, so the shader maps source pixels one to one onto
        // the canvas.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The corners chosen by mCornerType get the same mRadius on both axes.
        drawRoundRect(canvas, paint, new Path(), source.getWidth(), source.getHeight());
        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint,Path path, int width, int height) {
        // Radii go in the order top-left, top-right, bottom-right, bottom-left, each as an x,y
        // pair; for example BOTTOM_RIGHT fills indices 4 and 5 and BOTTOM_LEFT fills 6 and 7.
        switch (mCornerType) {
            case ALL:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius},canvas, paint,path, width, height);
                break;
            case TOP_LEFT:
                drawPath(new float[]{mRadius, mRadius, 0, 0, 0, 0, 0, 0},canvas, paint,path, width, height);
                break;
            case TOP_RIGHT:
                drawPath(new float[]{0, 0, mRadius, mRadius, 0, 0, 0, 0},canvas, paint,path, width, height);
                break;
            case BOTTOM_LEFT:
                drawPath(new float[]{0, 0, 0, 0, 0, 0, mRadius, mRadius},canvas, paint,path, width, height);
                break;
            case BOTTOM_RIGHT:
                drawPath(new float[]{0, 0, 0, 0, mRadius, mRadius, 0, 0},canvas, paint,path, width, height);
                break;
            case TOP:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0},canvas, paint,path, width, height);
                break;
            case BOTTOM:
                drawPath(new float[]{0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius},canvas, paint,path, width, height);
                break;
            case LEFT:
                drawPath(new float[]{mRadius, mRadius, 0, 0, 0, 0, mRadius, mRadius},canvas, paint,path, width, height);
                break;
            case RIGHT:
                drawPath(new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0},canvas, paint,path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                drawPath(new float[]{mRadius, mRadius, 0, 0, mRadius, mRadius, 0, 0},canvas, paint,path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0, 0, mRadius, mRadius, 0, 0, mRadius, mRadius},canvas, paint,path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, 0, 0},canvas, paint,path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius},canvas, paint,path, width, height);
                break;
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    private void drawPath(float[] outerRadii,Canvas canvas, Paint paint,Path path, int width, int height) {
        // The rectangle spans the whole bitmap from 0,0, and a corner whose radius pair is 0 stays
        // square.
        RectF rect = new RectF(0, 0, width, height);
        // roundCrop passes a fresh Path for each image, so shapes never pile up across calls.
        path.addRoundRect(rect, outerRadii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * Selects which corners get rounded; each constant maps to exactly one radii array in
     * drawRoundRect.
     */
    public enum CornerType {
        /**
         * 全部圆角
         */
        ALL,
        /**
         * TOP-left角
         */
        TOP_LEFT,
        /**
         * TOP-right角
         */
        TOP_RIGHT,
        /**
         * 左下角
         */
        BOTTOM_LEFT,
        /**
         * 右下角
         */
        BOTTOM_RIGHT,
        /**
         *上面两个角
         */
        TOP,
        /**
         * 底部两个角
         */
        BOTTOM,
        /**
         *左边两个角
         */
        LEFT,
        /**
         *右边两个角
         */
        RIGHT,
        /**
         * 对角线左上角和右下角
         */
        TOP_LEFT_BOTTOM_RIGHT,
        /**
         * the diagonal top_right and bottom_left
         */
        TOP_RIGHT_BOTTOM_LEFT,
        /**
         * 三个圆角
         */
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        /**
         *三个圆角
         */
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    /**
     * Two CornerTransform instances are equal when their radius and type match, matching the
     * hashCode and cache key.
     */
    @Override
    public boolean equals(Object o) {
        // The radius is compared with exact float equality on the converted pixel value.
        return o instanceof CornerTransform
                && ((CornerTransform) o).mRadius == mRadius
                && ((CornerTransform) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Joining ID, radius and type into one string keeps the hash consistent with equals, since
        // equal radius and type give equal strings.
        return (ID + mRadius + mCornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key comes from ID, radius and corner type.
        messageDigest.update(ID_BYTES);
        // The radius text is joined directly to the type name, so a radius of 16.0 with ALL yields
        // the bytes of 16.0ALL.
        messageDigest.update((mRadius + "" + mCornerType).getBytes(CHARSET));
    }
}
