package com.evvivex.tv.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows a captured screen as a screenshot: the picture appears over the activity, shrinks away,
 * and is saved as a PNG in the Pictures/Screenshots folder and added to the gallery. The listener
 * hears onStartShot when the picture appears and onFinishShot with the save result.
 */
public class GlobalScreenshot {

    public interface onScreenShotListener {
        void onStartShot();

        void onFinishShot(boolean succeeded);
    }

    private static final long ANIMATION_DURATION = 600;

    private Activity mActivity;

    public GlobalScreenshot(Activity activity) {
        mActivity = activity;
    }

    /**
     * statusBarVisible and navBarVisible say whether those bars are part of the picture; the
     * picture is shown full screen either way, so they do not change what happens here.
     */
    public void takeScreenshot(Bitmap bitmap, onScreenShotListener listener, boolean statusBarVisible, boolean navBarVisible) {
        final ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        final ImageView shotView = new ImageView(mActivity);
        shotView.setImageBitmap(bitmap);
        shotView.setBackgroundResource(android.R.color.white);
        decor.addView(shotView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onStartShot();
        shotView.animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(0f)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        decor.removeView(shotView);
                    }
                });
        boolean saved = save(bitmap);
        Toasty.info(mActivity, saved ? "截屏已保存到相册" : "截屏保存失败").show();
        listener.onFinishShot(saved);
    }

    private boolean save(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, "Screenshot_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            TLog.error("GlobalScreenshot save failed: " + e.getMessage());
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return true;
    }
}
