/*
 * Collects a feedback message, a contact string and an optional image, then posts them to the
 * server. An image goes through a picker, then a square crop, then a request for an upload token,
 * then a Qiniu upload; when that upload succeeds, the file URL is stored in coverUrl. Submit
 * checks the two text fields and posts whatever coverUrl holds at that moment, so the upload runs
 * apart from submit. selectedPhotos is the same list that PhotoAdapter displays, so changes to it
 * show only after the adapter is notified.
 */
package com.evvivex.tv.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.ImageBean;
import com.evvivex.tv.entity.response.QiniuTokenInfo;
import com.evvivex.tv.listener.RecyclerItemClickListener;
import com.evvivex.tv.ui.adapter.PhotoAdapter;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.FileUtils;
import com.evvivex.tv.utils.Toasty;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Calls to the permission-annotated methods below go through
 * FeedBackActivityPermissionsDispatcher.
 */
@RuntimePermissions
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_content)
    EditText mRtContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ce_get_contact_type)
    EditText mGetContacttype;
    @BindView(R.id.btn_submit)
    TextView mTvSubmit;
    /**
     * Shared with photoAdapter and holds at most one image, because each new crop clears it before
     * adding.
     */
    private List<ImageBean> selectedPhotos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    /**
     * content and contact are set by onClick and coverUrl by the upload callback; getData reads
     * all three.
     */
    private String content, contact, coverUrl;
    /**
     * With these values, a file above 1,048,576 bytes is uploaded in 524,288-byte chunks (a 1.5
     * MiB file goes in three), and both timeouts are in seconds.
     */
    Configuration config = new Configuration.Builder()
            // 分片上传时，每片的大小
            .chunkSize(512 * 1024)
            // 启用分片上传阀值
            .putThreshhold(1024 * 1024)
            // 网络连接超时
            .connectTimeout(10)
            // 使用https请求
            .useHttps(true)
            // 读取超时
            .responseTimeout(60)
            .build();
    /**
     * A single manager built from the config above handles every upload from this screen.
     */
    UploadManager uploadManager = new UploadManager(config);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results, crop results and crop errors all arrive here and are told apart by
        // request code.
        switch (requestCode) {

            case 256://处理选图结果
                if (resultCode == RESULT_OK) {
                    // Only the first picked file is used, since the picker is started with a limit
                    // of one.
                    ArrayList<ImageFile> imageFiles = data.getParcelableArrayListExtra("ResultPickImage");
                    if (imageFiles.size() > 0) {
                        startPhotoZoom(Uri.fromFile(new File(imageFiles.get(0).getPath())));
                    }
                }

                break;
            case 69://处理裁剪结果
                // A failed crop shows the crop library's message and skips the output handling.
                if (resultCode == UCrop.RESULT_ERROR) {
                    Toasty.info(this, UCrop.getError(data).getMessage()).show();
                    break;
                }
                // output stays null when no data came back, and then nothing is uploaded or shown.
                Uri output = null;
                if (data != null) {
                    output = UCrop.getOutput(data);
                }
                if (output != null) {
                    // The upload starts before the preview is updated; its result arrives later
                    // through callbacks and does not hold up the preview.
                    getQiniuToken(new File(output.getPath()));
                    // The list is replaced rather than appended to, which keeps a single image;
                    // notifyDataSetChanged is needed because the adapter reads this same list.
                    selectedPhotos.clear();
                    ImageBean imageBean = new ImageBean();
                    imageBean.setImageUri(output.getPath());
                    selectedPhotos.add(imageBean);
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            case 96://处理错误信息
                // Shows the crop library's error for results that arrive under this code.
                Throwable cropError = UCrop.getError(data);
                Toasty.info(this, cropError.getMessage()).show();
                break;
        }
    }

    /**
     * 裁剪的方法
     */
    public void startPhotoZoom(Uri input) {
        // Sets the crop screen colours and PNG output, caps the decoded source bitmap at 1024, and
        // asks for a 1:1 crop of at most 300 by 300 pixels, whose result returns to
        // onActivityResult. Every crop writes to the same cache file name, so each new crop
        // overwrites the last one.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));//修改标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));//修改状态栏颜色
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));//修改标题栏里面的控件颜色
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);
        // The crop is written to its own file in the cache, so the picked file is left as it was.
        UCrop.of(input, Uri.fromFile(new File(getCacheDir(), "feedbackCrop.png")))
                .withOptions(options)
                .withAspectRatio(1, 1)//设置剪切框为1:1比例
                .withMaxResultSize(300, 300)
                .start(FeedBackActivity.this);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Unlike the contacts screen, this one uses dark status-bar text; init has to stay last in
        // the chain.
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.feedback));
        photoAdapter = new PhotoAdapter(mthis, selectedPhotos);
        // The grid shows four thumbnails per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mthis, 4));
        mRecyclerView.setAdapter(photoAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mthis, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items that the adapter reports as view type 1 start the permission-checked
                // picker. Any other item opens ImageDetailsActivity with sourceImage set to "loc"
                // and the item's stored path.
                if (photoAdapter.getItemViewType(position) == 1) {
                    FeedBackActivityPermissionsDispatcher.postimageWithPermissionCheck(FeedBackActivity.this);
                } else {
                    Intent intent = new Intent(FeedBackActivity.this, ImageDetailsActivity.class);
                    intent.putExtra("sourceImage", "loc");
                    // position indexes selectedPhotos directly, so in this branch it must point at
                    // a photo item.
                    intent.putExtra(getString(R.string.id_image_uri), selectedPhotos.get(position).getImageUri());
                    ActivityCompat.startActivity(FeedBackActivity.this, intent, null);
                }
            }

        }));
    }


    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void postimage() {
        Intent intent4 = new Intent(this, ImagePickActivity.class);
        intent4.putExtra("IsNeedCamera", true);
        intent4.putExtra("MaxNumber", 1);
        intent4.putExtra("isNeedFolderList", true);
        startActivityForResult(intent4, 256);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the submit button is wired here; the photo grid uses the touch listener added in
        // initView.
        mTvSubmit.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The message is checked before the contact, so when both are empty the missing
                // message is reported.
                content = mRtContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toasty.info(mthis, "请写点内容再提交吧！").show();
                    return;
                }
                contact = mGetContacttype.getText().toString();
                if (TextUtils.isEmpty(contact)) {
                    Toasty.info(mthis, "请留下您的联系方式！").show();
                    return;
                }
                // The dialog stays up until a callback in getData dismisses it.
                showDialog("正在反馈中……", false);
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the API for an upload token, key and public URL for this file, then passes them to
     * upLoadServer. If the payload is missing or the request fails, it shows the failure toast and
     * dismisses any open dialog.
     */
    private void getQiniuToken(File file) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "images");
        params.put("filename", file);
        AppApiService.getInstance().getQiniuToken(params, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Passes the subscription to the activity's composite, so it is tracked with the
                // activity's other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                if (response.getData() != null) {
                    QiniuTokenInfo data = response.getData();
                    String uploadToken = data.getToken();
                    upLoadServer(file, data.getKey(), uploadToken, data.getUrl());
                } else {
                    Toasty.info(mthis, "图片上传失败").show();
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toasty.info(mthis, "图片上传失败").show();
            }
        });
    }

    /**
     * Uploads under the key and token issued by the server, with no extra upload options. The URL
     * is kept only when the upload reports status 200, so a failed upload leaves coverUrl as it
     * was.
     */
    private void upLoadServer(File file, String key, String token, String fileUrl) {
        uploadManager.put(file, key, token,
                (key1, info, res) -> {
                    dismissDialog();

                    if (info.statusCode == 200) {
                        dismissDialog();
                        // From here on, the next submit sends this URL as cover_url.
                        coverUrl = fileUrl;

                    } else {
                        dismissDialog();
                        // info.error carries the upload library's reason for the non-200 status.
                        Toasty.info(mthis, info.error).show();
                    }
                }, null);

    }


    /**
     * cover_url carries whatever coverUrl holds at submit time. It is empty if no image was
     * picked or its upload has not yet succeeded.
     */
    private void getData() {
        // contact and content hold the values checked in onClick, so here they are never empty.
        Map<String, Object> param = new HashMap<>();
        param.put("cover_url", coverUrl == null ? "" : coverUrl);
        param.put("contact", contact);
        param.put("content", content);
        AppApiService.getInstance().viewBack(param, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                dismissDialog();
                Toasty.info(mthis, "意见反馈成功").show();
                // The screen closes only after the server accepts the feedback; on error it stays
                // open with the typed text intact, so the user can submit again.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toasty.info(mthis, "意见反馈失败").show();
            }
        });

    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedByCamera() {
        Toasty.info(this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        // The dispatcher matches the request code and then either runs postimage or handles the
        // never-ask case.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        FeedBackActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, removes the cklivelive folder under the FileUtils system
        // directory.
        super.onDestroy();
        //删除文件
        FileUtils.deleteFolder(new File(FileUtils.getSystemDirectory() + File.separator + "cklivelive"));
    }

    @Override
    protected int getInflaterLayout() {
        // This layout has to define the four view ids bound to this activity's fields.
        return R.layout.activity_feedback;
    }

}
