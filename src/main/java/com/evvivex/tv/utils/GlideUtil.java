/*
 * Loads images from local files, resource ids, URIs and URL strings into ImageViews through Glide,
 * with a fixed crop, circle, rounded-corner, blur or animated-WebP treatment for each method.
 * Every loader first calls isValidContextForGlide and does nothing when it returns false;
 * otherwise it builds a RequestOptions chain and hands the view to Glide, which loads
 * asynchronously. Most loaders pick a placeholder and error drawable to match the target shape,
 * and most keep only the transformed result in the disk cache. The class holds no state; its
 * single instance comes from a lazily initialized holder class.
 */
package com.evvivex.tv.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvivex.tv.R;
import com.evvivex.tv.view.GlideCircleWithBorder;

import jp.wasabeef.blurry.Blurry;

public class GlideUtil {


    /**
     * Private so the only instance is the one created by the holder class.
     */
    private GlideUtil() {
    }

    /**
     * Returns the shared instance; the JVM initializes ImageUtilsHolder once, on the first call,
     * so creation is lazy and needs no locking.
     */
    public static GlideUtil getInstance() {
        return GlideUtil.ImageUtilsHolder.instance;
    }


    /**
     * Keeps the instance in a static field that is built only when getInstance first touches this
     * nested class.
     */
    private static class ImageUtilsHolder {
        private static GlideUtil instance = new GlideUtil();
    }

    public void loadLocalImage(Context context, String path, ImageView imageView, int morenTu) {
        if (isValidContextForGlide(context)) {
            // dontAnimate makes the loaded image replace the placeholder at once instead of fading
            // in.
            Glide.with(context)
                    .load("file://" + path).apply(new RequestOptions()
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.mipmap.default_mine)
                            .error(R.mipmap.default_mine))
                    .into(imageView);
        }
    }

    /**
     * Same file-scheme load but with no crop and no placeholder, only an error drawable, so the
     * image is drawn with the ImageView's own scale type.
     */
    public void loadLocalImagesource(Context context, String path, ImageView imageView, int morenTu) {
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load("file://" + path).apply(new RequestOptions()
                            .error(R.mipmap.default_mine))
                    .into(imageView);
        }
    }

    /**
     * Crops a path or URL string to a circle; DiskCacheStrategy.RESOURCE keeps only the decoded
     * and transformed result on disk, not the source data.
     */
    public void loadNativeRoundPath(Context context, String path, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            Glide.with(context).load(path).apply(new RequestOptions()
                    .placeholder(R.mipmap.default_mine).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.mipmap.default_mine)
                    .circleCrop()).into(imageView);
        }
    }

    /**
     * Loads a drawable resource id center-cropped and without a fade-in, using the same
     * placeholder and error drawable as the circular loaders.
     */
    public void loadNativeResource(Context context, int resource, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            Glide.with(context).load(resource).apply(new RequestOptions()
                    .placeholder(R.mipmap.default_mine).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.mipmap.default_mine)
                    .centerCrop()
                    .dontAnimate()).into(imageView);
        }
    }

    /**
     * Circle-crop counterpart for a Uri, such as a content URI, with the same placeholder, error
     * drawable and disk cache rule as loadNativeRoundPath.
     */
    public void loadNativeRoundUri(Context context, Uri uri, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            Glide.with(context).load(uri).apply(new RequestOptions()
                    .placeholder(R.mipmap.default_mine).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.mipmap.default_mine)
                    .circleCrop()).into(imageView);
        }
    }


    // 默认圆角
    public void loadRound(Context context, String url, ImageView imageView) {
        // Crops the whole image to a circle rather than rounding its corners; the request matches
        // loadNativeRoundPath.
        if (isValidContextForGlide(context)) {
            Glide.with(context).
                    load(url).apply(new RequestOptions()
                            .placeholder(R.mipmap.default_mine)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.mipmap.default_mine)
                            .circleCrop()).into(imageView);
        }
    }

    // 默认白色圆角
    public void loadRoundDefaultBorder(Context context, String url, ImageView imageView) {
        // After circleCrop, adds a GlideCircleWithBorder transform built from the context, the
        // value 1 and the colour int parsed from the hex string.
        if (isValidContextForGlide(context)) {
            Glide.with(context).
                    load(url).apply(new RequestOptions()
                            .placeholder(R.mipmap.default_mine)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.mipmap.default_mine).circleCrop()
                            .transform(new GlideCircleWithBorder(context, 1, Color.parseColor("#ffffff"))))
                    .into(imageView);
        }
    }


    // 默认圆角
    public void loadSquareDefaultCorner(Context context, String url, ImageView imageView) {
        // transforms applies its list in order: CenterCrop first fills the view's aspect ratio,
        // then RoundedCorners rounds that cropped bitmap, so cropping cannot cut the rounded
        // corners away. The radius is 5 dp in pixels, e.g. 15 px on a density-3 screen.
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(),
                                    new RoundedCorners(SizeUtils.dp2px(5)))
                            .placeholder(R.mipmap.default_square)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.mipmap.default_square))
                    .into(imageView);
        }
    }


    // 自定义圆角
    public void loadSquareDefaultCornerByCornerTransform(Context context, String url, ImageView imageView, RoundedCorners roundedCorners) {
        // Applies only the caller's RoundedCorners with no center crop, so the corners are rounded
        // on the image at its decoded shape and the ImageView's scale type decides the rest.
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(roundedCorners)
                            .placeholder(R.mipmap.default_square)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.mipmap.default_square))
                    .into(imageView);
        }
    }


    // 自定义圆角
    public void loadSquareCustomCorner(Context context, String url, ImageView imageView, float corner) {
        // (int) corner truncates, so any corner whose integer part is 0, such as 0 or 0.5f, is
        // replaced by 1 dp; 8f becomes dp2px(8).
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px((int) corner == 0 ? 1.0F : corner)))
                            .placeholder(R.mipmap.default_square)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.mipmap.default_square))
                    .into(imageView);
        }
    }

    // 默认圆角
    public void loadRectangleWHDefaultCorner(Context context, String url, ImageView imageView) {
        // Wide-rectangle variant of loadSquareDefaultCorner: the same 5 dp crop-then-round chain,
        // with default_rectangle_wh as placeholder and error image.
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                            .placeholder(R.mipmap.default_rectangle_wh)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.mipmap.default_rectangle_wh))
                    .into(imageView);
        }
    }

    // 自定义圆角
    public void loadRectangleWHCustomCorner(Context context, String url, ImageView imageView, float corner) {
        // Caller-sized radius with the same 1 dp substitute for corners whose integer part is 0.
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px((int) corner == 0 ? 1.0F : corner)))
                            .placeholder(R.mipmap.default_rectangle_wh)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.mipmap.default_rectangle_wh))
                    .into(imageView);
        }
    }

    /**
     * Tall-rectangle variant with the same 5 dp crop-then-round chain; placeholder
     * default_rectangle_hw, error image default_rectangle_wh.
     */
    public void loadRectangleHWDefaultCorner(Context context, String url, ImageView imageView) {


        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                            .placeholder(R.mipmap.default_rectangle_hw)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.mipmap.default_rectangle_wh))
                    .into(imageView);
        }
    }

    /**
     * Unlike loadSquareDefaultCornerByCornerTransform, the caller's RoundedCorners runs after a
     * CenterCrop, so the rounding is applied to the cropped bitmap.
     */
    public void loadRectangleHWByCornerTransform(Context context, String url, ImageView imageView, RoundedCorners roundedCorners) {
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), roundedCorners)
                            .placeholder(R.mipmap.default_rectangle_hw)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.mipmap.default_rectangle_wh))
                    .into(imageView);
        }
    }

    // 自定义圆角
    public void loadRectangleHWCustomCorner(Context context, String url, ImageView imageView, float corner) {
        // Same 1 dp substitute for small corner values as the other custom-corner loaders.
        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px((int) corner == 0 ? 1.0F : corner)))
                            .placeholder(R.mipmap.default_rectangle_hw)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.mipmap.default_rectangle_wh))
                    .into(imageView);
        }
    }

    /**
     * 高斯模糊
     */
    public void loadBlurry(final Context context, String url, final int radius, final int sampling, final ImageView imageView) {
        // asBitmap makes Glide deliver a center-cropped Bitmap instead of a drawable; the
        // anonymous SimpleTarget receives it and Blurry blurs it asynchronously with the given
        // radius and sampling before setting it on imageView. No placeholder or error image is
        // set, and the parameters are final because the callback captures them.
        if (isValidContextForGlide(context)) {
            Glide.with(context).asBitmap().load(url)
                    .apply(RequestOptions.centerCropTransform())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Glide calls onResourceReady only after a successful load, so a
                            // failed load leaves the view as it was.
                            if (resource != null) {
                                Blurry.with(context)
                                        .radius(radius)
                                        .sampling(sampling)
                                        .async()
                                        .from(resource)
                                        .into(imageView);
                            }
                        }
                    });
        }
    }

    /**
     * optionalCenterCrop covers static bitmaps, and the WebpDrawable transform wraps a CenterCrop
     * so every frame of an animated WebP is cropped too; optional means a transform that does not
     * fit the resource type is skipped rather than failing the load.
     */
    public void loadWebp(Context context, String url, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            CenterCrop centerCrop = new CenterCrop();
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .optionalCenterCrop()
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop))
                    )
                    .into(imageView);
        }
    }

    /**
     * Static images get CenterCrop and then the rounded corners, but the WebpDrawable transform
     * wraps only CenterCrop, so an animated WebP is cropped without rounding. Small corner values
     * become 1 dp, as in the other loaders.
     */
    public void loadWebpCustomCorner(Context context, String url, ImageView imageView, float corner) {
        if (isValidContextForGlide(context)) {
            CenterCrop centerCrop = new CenterCrop();
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px((int) corner == 0 ? 1.0F : corner)))
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop))
                    )
                    .into(imageView);
        }
    }

    /**
     * Same as loadWebpCustomCorner with a fixed 5 dp radius.
     */
    public void loadWebpDefaultCorner(Context context, String url, ImageView imageView) {
        if (isValidContextForGlide(context)) {
            CenterCrop centerCrop = new CenterCrop();
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop))
                    )
                    .into(imageView);
        }
    }


    /**
     * Center-crops with resource-only disk caching and sets no placeholder or error image.
     */
    public void loadUrlNoDefaultImg(Context context, String url, ImageView imageView) {

        if (isValidContextForGlide(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imageView);
        }
    }

    /**
     * Returns false for a null context or for an Activity that is destroyed or finishing, so no
     * load starts for a screen that is going away; any other non-null context, such as an
     * Application, passes.
     */
    public boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
