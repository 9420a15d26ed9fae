/*
 * Shows one image full screen under a "preview image" title bar. The back icon finishes the
 * activity. initData chooses a loader from the "sourceImage" extra: "loc" goes to GlideUtil's
 * local loader and any other value goes to the URL loader. Both loaders read the image location
 * from the extra whose key is the text of R.string.id_image_uri.
 */
package com.evvivex.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.utils.GlideUtil;

public class ImageDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_back)
    ImageView tv_back;
    /**
     * Looked up with findViewById in initData instead of through a binding, so it is only set once
     * initData has run.
     */
    private ImageView image;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_image_details;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        tv_title.setText("预览图片");

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        image = (ImageView)findViewById(R.id.source_img);
        // Compares the extra to "loc" by calling equals on the extra, so the caller must always
        // supply "sourceImage".
        if (getIntent().getStringExtra("sourceImage").equals("loc")){
            // The local path is passed with a trailing 0; the URL branch uses a loader that shows
            // no default image.
            GlideUtil.getInstance().loadLocalImagesource(mthis, getIntent().getStringExtra(getString(R.string.id_image_uri)), image,0);
        }else {
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, getIntent().getStringExtra(getString(R.string.id_image_uri)), image);
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

}
