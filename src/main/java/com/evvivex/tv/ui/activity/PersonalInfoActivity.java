/*
 * Shows and edits the signed-in user's profile: avatar, cover image, nickname, gender, birthday,
 * location and sign. initData fetches the user record and fills the rows. Row clicks in onClick
 * either open a picker or dialog that sends the changed field through saveInfo, or start
 * ReviseUserInfoActivity and read the new value back from application properties in
 * onActivityResult. Avatar and cover share one chain: a permission-checked pick, a UCrop crop, a
 * Qiniu token request, the Qiniu upload, then saveAvatar or saveCover, with uploadType (set at the
 * start) steering every later step. The location picker is fed by a region tree loaded on click
 * and is opened through a handler message.
 */
package com.evvivex.tv.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.CityChooseResponse;
import com.evvivex.tv.entity.response.QiniuTokenInfo;
import com.evvivex.tv.entity.response.User;
import com.evvivex.tv.event.UpdatePersonalAvatar;
import com.evvivex.tv.event.UpdatePersonalInfoEvent;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.DimensUtil;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.ScreenUtils;
import com.evvivex.tv.utils.Toasty;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_sex)
    RelativeLayout mRvSex;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rv_birth)
    RelativeLayout mRvBirth;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.rv_location)
    RelativeLayout mRvLocation;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.rv_sign)
    RelativeLayout mRvSign;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.ib_set)
    ImageButton mIbset;
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.rv_mine_nickname)
    RelativeLayout mRvMineNickname;
    @BindView(R.id.tv_name)
    TextView mNickName;
    @BindView(R.id.rv_cklivenumber)
    RelativeLayout mRvcklivenumber;
    @BindView(R.id.tv_cklivenumbe)
    TextView mTvckliveNumber;
    @BindView(R.id.personal_iv)
    ImageView mPersonalIv;
    @BindView(R.id.ib_update_bg)
    ImageButton mIbUpdateBg;
    @BindView(R.id.text_copyNum)
    TextView textCopyNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;
    /**
     * Request codes for ReviseUserInfoActivity: 291 for the nickname and 292 for the sign.
     * onActivityResult tells them apart from the image picker's 256 and UCrop's own request code.
     */
    private int NICKNAME = 291;
    private int SIGN = NICKNAME + 1;
    private String IMAGE_FILE_NAME = "cameraImage.png";
    /**
     * UCrop writes each cropped image to this one name in the root of external storage, so every
     * crop reuses the same path.
     */
    private String CROP_IMAGE_FILE_NAME = "cropImage.png";
    private File mCameraFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
            IMAGE_FILE_NAME);

    /**
     * Sent once the region tree has been reshaped into the three picker lists; handleMessage
     * answers it by opening the location picker.
     */
    private static final int MSG_LOAD_SUCCESS = 0x02;
    /**
     * The picker's parallel columns: items1 holds provinces, items2.get(p) holds the cities of
     * province p, and items3.get(p).get(c) holds the areas of city c in province p. The picker's
     * three indexes therefore address all three lists in step.
     */
    private List<CityChooseResponse> items1;
    private List<List<CityChooseResponse.CityBean>> items2 = new ArrayList<>();
    private List<List<List<CityChooseResponse.CityBean.AreaBean>>> items3 = new ArrayList<>();

    /**
     * Created in initView and used by the region-tree callback to hand control back to
     * handleMessage.
     */
    private MyHandler<PersonalInfoActivity> handler;
    private String imei;
    private int version;
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_personal;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only MSG_LOAD_SUCCESS is handled here; other message codes are left to the base class
        // via the super call above.
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                showLocationPicker();
                break;
        }
    }

    /**
     * Builds the three-column picker on first use and reuses it afterwards. setPicker runs on
     * every call, so the picker shows whatever items1 to items3 hold at that moment. items1 must
     * already be loaded, which the region-tree success path ensures before it sends
     * MSG_LOAD_SUCCESS.
     */
    public void showLocationPicker() {
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                String provincename = items1.get(options1).getProvincename();
                String cityname = items2.get(options1).get(option2).getCityname();
                String areaname = items3.get(options1).get(option2).get(options3).getAreaname();
                String locationName = provincename+cityname+areaname;
                User user = new User();
                user.setProvince_name(provincename);
                user.setCity_name(cityname);
                user.setDistrict_name(areaname);

                // The ids, not the names, are what go to the server; the names are only used for
                // the label.
                int province_id = items1.get(options1).getId();
                int city_id = items2.get(options1).get(option2).getId();
                int district_id = items3.get(options1).get(option2).get(options3).getId();

                user.setProvince_id(province_id);
                user.setCity_id(city_id);
                user.setDistrict_id(district_id);

                // Avoids repeating the province in the label. For example, with province "A" and
                // city "A City", the label becomes "A City-area" instead of "A-A City-area".
                if (cityname.contains(provincename)) {
                    mTvLocation.setText(cityname + "-" + areaname);
                } else {
                    mTvLocation.setText(provincename + "-" + cityname + "-" + areaname);
                }
                Map<String,Object> map=new HashMap<>();
                map.put("province_id",province_id);
                map.put("city_id",city_id);
                map.put("district_id",district_id);
                // Position 3 tells saveInfo's success handler to cache the province, city and
                // district names returned by the server.
                saveInfo(map,3);
            })
                    .setTitleText("所在地")
                    .setDividerColor(Color.BLACK)
                    .setSubmitColor(getResources().getColor(R.color.textColor7))
                    .setTextColorCenter(getResources().getColor(R.color.main_blue))
                    .setCancelColor(getResources().getColor(R.color.gray))
                    .setContentTextSize(20)
                    .setSelectOptions(0, 0, 0)
                    .setOutSideCancelable(true)
                    .build();
        }
        pvOptions.setPicker(items1, items2, items3);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so a cancelled nickname edit, image pick or crop leaves
        // the screen unchanged.
        if (resultCode == 0) {
            return;
        }
        // The edit screen's result intent is not read. The new nickname or sign is taken from the
        // application properties under "nickname" or "sign".
        if (requestCode == NICKNAME) {
            String nickname = MyApplication.getInstance().getProperty("nickname");
            mNickName.setText(nickname);

        } else if (requestCode == SIGN) {
            String sign = MyApplication.getInstance().getProperty("sign");
            mTvSign.setText(sign);

        }
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                // On a successful crop the output Uri starts the upload chain and the break ends
                // the switch. When resultCode is UCrop.RESULT_ERROR the break is skipped and
                // control falls into the next case, which reads and shows the crop error.
                if (resultCode != UCrop.RESULT_ERROR) {
                    Uri resultUri = null;
                    if (data != null) {
                        resultUri = UCrop.getOutput(data);
                    }
                    if (resultUri != null) {
                        getQiniuToken(new File(resultUri.getPath()));
                    }

                    break;
                }
            case UCrop.RESULT_ERROR:
                // Reached through the fall-through above; UCrop.getError pulls the Throwable that
                // UCrop put into the result intent.
                final Throwable cropError = UCrop.getError(data);
                Toasty.info(this, cropError.getMessage()).show();
                break;
            case 256:
                if (resultCode == RESULT_OK) {
                    // The picker is launched with MaxNumber 1, so only the first returned image is
                    // used, and an empty list does nothing.
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size() > 0) {
                        ImageFile file = list.get(0);
                        String imgPath = file.getPath();
                        File f = new File(imgPath);
                        Uri uri = Uri.fromFile(f);
                        // The picked file is handed to UCrop, whose result comes back here under
                        // UCrop.REQUEST_CROP.
                        startPhotoZoom(uri);
                    }
                }
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).
                statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black).init();
    }


    @Override
    protected void initView() {
        super.initView();
        handler = new MyHandler<>(this);
        setUpBackToolbar(getString(R.string.personal_data));
        initDatePicker();

        // Sizes the cover to the full screen width at a 16:7.7 ratio, the same ratio
        // startPhotoZoom uses for cover crops. For example, a width of 1080 gives a height of
        // (int)(1080 * 7.7 / 16.0) = 519.
        int i = DimensUtil.getInsatance().getwidthPixels(mthis);
        ViewGroup.LayoutParams params = mPersonalIv.getLayoutParams();
        params.width = i;
        params.height = (int) (i * 7.7 / 16.0);
        mPersonalIv.setLayoutParams(params);
        // This text field shows AppConfig.APP_ACCOUNT_NAME, while the copy button copies the user
        // number from mTvckliveNumber.
        textCopyNum.setText(AppConfig.APP_ACCOUNT_NAME);
    }

    @Override
    protected void initData() {
        super.initData();

        imei = DeviceUtils.getUniqueDeviceId();
        version = AppUtils.getAppVersionCode();

        String user_id = MyApplication.getInstance().getUserId_2();
        Map<String,Object> map=new HashMap<>();
        map.put("user_id",user_id);
        // Loads the profile for the stored user id. onSuccess fills every row from the returned
        // User; errors are ignored, so the rows keep their layout defaults.
        AppApiService.getInstance().getUserInfo(map, new NetObserver<BaseResponse<User>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> userBaseResponse) {
                dismissDialog();
                User user = userBaseResponse.getData();
                String avatar = user.getAvatar();
                GlideUtil.getInstance().loadRound(mthis,avatar,mUserAvatar);
                // An empty cover URL falls back to the bundled my_bg_1 image.
                if (TextUtils.isEmpty(user.getCover())) {
                    mPersonalIv.setImageResource(R.mipmap.my_bg_1);
                } else {
                    GlideUtil.getInstance().loadRectangleHWCustomCorner(mthis,user.getCover(),mPersonalIv,1);
                }
                String nickname = user.getNickname();
                mNickName.setText(nickname);
                // The user_id from the server is what the tv_copy button later places on the
                // clipboard.
                String room_code = user.getUser_id();
                mTvckliveNumber.setText(room_code);

                String gender = user.getGender();
                // Gender codes: "1" shows male, "2" shows female, and anything else, including
                // null, shows the "secret" label. showDialog writes these same codes.
                if ("1".equals(gender)) {
                    mTvSex.setText("男");
                } else if ("2".equals(gender)) {
                    mTvSex.setText("女");
                } else {
                    mTvSex.setText("保密");
                }
                String provinceName = user.getProvince_name();
                String cityName = user.getCity_name();
                String districtName = user.getDistrict_name();
                // The location row is filled only when a province name is present; city or
                // district may still print as "null" in the joined text.
                if (!TextUtils.isEmpty(provinceName)) {
                    mTvLocation.setText(provinceName + "-" + cityName + "-" + districtName);
                }
                String sign = user.getSign();
                mTvSign.setText(sign);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRvSex.setOnClickListener(this);
        mIbset.setOnClickListener(this);
        mIbUpdateBg.setOnClickListener(this);
        mRvBirth.setOnClickListener(this);
        mRvLocation.setOnClickListener(this);
        mRvMineNickname.setOnClickListener(this);
        mRvSign.setOnClickListener(this);
        mUserAvatar.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        mRvcklivenumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_sex://性别
                showDialog();
                break;
            case R.id.rv_birth://出生日期
                if (pvTime != null) pvTime.show();
                break;
            case R.id.rv_location://所在地
                // Each click re-requests the whole region tree, and the picker opens only after
                // the response has been reshaped.
                Toasty.info(mthis,"正在解析数据，请稍候...").show();
                AppApiService.getInstance().getRegionTree(null, new NetObserver<BaseResponse<List<CityChooseResponse>>>(mthis,false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<CityChooseResponse>> response) {
                        List<CityChooseResponse> data = response.getData();
                        items1 = data;
                        // For each province i, builds the city list for items2 and the matching
                        // per-city area lists for items3. Both are appended in the same order as
                        // items1, so index i lines up across all three.
                        for (int i = 0; i < data.size(); i++) {
                            List<CityChooseResponse.CityBean> cityList = new ArrayList<>();
                            List<List<CityChooseResponse.CityBean.AreaBean>> areaLists = new ArrayList<>();
                            for (CityChooseResponse.CityBean city : data.get(i).getCity()) {
                                String cName = city.getCityname();
                                int id = city.getId();
                                // A new CityBean with only the name and id is stored, so items2
                                // holds just what the picker's second column needs.
                                CityChooseResponse.CityBean cityBean = new CityChooseResponse.CityBean();
                                cityBean.setCityname(cName);
                                cityBean.setId(id);
                                cityList.add(cityBean);
                                List<CityChooseResponse.CityBean.AreaBean> areaList = new ArrayList<>();
                                // A city with a null or empty area list gets one placeholder area
                                // with id 0 and an empty name. The third column then always has an
                                // entry, so the get(options3) lookup in showLocationPicker finds
                                // an element.
                                if (city.getArea() == null || city.getArea().size() == 0) {
                                    CityChooseResponse.CityBean.AreaBean all = new CityChooseResponse.CityBean.AreaBean();
                                    all.setId(0);
                                    all.setAreaname("");
                                    areaList.add(all);
                                } else {
                                    for (int j = 0; j < city.getArea().size(); j++) {
                                        areaList.add(city.getArea().get(j));
                                    }
                                }
                                areaLists.add(areaList);
                            }
                            items2.add(cityList);
                            items3.add(areaLists);
                        }
                        // The picker is opened through the handler rather than directly from this
                        // callback.
                        handler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toasty.info(mthis, msg).show();
                    }
                });
                break;
            case R.id.rv_mine_nickname://昵称
                // The current text is passed along so the edit screen can start from it; the
                // result comes back under the NICKNAME request code.
                String username = mNickName.getText().toString();
                Bundle bundle1 = new Bundle();
                bundle1.putString("username", username);
                gotoActivity(ReviseUserInfoActivity.class, false, bundle1, NICKNAME);
                break;
            case R.id.rv_sign://个性签名
                String sign = mTvSign.getText().toString();
                Bundle bundle2 = new Bundle();
                bundle2.putString("sign", sign);
                gotoActivity(ReviseUserInfoActivity.class, false, bundle2, SIGN);
                break;
            case R.id.ib_set:
                // Goes through the generated dispatcher, which calls choosePicsDialog only after
                // the camera and storage permissions are granted.
                PersonalInfoActivityPermissionsDispatcher.choosePicsDialogWithPermissionCheck(this);
                break;
            case R.id.ib_update_bg:
                PersonalInfoActivityPermissionsDispatcher.upUpdateCoverWithPermissionCheck(this);
                break;
            case R.id.tv_copy:
                // Copies the displayed user number under the label "copyCode".
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("copyCode", mTvckliveNumber.getText().toString()));
                Toasty.info(mthis,"复制成功！").show();
                break;
        }
    }

    /**
     * Qiniu upload settings. Files larger than the 1 MiB threshold are sent in 512 KiB chunks, and
     * smaller ones go in one request, over HTTPS, with a 10 s connect and 60 s response timeout.
     */
    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)  //分片上传时，每片的大小
            .putThreshhold(1024 * 1024)  // 启用分片上传阀值
            .connectTimeout(10) // 链接超时（秒）
            .useHttps(true)               // 是否使用https上传域名
            .responseTimeout(60) // 服务器响应超时（秒）
            .build();

    /**
     * One upload manager, built from config above, is shared by every avatar and cover upload of
     * this screen.
     */
    UploadManager uploadManager = new UploadManager(config);


    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void choosePicsDialog() {//相册
        // Set before the picker opens, because startPhotoZoom, getQiniuToken and upLoadServer all
        // read uploadType later to choose the crop ratio, the server type and the save call.
        uploadType = "avatar";
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void upUpdateCover() {//相册
        // Same picker as the avatar; only uploadType differs, which switches the crop to 16:7.7
        // and the final save to saveCover.
        uploadType = "cover";
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }

    /**
     * 性别选择
     */
    private void showDialog() {
        // The array order decides the gender code: index 0 saves 1, index 1 saves 2, and index 2
        // saves 0, matching how initData reads "1" and "2".
        final String[] mStringItems = getResources().getStringArray(R.array.select_sex_item);
        final ActionSheetDialog dialog = new ActionSheetDialog(mthis, mStringItems, null);
        dialog.isTitleShow(false)
                .itemTextColor(getResources().getColor(R.color.main_blue))
                .cancelText(getResources().getColor(R.color.black))
                .show();

        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            mTvSex.setText(mStringItems[position]);
            dialog.dismiss();
            Map<String,Object> map=new HashMap<>();
            // For example, tapping the third item (position 2) sends gender 0, and tapping the
            // first (position 0) sends gender 1.
            if (position == 2) {
                map.put("gender",0);
            } else {
                map.put("gender",position + 1);
            }
            // The sheet position is passed as saveInfo's position. saveInfo checks the "gender"
            // key before positions 2 and 3, so a gender choice at position 2 is not taken for a
            // birthday save.
            saveInfo(map,position);
        });

    }

    /*=========================================设置头像================================================*/

    private String uploadType = "";

    /**
     * Picks the crop ratio from uploadType: 1:1 for the avatar, or 16:7.7 for the cover so the
     * result fits the header sized in initView.
     */
    public void startPhotoZoom(Uri uri) {
        float x=1,y=1;
        if(uploadType.equals("cover")){
            x=16;
            y=7.7f;
        }
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);
        // The output goes to the fixed CROP_IMAGE_FILE_NAME path. Decoding is capped at 1024 px by
        // setMaxBitmapSize, and the result size is capped at the screen dimensions.
        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), CROP_IMAGE_FILE_NAME)))
                .withOptions(options)
                .withAspectRatio(x,y)
                .withMaxResultSize(ScreenUtils.getScreenWidth(this),
                        ScreenUtils.getScreenHeight(this))
                .start(this);
    }

    /*===========================================日期选择==============================================*/
    private void initDatePicker() {
        // Only the date part of this timestamp is ever used, through the split on the space.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        String birth = MyApplication.getInstance().getProperty("birthday");
        // A stored birthday is shown as is. Otherwise today's date is saved under "nowTime" and
        // the row reads "not set".
        if (!TextUtils.isEmpty(birth)) {
            mTvBirth.setText(birth);
        } else {
            MyApplication.getInstance().setProperty("nowTime", now.split(" ")[0]);
            mTvBirth.setText("未设置");
        }

        // On confirm the chosen date is shown and saved as yyyy-MM-dd; position 2 makes saveInfo
        // cache the birthday and the server-computed age.
        pvTime = new TimePickerBuilder(mthis, (date, v) -> {
            mTvBirth.setText(getTime(date));
            Map<String,Object> map=new HashMap<>();
            map.put("birthday",getTime(date));
            saveInfo(map,2);

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setTitleText("请选择出生日期")
                .setSubmitText("确定")
                .setCancelColor(getResources().getColor(R.color.gray))
                .setSubmitColor(getResources().getColor(R.color.textColor7))
                .setContentTextSize(15)
                .setTitleSize(18)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();

    }

    /**
     * Formats with the default locale as yyyy-MM-dd, the same form that initDatePicker reads back
     * from the "birthday" property.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    // 保存个人信息
    private void saveInfo(Map<String,Object> map,int position) {
        // Sends the changed fields. On success it mirrors them into application properties so
        // other screens can read them without a refetch; failures only show the server message and
        // leave the already-updated label as it is.
        AppApiService.getInstance().saveInfo(map, new NetObserver<BaseResponse<User>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> userBaseResponse) {
                User user = userBaseResponse.getData();
                // Checked first because gender uses sheet positions 0 to 2, which overlap the
                // birthday code 2. Only gender changes post UpdatePersonalInfoEvent.
                if (map.containsKey("gender")) {
                    MyApplication.getInstance().setProperty("gender", map.get("gender") + "");
                    EventBus.getDefault().post(new UpdatePersonalInfoEvent("gender"));
                } else if (position == 2) {
                    // The age is taken from the server's reply, while the birthday is copied from
                    // the label set by the date picker.
                    MyApplication.getInstance().setProperty("age", user.getAge() + "");
                    MyApplication.getInstance().setProperty("birthday", mTvBirth.getText().toString());
                } else if (position == 3) {
                    MyApplication.getInstance().setProperty("province_name", user.getProvince_name() + "");
                    MyApplication.getInstance().setProperty("city_name", user.getCity_name());
                    MyApplication.getInstance().setProperty("district_name", user.getDistrict_name());
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }


    /**
     * Progress text for the upload dialog, chosen from uploadType.
     */
    private String tips;

    /**
     * Opens a non-cancelable progress dialog that stays up until the upload chain finishes or
     * fails. The server returns a token, an object key and the final public URL for the upload.
     */
    private void getQiniuToken(File fPath) {
        if(TextUtils.equals(uploadType,"cover")){
            tips="正在保存封面中…";
        }else{
            tips="正在保存头像中…";
        }
        showDialog(tips, false);
        Map<String,Object> map=new HashMap<>();
        map.put("type",uploadType);
        map.put("filename",fPath);
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                QiniuTokenInfo info = response.getData();
                String token = info.getToken();
                String key = info.getKey();
                String url = info.getUrl();

                // The URL from the token response, not anything in the upload reply, is what later
                // gets saved as the avatar or cover.
                upLoadServer(fPath, key, token, url);
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Uploads the cropped file to Qiniu under the given key and token. Only an HTTP 200 status
     * moves on to saveAvatar or saveCover, chosen by uploadType; any other status shows Qiniu's
     * error text.
     */
    private void upLoadServer(File fPath, String key, String token, String url) {
        uploadManager.put(fPath, key, token,
                (responseKey, info, response) -> {
                    dismissDialog();
                    if (info.statusCode == 200) {
                        if (TextUtils.equals(uploadType,"avatar")) {
                            saveAvatar(url);
                        } else {
                            saveCover(url);
                        }
                    } else {
                        dismissDialog();
                        Toasty.info(mthis,info.error).show();
                    }
                }, null);
    }

    /**
     * Stores the new avatar URL on the server. On success it redraws the round avatar, caches the
     * URL under "avatar" and posts UpdatePersonalAvatar("avatar") so other listeners can refresh.
     */
    private void saveAvatar(String url) {
        Map<String,Object> map=new HashMap<>();
        map.put("avatar",url);
        AppApiService.getInstance().saveAvatar(map, new NetObserver<BaseResponse>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse userLoginResponseBaseResponse) {
                dismissDialog();
                GlideUtil.getInstance().loadRound(mthis,url,mUserAvatar);
               Toasty.info(mthis,"图片上传成功").show();
                MyApplication.getInstance().setProperty("avatar", url);
                EventBus.getDefault().post(new UpdatePersonalAvatar("avatar"));
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toasty.info(mthis,"图片上传失败").show();
            }
        });
    }

    /**
     * Stores the new cover URL. On success it redraws the header image, caches the URL under
     * "avatar_cover" and posts UpdatePersonalAvatar("cover"); unlike saveAvatar, it shows no
     * success toast.
     */
    private void saveCover(String url) {
        Map<String,Object> map=new HashMap<>();
        map.put("cover",url);
        AppApiService.getInstance().saveCover(map, new NetObserver<BaseResponse>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse userLoginResponseBaseResponse) {
                dismissDialog();
                GlideUtil.getInstance().loadRectangleWHCustomCorner(mthis,url,mPersonalIv,1);
                MyApplication.getInstance().setProperty("avatar_cover", url);
                EventBus.getDefault().post(new UpdatePersonalAvatar("cover"));
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toasty.info(mthis,"图片上传失败").show();
            }
        });
    }

    /*==========================================权限管理===============================================*/

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNotAskForPostcover() {
        // Called when the user has refused these permissions with "don't ask again"; the app-wide
        // dialog is shown instead of a runtime prompt.
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedByCamera() {
        // Called on an ordinary refusal; a toast explains that the feature needs these
        // permissions.
        Toasty.info(this,"该功能需要访问相关权限，不开启将无法正常工作！").show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The generated dispatcher needs this callback to decide whether to run the pending
        // @NeedsPermission method or one of the refusal handlers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //然后委托给它
        PersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
