/*
 * Shows album images passed in the launching Intent as a swipeable pager that opens at a given
 * index, with a "current/total" title kept in step as pages change. The right title icon opens a
 * PhotoMoreDialog, and this activity receives the user's choice through onComplete. Both actions,
 * "setAvatar" and "delete", act on the bean at initIndex, so that field must follow the selected
 * page. After a successful delete, the activity returns the deleted index to the caller and
 * closes. Setting the avatar only shows a toast.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.dialog.PhotoMoreDialog;
import com.evvivex.tv.entity.response.UserAlbumBean;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.ui.adapter.ImageBrowserAdapter;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotoBrowserActivityActivity extends BaseActivity implements DialogListener {
    /**
     * Intent extra keys for callers: the list must be a parcelable ArrayList of UserAlbumBean, and
     * the index is an int that defaults to 0.
     */
    public static final String IMAGE_BROWSER_SELECTED_LIST = "ImageBrowserSelectedList";
    public static final String IMAGE_BROWSER_INIT_INDEX = "ImageBrowserInitIndex";
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_image_pick)
    ViewPager mViewPager;
    private ArrayList<UserAlbumBean> data;
    private ImageBrowserAdapter browserAdapter;
    /**
     * Position of the page on screen. It starts from the extra and is updated by onPageSelected,
     * and saveAvatar and getUserAlbumDelete both use it to pick their bean.
     */
    private int initIndex = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        //设置Viewpager之间的间距
        mViewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        data = getIntent().getParcelableArrayListExtra(IMAGE_BROWSER_SELECTED_LIST);
        initIndex = getIntent().getIntExtra(IMAGE_BROWSER_INIT_INDEX, 0);
        // The title is one-based, so index 2 of 5 images reads "3/5". A missing list shows a total
        // of 0.
        titleTxt.setText((initIndex + 1) + "/" + (data == null ? 0 : data.size()));
        browserAdapter = new ImageBrowserAdapter(PhotoBrowserActivityActivity.this, data);
        mViewPager.setAdapter(browserAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping initIndex in step here is what makes the dialog actions apply to the
                // visible image.
                initIndex = position;
                titleTxt.setText((initIndex + 1) + "/" + data.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Jumps straight to the starting page with no scroll animation. The title was already set
        // from the same index above.
        mViewPager.setCurrentItem(initIndex, false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_photo_browser_activity;
    }

    @OnClick({R.id.iv_title_right})
    public void onViewClicked() {
        // The activity is the dialog's listener, so the chosen action comes back through
        // onComplete.
        PhotoMoreDialog photoMoreDialog = new PhotoMoreDialog(this);
        photoMoreDialog.setListener(this);
        photoMoreDialog.show();
    }

    @Override
    public void onComplete(String s) {
        // Only these two strings trigger work; any other value is ignored.
        switch (s) {
            case "setAvatar":
                saveAvatar();
                break;
            case "delete":
                getUserAlbumDelete();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the image of the current page under the key "avatar". Only success gives feedback,
     * through a toast, while errors are passed to an empty onError.
     */
    private void saveAvatar() {
        UserAlbumBean bean = data.get(initIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", bean.getImage());
        AppApiService.getInstance().saveAvatar(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort("设置成功！");
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Deletes the current page's album entry by its id. On success, the activity passes the index
     * back under "index" with result code 2037 and finishes, leaving the caller to update its own
     * list. On error, nothing happens and the pager stays open.
     */
    private void getUserAlbumDelete() {
        UserAlbumBean bean = data.get(initIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        AppApiService.getInstance().getUserAlbumDelete(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                Intent intent = new Intent();
                intent.putExtra("index", initIndex);
                setResult(2037, intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
