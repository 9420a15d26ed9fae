/*
 * Collects a real-name verification. The user types a name and ID number, picks a document type,
 * and supplies three photos: a hand-held photo chosen from the gallery and cropped, plus front and
 * back shots from the ID camera. Each photo is uploaded in two steps: getQiniuToken fetches an
 * upload token from the app API, then upLoadServer pushes the file with the shared UploadManager,
 * and its callback stores the returned URL in cards. The submit button runs isVeryEmpty and, only
 * if it passes, submit sends the name, number, three URLs and type code. initData must run before
 * any upload, since it creates uploadManager and cards.
 */
package com.evvivex.tv.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.QiniuTokenInfo;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.RegexUtil;
import com.evvivex.tv.utils.ScreenUtils;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 实名认证
 */

@RuntimePermissions
public class AuthActivity extends BaseActivity {


    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.fb_auth_immediate)
    TextView fbAuthImmediate;
    @BindView(R.id.text_cardType)
    TextView textCardType;
    @BindView(R.id.iv_handCard)
    ImageView ivHandCard;
    @BindView(R.id.iv_cardFront)
    ImageView ivCardFront;
    @BindView(R.id.iv_cardBehind)
    ImageView ivCardBehind;
    @BindView(R.id.icon_handTemplate)
    ImageView iconHandTemplate;
    /**
     * Uploaded image URLs by slot: 0 is the hand-held photo, 1 the front, 2 the back. Entries
     * start null, and isVeryEmpty treats null or empty as missing.
     */
    private String[] cards;
    /**
     * Starts as the code for list position 0 in selectCardType, so submitting without opening the
     * picker sends this value.
     */
    private String idcardType = "SFZ";
    private UploadManager uploadManager;
    /**
     * Every crop writes to this one name in the external storage root, so each new hand-held crop
     * targets the same file.
     */
    private String CROP_IMAGE_FILE_NAME = "cropImage.png";


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("实名认证");
        int width = ScreenUtils.getScreenWidth(this);

        // Makes four equal boxes of width (screen − 44dp)/2 and height two thirds of that, a 3:2
        // shape. On a 1080px screen at density 3, 44dp is 132px, giving 474 × 316.
        int itemWidth = (width - SizeUtils.dp2px(44)) / 2;
        int itemHeight = (int) ((width - SizeUtils.dp2px(44)) * 0.6666666666666666f / 2);
        // ivHandCard and ivCardFront share one LayoutParams with a 6dp right margin; the other two
        // views get a separate one with a 6dp left margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.rightMargin = SizeUtils.dp2px(6);
        ivHandCard.setLayoutParams(layoutParams);
        ivCardFront.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams_ = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams_.leftMargin = SizeUtils.dp2px(6);
        ivCardBehind.setLayoutParams(layoutParams_);
        iconHandTemplate.setLayoutParams(layoutParams_);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initData() {
        super.initData();
        cards = new String[3];
        // With these sizes a file over 1 MB goes up in 512 KB pieces, so a 2.5 MB photo is sent as
        // five chunks; smaller files go in one request.
        Configuration config = new Configuration.Builder().chunkSize(512 * 1024)        //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * All six values go as one map. cards was already checked non-empty by isVeryEmpty, which
     * onViewClicked runs first.
     */
    private void submit() {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("name", etRealName.getText().toString());
        mParams.put("card_num", etIdCard.getText().toString().trim());
        mParams.put("hand_idcard", cards[0]);
        mParams.put("front_idcard", cards[1]);
        mParams.put("back_idcard", cards[2]);
        mParams.put("idcard_type", idcardType);
        AppApiService.getInstance().getverification(mParams, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // On success the server's message is shown and the activity closes. On error the
                // server's errMsg is ignored in favour of a fixed failure text.
                Toasty.info(mthis, response.getMsg()).show();
                finish();
            }

            @Override
            public void onError(int code, String errMsg) {
                Toasty.info(mthis, "认证失败！").show();
            }
        });
    }

    /**
     * Returns true at the first problem found, after showing its toast (and focusing the field for
     * the two text checks), so only one message appears per tap. False means all three checks
     * passed.
     */
    private boolean isVeryEmpty() {
        if (TextUtils.isEmpty(etRealName.getText().toString())) {
            Toasty.info(this, getString(R.string.input_your_real_name)).show();
            etRealName.requestFocus();
            return true;
        }
        // The trimmed number is checked with the same ID-card rule whatever idcardType is
        // selected.
        if (!RegexUtil.getRegexUtilManager().checkIdCard(etIdCard.getText().toString().trim())) {
            Toasty.info(this, getString(R.string.input_id_card)).show();
            etIdCard.requestFocus();
            return true;
        }
        for (String card : cards) {
            if (TextUtils.isEmpty(card)) {
                Toasty.info(this, getString(R.string.card_picture_err)).show();
                return true;
            }
        }
        return false;
    }

    /**
     * The five bound views share this handler, which branches on the view id.
     */
    @OnClick({R.id.fb_auth_immediate, R.id.iv_handCard, R.id.iv_cardFront, R.id.iv_cardBehind,R.id.text_cardType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //提交认证
            case R.id.fb_auth_immediate:
                if (!isVeryEmpty()) {
                    submit();
                }
                break;
            case R.id.text_cardType:
                selectCardType();
                break;
            case R.id.iv_handCard:
                // The hand-held photo goes through the permission check, then the gallery picker,
                // then a crop, before upload; the two card faces go straight to the ID camera.
                AuthActivityPermissionsDispatcher.upUpdateCoverWithPermissionCheck(this);
                break;
            case R.id.iv_cardFront:
                // The camera type constant doubles as the request code, which onActivityResult
                // compares to tell front from back.
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            case R.id.iv_cardBehind:
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
            default:
                break;
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void upUpdateCover() {
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 0x100);
    }

    private void selectCardType() {
        final String[] stringItems = getResources().getStringArray(R.array.select_card_type);
        final ActionSheetDialog dialog = new ActionSheetDialog(mthis, stringItems, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.main_blue))
                .cancelText(getResources().getColor(R.color.black)).show();

        // Maps the tapped position to a type code, so the order of entries in the select_card_type
        // array must match these cases. A position beyond 5 changes the label but leaves
        // idcardType as it was.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            textCardType.setText(stringItems[position]);

            // 选中项对应的证件类型代码
            switch (position) {
                case 0:
                    idcardType = "SFZ";
                    break;
                case 1:
                    idcardType = "HZ";
                    break;
                case 2:
                    idcardType = "TXZ";
                    break;
                case 3:
                    idcardType = "TW";
                    break;
                case 4:
                    idcardType = "WAIGUOREN";
                    break;
                case 5:
                    idcardType = "HKMOJUMIN";
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * 拍照、选图、裁剪结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked first, so an ID camera result is recognised by its result code whatever the
        // request code. Nothing is uploaded unless the path is non-empty and the request code is
        // one of the two face types.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String path = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT) {//身份证正面
                    getQiniuToken(new File(path), "cardFront");
                } else if (requestCode == IDCardCamera.TYPE_IDCARD_BACK) {//身份证反面
                    getQiniuToken(new File(path), "cardBehind");
                }
            }
        } else if (requestCode == 0x100 && resultCode == RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            if (list.size() > 0) {
                File cutFile = new File(list.get(0).getPath());
                startPhotoZoom(Uri.fromFile(cutFile));
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {//手持照片裁剪结果回调
            Uri output = null;
            if (data != null) {
                output = UCrop.getOutput(data);
            }
            if (output != null) {
                getQiniuToken(new File(output.getPath()), "handCard");
            }

        }

    }

    public void startPhotoZoom(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);
        Uri mDestinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), CROP_IMAGE_FILE_NAME));
        // 33:22 is 3:2, the same shape initView gives the photo boxes; output is capped at the
        // screen size.
        UCrop.of(uri, mDestinationUri)//源文件路径，目标文件路径
                .withOptions(options)
                .withAspectRatio(33, 22)//裁剪时的宽高比例
                .withMaxResultSize(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this))
                .start(this);
    }

    /**
     * 获取七牛Token
     */

    private void getQiniuToken(File file, String type) {
        // The progress dialog stays open across both steps. It is closed here only on error or
        // empty data, and otherwise in the upload callback.
        showDialog("上传中……", false);
        Map<String, Object> params = new HashMap<>();
        params.put("type", "id_card");
        params.put("filename", file);
        AppApiService.getInstance().getQiniuToken(params, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                if (response.getData() != null) {
                    QiniuTokenInfo tokenInfo = response.getData();
                    String token = tokenInfo.getToken();
                    // The type tag is passed through unchanged so the upload callback knows which
                    // slot and view to fill.
                    upLoadServer(file, tokenInfo.getKey(), token, tokenInfo.getUrl(), type);
                } else {
                    Toasty.info(mthis, "图片上传失败").show();
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                dismissDialog();
            }
        });

    }

    /**
     * 上传七牛
     */
    private void upLoadServer(File file, String key1, String token, String url, String type) {
        // The callback stores the URL from the token response, not the key, into cards. An unknown
        // type does nothing, and a failed upload leaves the slot's earlier value in place.
        uploadManager.put(file, key1, token,
                (key, info, res) -> {
                    dismissDialog();
                    TLog.error("==================>>key1=>" + key + ",info=>" + info.toString()
                            + ",res=>" + res);
                    if (info.isOK()) {
                        switch (type) {
                            case "cardFront":
                                cards[1] = url;
                                GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, url, ivCardFront);
                                break;
                            case "cardBehind":
                                cards[2] = url;
                                GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, url, ivCardBehind);
                                break;
                            case "handCard":
                                cards[0] = url;
                                GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, url, ivHandCard);
                                break;
                        }
                    } else {
                        Toasty.info(mthis, info.error).show();
                    }
                }, null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes results on so that a grant for the picker request resumes upUpdateCover.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        AuthActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
