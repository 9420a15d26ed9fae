/*
 * Shows one image from the "imageUrl" intent extra full screen in a zoomable PhotoView loaded with
 * Glide, with a back button that acts like the system back key.
 */
package com.evvivex.tv.ui.activity;

import android.os.Build;
import android.support.v4.view.ViewCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.barlibrary.ImmersionBar;
import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseActivity;

/**
 * 放大图片
 */
public class ZoomPhotoActivity extends BaseActivity {

    @BindView(R.id.photoView)
    PhotoView mPhotoView;

    private String mImageUrl;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_imagebrowse;
    }

    @Override
    protected void initData() {
        super.initData();
        // On Lollipop and later the entry transition is held while the PhotoView gets the
        // transition name "22", by which a shared-element transition pairs views. The transition
        // is then released at once.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(mPhotoView, "22");
            startPostponedEnterTransition();
        }
        // The status bar setup is built and applied here, with iv_back used as the title bar view.
        mImmersionBar = ImmersionBar.with(this)
                .titleBar(R.id.iv_back)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black);
        mImmersionBar.init();
        mImageUrl = getIntent().getStringExtra("imageUrl");
        Glide.with(this)
                .load(mImageUrl)
                .into(mPhotoView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }
}
