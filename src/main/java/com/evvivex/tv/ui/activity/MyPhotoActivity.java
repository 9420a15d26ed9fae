/*
 * Shows the user's photo album as a four-column grid that pages from the server and lets the user
 * add photos. getPhoto fetches a page starting at offset, which pull-to-refresh resets to 0 and
 * load-more sets to the current list size. The shared data list backs both the adapter and the
 * photo browser screen. Adding photos runs in order: permission check, then the picker, then for
 * each picked file a token request, a file upload and a save call, each started from the previous
 * step's success callback. Results from the browser screen remove deleted entries from the same
 * list.
 */
package com.evvivex.tv.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.callback.DataCallback;
import com.evvivex.tv.callback.EmptyCallback;
import com.evvivex.tv.callback.ErrorCallback;
import com.evvivex.tv.entity.response.QiniuTokenInfo;
import com.evvivex.tv.entity.response.UserAlbumBean;
import com.evvivex.tv.ui.adapter.MyPhotoAdapter;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.widget.SpaceItemDecoration;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 我的相册
 */
@RuntimePermissions
public class MyPhotoActivity extends BaseActivity {

    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.recyclerView_myPhoto)
    RecyclerView recyclerViewMyPhoto;
    @BindView(R.id.refreshLayout_myPhoto)
    SmartRefreshLayout refreshLayoutMyPhoto;

    //默认从0开始
    private int offset = 0;
    //适配器
    private MyPhotoAdapter photoAdapter;
    /**
     * Backs photoAdapter and is edited in place by paging, upload and delete callbacks. It is only
     * cleared, added to and removed from, never reassigned, because the adapter was built with
     * this instance.
     */
    private ArrayList<UserAlbumBean> data;
    /**
     * Created once in initData with the chunked-upload settings and reused for every picked file.
     */
    private UploadManager uploadManager;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_photo;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayoutMyPhoto;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("我的相册");
        tvBarRight.setText("上传");
        tvBarRight.setVisibility(View.VISIBLE);
        // Four photos per row. The list starts empty and is filled by getPhoto.
        GridLayoutManager gridLayout = new GridLayoutManager(this, 4);
        data = new ArrayList<>();
        //空格
        recyclerViewMyPhoto.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(4)));
        recyclerViewMyPhoto.setLayoutManager(gridLayout);
        // The adapter keeps this list instance, which is why later code changes data and then
        // calls notifyDataSetChanged.
        photoAdapter = new MyPhotoAdapter(data);
        recyclerViewMyPhoto.setAdapter(photoAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMyPhoto.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the items already shown. For example, with 30 photos
                // loaded the request sends offset 30. Photos inserted at the head by uploads also
                // count toward this size.
                offset = data.size();
                getPhoto();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offset 0 tells onSuccess to replace the list rather than append to it.
                offset = 0;
                getPhoto();
            }
        });

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A position equal to data.size() is one past the last photo, so it cannot be a
                // photo. It starts the same permission-checked picker as the top-bar button.
                if (position == data.size()) {//相机
                    MyPhotoActivityPermissionsDispatcher.choosePhotoWithPermissionCheck(MyPhotoActivity.this);
                } else {//图片
                    // The browser gets the whole list and the tapped index. It reports deletions
                    // back under request code 2036 with result code 2037, which onActivityResult
                    // handles.
                    Intent intent = new Intent(MyPhotoActivity.this, PhotoBrowserActivityActivity.class);
                    intent.putExtra("ImageBrowserInitIndex", position);
                    intent.putParcelableArrayListExtra("ImageBrowserSelectedList", data);
                    startActivityForResult(intent, 2036);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Chunks are 512 KiB and files over 1 MiB are uploaded in chunks. So a 3 MiB photo goes up
        // as 6 pieces, while a 500 KiB photo goes up in one request. Timeouts are in seconds.
        Configuration configuration = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .build();
        uploadManager = new UploadManager(configuration);

        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getPhoto();
    }

    /**
     * 获取我的相册列表数据
     */
    private void getPhoto() {
        // Only the paging offset is sent. onSuccess reads offset again when the response arrives
        // to decide between replacing and appending, so callers set offset before calling this.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().getUserAlbumList(map, new NetObserver<BaseResponse<List<UserAlbumBean>>>(this, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserAlbumBean>> response) {
                List<UserAlbumBean> data1 = response.getData();
                // There are four outcomes. A non-empty first page replaces the list and re-enables
                // load-more. A non-empty later page is appended. An empty first page shows the
                // empty view. An empty later page marks the end of the list so load-more stops.
                if (data1.size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        loadService.showSuccess();
                        refreshLayoutMyPhoto.finishRefresh();
                        // Clears the no-more-data flag that an earlier empty page may have set, so
                        // load-more works again after a refresh.
                        refreshLayoutMyPhoto.setNoMoreData(false);
                    } else {
                        refreshLayoutMyPhoto.finishLoadMore();
                    }
                    data.addAll(data1);
                    photoAdapter.notifyDataSetChanged();
                } else if (offset == 0) {
                    refreshLayoutMyPhoto.finishRefresh();
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    refreshLayoutMyPhoto.finishLoadMoreWithNoMoreData();
                }
            }

            /***
             * 错误
             * @param errorCode 状态码
             * @param msg 消息
             */
            @Override
            public void onError(int errorCode, String msg) {
                // Both refresh and load-more are finished because either one may have started this
                // request. The null checks cover a response that arrives after the views were
                // unbound.
                if (refreshLayoutMyPhoto != null) {
                    refreshLayoutMyPhoto.finishRefresh();
                    refreshLayoutMyPhoto.finishLoadMore();
                }

                // Code 600 shows the data callback view; every other code shows the error view.
                switch (errorCode) {
                    case 600: //数据为空
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default://网络错误

                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The top-bar upload button, an alternative way into the same picker as the grid position past
     * the last photo.
     */
    @OnClick({R.id.tv_bar_right})
    public void onViewClicked() {
        MyPhotoActivityPermissionsDispatcher.choosePhotoWithPermissionCheck(MyPhotoActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256 is the request code choosePhoto uses for the picker.
        if (256 == requestCode) {
            if (resultCode == RESULT_OK) {
                // Each picked file gets a bean whose thumb is its local path, so it can be shown
                // right away. That path is replaced by the uploaded URL when the upload succeeds.
                // Each bean is inserted at index 0, so picking A, B, C leaves C, B, A at the head
                // of the grid.
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                if (list.size() > 0) {
                    loadService.showSuccess();
                    for (ImageFile imageFile : list) {
                        TLog.error(imageFile.getPath());
                        UserAlbumBean bean = new UserAlbumBean();
                        bean.setThumb(imageFile.getPath());
                        getQiniuToken(bean);
                        this.data.add(0, bean);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == 2036) {//删除
            if (resultCode == 2037) {
                // The browser returns the index of the removed photo. When no index is sent the
                // default -1 applies and nothing changes.
                int value = data.getIntExtra("index", -1);
                if (value != -1) {
                    this.data.remove(value);
                    photoAdapter.notifyDataSetChanged();
                    if (this.data.size() == 0) {
                        loadService.showCallback(EmptyCallback.class);
                    }
                }
            }
        }
    }


    /**
     * 获取七牛token
     */
    private void getQiniuToken(UserAlbumBean bean) {
        // Requests an upload token for the "album" type, sending the local file. The response
        // supplies the storage key, the upload token and the URL that upLoadServer writes into the
        // bean.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "album");
        map.put("filename", new File(bean.getThumb()));
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                QiniuTokenInfo data = response.getData();
                String key = data.getKey();
                String token = data.getToken();
                String url = data.getUrl();
                String mimeLimit = data.getMimeLimit();
                upLoadServer(bean, key, token, url, mimeLimit);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed token request only dismisses the dialog; no upload or save follows.
                dismissDialog();
            }
        });
    }

    /**
     * Uploads the local file named by bean.getThumb under the key the server assigned. Only an
     * HTTP 200 from the upload moves on to getUserAlbumSave; any other status shows the upload's
     * error text.
     */
    private void upLoadServer(UserAlbumBean bean, String key, String token, String url, String mimeLimit) {
        // 上传本地图片文件，成功后保存到相册
        uploadManager.put(new File(bean.getThumb()), key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.statusCode == 200) {
                    // Both thumb and image point at the uploaded URL before saving, because
                    // getUserAlbumSave sends image.
                    bean.setThumb(url);
                    bean.setImage(url);
                    getUserAlbumSave(bean);
                } else {
                    Toasty.info(mthis, info.error).show();
                }
            }
        },
                new UploadOptions(null, "", true, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        TLog.error("=========================>" + percent);
                    }
                }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return false;
                    }
                }));

    }

    /**
     * 添加相册数据
     */
    private void getUserAlbumSave(UserAlbumBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("image", bean.getImage());
        AppApiService.getInstance().getUserAlbumSave(map, new NetObserver<BaseResponse<List<UserAlbumBean>>>(this, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserAlbumBean>> response) {
                List<UserAlbumBean> data1 = response.getData();
                // Copies the server's saved record field by field into the same bean object that
                // sits in data. The grid entry gains its id and server values without being
                // replaced in the list.
                if (data1.size() > 0) {
                    bean.setId(data1.get(0).getId());
                    bean.setImage(data1.get(0).getImage());
                    bean.setCreate_time(data1.get(0).getCreate_time());
                    bean.setThumb(data1.get(0).getThumb());
                    bean.setUser_id(data1.get(0).getUser_id());
                }
            }

            /***
             * 错误
             * @param errorCode 状态码
             * @param msg 消息
             */
            @Override
            public void onError(int errorCode, String msg) {
                Toasty.info(mthis, msg).show();
                // A failed save removes the bean that onActivityResult inserted, and shows the
                // empty view if it was the last item.
                data.remove(bean);
                photoAdapter.notifyDataSetChanged();
                if (data.size() == 0 && loadService != null) {
                    loadService.showCallback(EmptyCallback.class);
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which checks request code 13 and calls choosePhoto,
        // showNotAskForPostcover or showDeniedByCamera.
        MyPhotoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void choosePhoto() {
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        // The picker offers the camera and its folder list and allows at most 9 images per pick.
        // The result returns to onActivityResult with code 256.
        intent.putExtra("MaxNumber", 9);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNotAskForPostcover() {
        // Reached when a permission was denied with "don't ask again", so the system prompt can no
        // longer be shown.
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedByCamera() {
        // Reached on an ordinary denial. Tapping upload again asks once more.
        Toasty.info(this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }
}
