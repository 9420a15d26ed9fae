/*
 * Prepares a live broadcast before it starts. It runs a camera preview through TXLivePusher, with
 * each frame passed to FURenderer for beauty processing. It collects the room settings: title,
 * room-type code and its value, channel, cover image, whether location is shown, and stream
 * sharpness. The radio-button listeners and dialogs write the shared fields type, endType and
 * type_val, and startLive reads them to call createRoom. On success it passes the created room
 * plus the sharpness and beauty values to StartLiveActivity and stops the preview. A cover goes
 * through pick, square crop, token request and upload, in that order. The start button checks
 * gift-resource download progress, which EventBus messages keep updated in a dialog.
 */
package com.evvivex.tv.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.faceunity.FURenderer;
import com.jakewharton.rxbinding.view.RxView;
import com.evvivex.db.GiftResourcesManager;
import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.LiveNetObserver;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.dialog.CustomDialog;
import com.evvivex.tv.dialog.LiveCommon;
import com.evvivex.tv.entity.response.QiniuTokenInfo;
import com.evvivex.tv.entity.response.bean.BeautyParams;
import com.evvivex.tv.entity.response.bean.CreateRoomBean;
import com.evvivex.tv.listener.DialogInterface;
import com.evvivex.tv.ui.fragment.dialog.InputFragment;
import com.evvivex.tv.utils.AppManager;
import com.evvivex.tv.utils.GlideUtil;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.BeautyControlView;
import com.evvivex.tv.widget.CustomBubblePopup;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.functions.Action1;

/**
 * Description: 准备直播
 */
@RuntimePermissions
public class ReadyStartLiveActivity extends BaseActivity implements IEventBus, ITXLivePushListener {

    @BindView(R.id.iv_live_exit)
    ImageView ivLiveExit;
    @BindView(R.id.tv_ready_startcity)
    TextView tvReadyStartcity;
    @BindView(R.id.iv_live_select_pic)
    ImageView ivLiveSelectPic;
    @BindView(R.id.et_start_live_title)
    EditText etStartLiveTitle;
    @BindView(R.id.rb_live_free)
    RadioButton rbLiveFree;
    @BindView(R.id.rb_live_password)
    RadioButton rbLivePassword;
    @BindView(R.id.rb_live_vip)
    RadioButton rbLiveVip;
    @BindView(R.id.rb_live_grade)
    RadioButton rbLiveGrade;
    @BindView(R.id.rb_live_fee)
    RadioButton rbLiveFee;
    @BindView(R.id.rb_live_timer)
    RadioButton rbLiveTimer;
    @BindView(R.id.rg_createroom_share)
    RadioGroup rgCreateroomShare;
    @BindView(R.id.btn_start_live)
    TextView btnStartLive;
    @BindView(R.id.rl_start_live_bg)
    RelativeLayout rlStartLiveBg;
    @BindView(R.id.video_ready)
    TXCloudVideoView videoView;
    @BindView(R.id.tv_game_choice)
    TextView tvGameChoice;
    @BindView(R.id.iv_snapshot)
    ImageView ivSnapshot;
    @BindView(R.id.iv_resolution)
    ImageView ivResolution;
    LinearLayout ll_palysetting, ll_roomtype, ll_top_c;
    RelativeLayout rl_beautycontrol;
    BeautyControlView beautyControlView;
    public static final String LIVE_GAME_TYPE = "LIVE_GAME_TYPE";
    /**
     * type is the room-type code sent to createRoom ("0" free, "1" password, "4" vip, "5" grade,
     * "2" fee, "3" timer, matching the radio buttons). type_val carries that type's extra value
     * (password, level or fee) and is cleared for free and vip. channelId comes from the channel
     * screen, and coverUrl from a finished upload; both stay empty if those steps are skipped.
     */
    private String type = "0", channelId = "", type_val = "", coverUrl = "";
    public String IMAGE_FILE_NAME = "cameraByCover.png";//相机缓存名称
    private final int CAMERA_REQUEST_CODE = 800;//相机请求码
    private final int ALBUM_REQUEST_CODE = 900;//相册请求码
    public String CROP_IMAGE_FILE_NAME = "cropByCover.png";//裁剪缓存名头像

    private File mCameraFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), IMAGE_FILE_NAME);
    /**
     * Shared by the channel-choice launch in onViewClicked and the matching branch of
     * onActivityResult.
     */
    public static final int LIVE_REQUEST_CODE = 200;//选择直播频道的请求码
    public static final String LIVE_TYPE = "liveType";
    public static final String LIVE_TYPE_EXTRA = "liveType_extra";
    /**
     * This key, trailing space included, must equal the one the channel screen uses when it puts
     * the channel id into its result, or onActivityResult never reads it.
     */
    public static final String LIVE_CHANNEL_ID = "LIVE_CHANNEL_ID ";

    private UploadManager uploadManager;//七牛上传对象
    /**
     * Last confirmed room type. A cancelled setting dialog passes it to setReturnSelectStatus so
     * the radio group goes back to the type that is really in effect.
     */
    private String endType = "0";//返回的直播间类型
    /**
     * 1 shows the city and sends real coordinates; 0 hides it, and startLive then sends lat and
     * lng as "0".
     */
    private int isShowAdress = 1;//是否显示地址
    /**
     * Created on the first start-button tap while gifts are still downloading, then reused.
     * onMessageEvent only updates it when it already exists.
     */
    private CustomDialog customDialog;//礼物弹出框
    private boolean isMirroring = true;
    /**
     * startLive copies the beauty, ruddy, whitening and filter values into a BeautyParams for the
     * live screen.
     */
    private int mBeautyStyle = 0, mBeautyLevel = 5, mWhiteningLevel = 3, mRuddyLevel = 2, mFilterIdx = 0, mFilterMixLevel = 5;
    /**
     * "0", "1" or "2" for sd, hd and fhd. It is persisted under the "sharpness" key and forwarded
     * to StartLiveActivity.
     */
    private String sharpness = "1";
    /**
     * mOnFirstCreate tells the frame callback to set up FURenderer's surface before drawing.
     * mFrontCamera tracks the facing that changeCamera toggles.
     */
    private boolean mOnFirstCreate = true, mFrontCamera = true;
    /**
     * The pusher and its config stay null until the permission-checked initLiveTencentPlay runs,
     * which is why each use is guarded by a null check.
     */
    private TXLivePusher mLivePusher;
    private FURenderer mFURenderer;
    private TXLivePushConfig mLivePushConfig;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_ready_start_live;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        beautyControlView = findViewById(R.id.faceunity_control);
        rl_beautycontrol = findViewById(R.id.rl_beautycontrol);
        ll_palysetting = findViewById(R.id.ll_palysetting);
        ll_roomtype = findViewById(R.id.ll_roomtype);
        ll_top_c = findViewById(R.id.ll_top_c);

        // The renderer draws onto the texture id that the pusher's process callback hands to
        // onDrawFrame, and the returned texture is what gets pushed.
        mFURenderer = new FURenderer.Builder(this)
                .inputTextureType(0)
                .createEGLContext(false).needReadBackImage(false)
                .setNeedFaceBeauty(true)
                .defaultEffect(null)
                .build();
        // Changes made in the beauty panel go straight to the renderer.
        beautyControlView.setOnFUControlListener(mFURenderer);
        // Restores the last chosen sharpness. An empty or missing stored value falls back to "1"
        // (hd).
        sharpness = TextUtils.isEmpty(AppConfig.getAppConfig().get(this,"sharpness"))?"1":AppConfig.getAppConfig().get(this,"sharpness");
        // The dispatcher runs initLiveTencentPlay only once all listed permissions are granted.
        // Otherwise it reaches showDeniedByCamera or showNotAskForStartLive, and the pusher stays
        // null.
        ReadyStartLiveActivityPermissionsDispatcher.initLiveTencentPlayWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void initLiveTencentPlay() {
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        videoView.setLogMargin(12, 12, 110, 60);
        videoView.showLog(false);//设置log打印信息是否显示
        mLivePushConfig.enableHighResolutionCaptureMode(true);
        mLivePushConfig.enableAEC(false);

        mLivePushConfig.enablePureAudioPush(false);//关闭纯音频推流

        mLivePushConfig.enableScreenCaptureAutoRotate(false);//关闭屏幕采集的角度旋转
        mLivePushConfig.enableVideoHardEncoderMainProfile(true);//硬编码使用 Main Profile
        mLivePushConfig.setAudioChannels(2);
        mLivePushConfig.setAudioSampleRate(48000);
        mLivePushConfig.setAutoAdjustBitrate(true);//设置推流的码率可自适应调整
        mLivePushConfig.setMaxVideoBitrate(1300);//最大码率 设置为该码率后，编码器会在剧烈运动下提高画质（码率峰值为max-bitrate），在码率网络上有波动时，降低画质（不可以低于min-bitrate）
        mLivePushConfig.setMinVideoBitrate(900);//最小码率 设置为该码率后，编码器会在轻微运动下维持画质（码率谷值为min-bitrate），在码率网络上有波动时，降低画质（不可以低于min-bitrate）
        mLivePushConfig.setVideoFPS(22);//推流帧率
        mLivePushConfig.setVideoResolution(1);//推流的分辨率
        mLivePushConfig.setVideoEncoderXMirror(isMirroring);//设置前置摄像头推流之后是否自动翻转
        mLivePushConfig.setConnectRetryCount(4);//连接失败重试次数
        mLivePushConfig.setConnectRetryInterval(10);//连接失败重试间隔

        mLivePushConfig.enableANS(true);//设置打开音频降噪功能
        mLivePushConfig.setFrontCamera(true);//设置前置摄像头
        mLivePushConfig.setTouchFocus(false);//取消点击聚焦

        mLivePushConfig.setHardwareAcceleration(1);//硬件加速策略

        mLivePushConfig.setPauseImg(200, 5);
        mLivePushConfig.setPauseFlag(3);//暂停标志
        // The config must be applied before startCameraPreview so the preview and the encoder
        // start with these settings.
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(videoView);
        mLivePusher.setMirror(true);//设置镜像
        //美颜部分
        mLivePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
            @Override
            public int onTextureCustomProcess(int texture, int width, int height) {
                // The renderer's surface setup runs only for the first frame after creation or
                // after the texture was destroyed. The flag is reset in onTextureDestoryed so a
                // new surface gets set up again.
                if (mOnFirstCreate) {
                    mFURenderer.onSurfaceCreated();
                    mOnFirstCreate = false;
                }
                return mFURenderer.onDrawFrame(texture, width, height);
            }

            @Override
            public void onDetectFacePoints(float[] floats) {

            }

            @Override
            public void onTextureDestoryed() {
                mFURenderer.onSurfaceDestroyed();
                mOnFirstCreate = true;
            }
        });
    }

    /**
     * 显示美颜控制面板
     */
    private void showBeautyDialog() {
        // Hides the setting panels and the top bar (including exit) while the beauty panel is
        // open; a tap on rl_beautycontrol in initListener restores them.
        rl_beautycontrol.setVisibility(View.VISIBLE);
        ll_palysetting.setVisibility(View.GONE);
        beautyControlView.setVisibility(View.VISIBLE);
        ll_roomtype.setVisibility(View.GONE);
        ll_top_c.setVisibility(View.GONE);//美颜时候将返回禁用
    }

    /**
     * Rechecks the radio button for a room-type code; an unknown code changes nothing. Example:
     * the room is free ("0"), the user taps the password button (which checks it at once) and then
     * cancels. endType is still "0", so rbLiveFree is checked again.
     */
    public void setReturnSelectStatus(String type) {
        switch (type) {
            case "0":
                rbLiveFree.setChecked(true);
                break;
            case "1":
                rbLivePassword.setChecked(true);
                break;
            case "4":
                rbLiveVip.setChecked(true);
                break;
            case "5":
                rbLiveGrade.setChecked(true);
                break;
            case "2":
                rbLiveFee.setChecked(true);
                break;
            case "3":
                rbLiveTimer.setChecked(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // "isBigGiftDownFinish" closes the current dialog. "downloadFinish" refreshes the progress
        // text, for example "当前下载进度：3/10", and switches to the ready title once both counts match.
        // "allDownloadFinish" shows the ready title directly.
        if (event.flag.equals("isBigGiftDownFinish")) {
            dismissDialog();
        } else if (event.flag.equals("downloadFinish")) {
            int queryGiftResourcesFinish = GiftResourcesManager.getInstance().queryGiftResourcesFinish(this).size();
            int queryGiftResourcesAll = GiftResourcesManager.getInstance().queryGiftResourcesAll(this).size();
            // Progress is shown as finished resources over all resources from the local store.
            if (queryGiftResourcesFinish != queryGiftResourcesAll) {//代表礼物资源没有下载完
                if (customDialog != null) {
                    customDialog.show();
                    customDialog.setTextContent("当前下载进度：" + queryGiftResourcesFinish + "/" + queryGiftResourcesAll);
                }
            } else if (customDialog != null) {//下载完成
                customDialog.setTitle("礼物资源包已加载完成，可以开播啦！");
                customDialog.setTextContent("");
            }
        } else if (event.flag.equals("allDownloadFinish")) {
            if (customDialog != null) {
                customDialog.show();
                customDialog.setTitle("礼物资源包已加载完成，可以开播啦！");
                customDialog.setTextContent("");
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_beautycontrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only happens while the beauty panel is visible; it restores the panels
                // that showBeautyDialog hid.
                if (beautyControlView.isShown()) {//显示
                    rl_beautycontrol.setVisibility(View.GONE);
                    ll_palysetting.setVisibility(View.VISIBLE);
                    ll_roomtype.setVisibility(View.VISIBLE);
                    ll_top_c.setVisibility(View.VISIBLE);
                }
            }
        });
        rbLiveFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Free rooms clear type_val so a previous password, level or fee is not sent.
                type = "0";
                endType = type;
                type_val = "";
            }
        });
        rbLivePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_content", "您要设置的密码（长度为6为纯数字）");
                bundle.putString("extra_title", "请设置房间密码");
                // The current type_val is handed to the input fragment under "PASSWORD" as its
                // starting value.
                bundle.putString("PASSWORD", type_val);
                final InputFragment fragment = new InputFragment();
                fragment.setArguments(bundle);
                fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                    @Override
                    public void onInputFinish(String password) {
                        TLog.error("===============>" + password);
                        // Only an empty password is rejected here, and the fragment then stays
                        // open. A value is accepted by setting type, type_val and endType
                        // together.
                        if (TextUtils.isEmpty(password)) {
                            Toasty.info(ReadyStartLiveActivity.this, "密码不能为空", 0).show();
                        } else {
                            type = "1";
                            type_val = password;
                            endType = type;
                            fragment.dismiss();
                        }
                    }

                    @Override
                    public void cancel() {
                        // Cancel leaves type, type_val and endType as they were and only reverts
                        // the radio selection.
                        setReturnSelectStatus(endType);
                    }
                });
                fragment.show(getSupportFragmentManager(), "input");
            }
        });
        rbLiveVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "4";
                endType = type;
                type_val = "";
                Toasty.info(ReadyStartLiveActivity.this, "VIP模式").show();
            }
        });
        rbLiveGrade.setOnClickListener(new View.OnClickListener() {//等级房间
            @Override
            public void onClick(View view) {
                // LiveCommon builds the dialog from the current type, endType and type_val. The
                // confirm handler reads the entered value from the dialog's et_input view.
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, "设置等级房间", type, endType, type_val, "进入房间所需要的最低等级限制（选取范围：1～80）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText et_input = dialog.findViewById(R.id.et_input);
                        // An empty level shows a toast and keeps the dialog open. A non-empty
                        // value becomes type_val with type "5".
                        if (TextUtils.isEmpty(et_input.getText().toString())) {
                            Toasty.info(ReadyStartLiveActivity.this, "等级不能为空", 0).show();
                        } else {
                            type_val = et_input.getText().toString();
                            type = "5";
                            endType = type;
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        rbLiveFee.setOnClickListener(new View.OnClickListener() {//门票房间
            @Override
            public void onClick(View view) {
                // Same flow as the grade room but with type "2"; the entered value is the entry
                // fee.
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, "设置门票房间", type, endType, type_val, "入房需要收取的门票费用（单位：" + AppConfig.CURRENCY_NAME + "）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText et_input = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(et_input.getText().toString())) {
                            Toasty.info(ReadyStartLiveActivity.this, "收费钻石不能为空", 0).show();
                        } else {
                            type_val = et_input.getText().toString();
                            type = "2";
                            endType = type;
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        rbLiveTimer.setOnClickListener(new View.OnClickListener() {//计时房间
            @Override
            public void onClick(View view) {
                // Same flow with type "3"; the entered value is the per-minute charge.
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, "设置计时房间", type, endType, type_val, "房间每分钟需收取的费用（单位：" + AppConfig.CURRENCY_NAME + "）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText et_input = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(et_input.getText().toString())) {
                            Toasty.info(ReadyStartLiveActivity.this, "收费钻石不能为空", 0).show();
                        } else {
                            type_val = et_input.getText().toString();
                            type = "3";
                            endType = type;
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        // throttleFirst lets one tap through and then drops taps for 2 seconds. For taps at 0 s,
        // 1.5 s and 2.5 s, the first and third start the action.
        RxView.clicks(btnStartLive).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A stored "1" under "isBigGiftDownFinish" means the gifts are ready, so the room
                // is created at once. Any other value, including none, shows the progress dialog
                // first.
                if (AppConfig.getAppConfig().getProperty(ReadyStartLiveActivity.this, "isBigGiftDownFinish") != null &&
                        AppConfig.getAppConfig().getProperty(ReadyStartLiveActivity.this, "isBigGiftDownFinish").equals("1")) {
                    startLive();
                } else {
                    int queryGiftResourcesFinish = GiftResourcesManager.getInstance().queryGiftResourcesFinish(ReadyStartLiveActivity.this).size();
                    int queryGiftResourcesAll = GiftResourcesManager.getInstance().queryGiftResourcesAll(ReadyStartLiveActivity.this).size();
                    if (customDialog == null) {
                        customDialog = new CustomDialog(ReadyStartLiveActivity.this, "为保证直播间礼物展示效果，请等待礼物资源下载完毕后开播。", "取消", "立即开播");
                    }
                    // The listener is set again on each tap. The sure button starts the live even
                    // if downloads are unfinished.
                    customDialog.setDialogListener(new CustomDialog.onCustomDialogListener() {
                        @Override
                        public void onSureListener() {
                            startLive();
                        }
                    });
                    customDialog.show();
                    customDialog.setTextContent("当前下载进度：" + queryGiftResourcesFinish + "/" + queryGiftResourcesAll);
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // With these settings, files up to 1 MiB are sent in one request and larger ones in 512
        // KiB chunks. For example, a 1.5 MiB file goes as three chunks. Transfers use HTTPS.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60).build();
        uploadManager = new UploadManager(config);
        // The user's avatar is shown as a placeholder cover. coverUrl stays empty until an upload
        // succeeds.
        GlideUtil.getInstance().loadSquareDefaultCorner(this, MyApplication.getInstance().getAvatar(), ivLiveSelectPic);
    }

    @OnClick({R.id.iv_live_exit, R.id.ll_live_select_pic, R.id.ll_location, R.id.ll_choice, R.id.iv_resolution, R.id.ll_beauty, R.id.iv_turnOutCamera})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_live_exit:
                // The preview is stopped before finishing so the camera and pusher are released.
                videoPlayerEnd();
                finish();
                break;
            case R.id.ll_live_select_pic:
                //自定义封面
                ReadyStartLiveActivityPermissionsDispatcher.customCoverWithPermissionCheck(this);
                break;
            case R.id.ll_location://显示地址
                // Toggles between showing AppConfig.city and the hidden label, flipping
                // isShowAdress between 1 and 0, which startLive uses for the coordinates.
                if (isShowAdress != 1) {
                    tvReadyStartcity.setText(AppConfig.city);
                    isShowAdress = 1;
                } else {
                    tvReadyStartcity.setText(getString(R.string.live_location_hide));
                    isShowAdress = 0;
                }
                break;
            case R.id.ll_choice:
                Bundle bundle = new Bundle();
                bundle.putString(LIVE_TYPE, getString(R.string.select_live_channel));
                // The chosen channel comes back in onActivityResult under LIVE_REQUEST_CODE.
                gotoActivity(LiveChannelActivity.class, LIVE_REQUEST_CODE, bundle);
                break;
            case R.id.ll_beauty://美颜
                showBeautyDialog();
                break;
            case R.id.iv_resolution://切换分辨率
                CustomBubblePopup custom = new CustomBubblePopup(this);
                custom.setOnResolutionCallback(new CustomBubblePopup.OnResolutionCallback() {
                    @Override
                    public void onCallback(String type) {
                        // Each choice updates the icon, the in-memory sharpness and the stored
                        // value, so the next visit starts with it.
                        switch (type) {
                            case "sd":
                                ivResolution.setImageResource(R.mipmap.icon_resolution_sd);
                                sharpness = "0";
                                Toasty.info(ReadyStartLiveActivity.this, "标清模式").show();
                                AppConfig.getAppConfig().set(ReadyStartLiveActivity.this,"sharpness","0");
                                break;

                            case "hd":
                                ivResolution.setImageResource(R.mipmap.icon_resolution_hd);
                                sharpness = "1";
                                Toasty.info(ReadyStartLiveActivity.this, "高清模式").show();
                                AppConfig.getAppConfig().set(ReadyStartLiveActivity.this,"sharpness","1");
                                break;
                            case "fhd":
                                ivResolution.setImageResource(R.mipmap.icon_resolution_fhd);
                                sharpness = "2";
                                Toasty.info(ReadyStartLiveActivity.this, "超清模式").show();
                                AppConfig.getAppConfig().set(ReadyStartLiveActivity.this,"sharpness","2");
                                break;
                        }
                    }
                });
                custom
                        .gravity(Gravity.BOTTOM)
                        .anchorView(ivResolution)
                        .triangleWidth(20.0F)
                        .triangleHeight(10.0F)
                        .showAnim(null)
                        .dismissAnim(null)
                        .show();
                break;
            case R.id.iv_turnOutCamera://切换摄像头
                // Camera switching is ignored while the pusher has not been created.
                if (mLivePusher != null) {
                    changeCamera();
                }
                break;
        }
    }
    private void changeCamera() {
        // The flag is flipped first so the config and FURenderer receive the new facing.
        // FURenderer must know the facing to process frames from that camera correctly.
        mFrontCamera = !mFrontCamera;
        mLivePusher.switchCamera(); // 切换前后摄像头
        mLivePushConfig.setFrontCamera(mFrontCamera);
        mFURenderer.onCameraChange(mFrontCamera?Camera.CameraInfo.CAMERA_FACING_FRONT:Camera.CameraInfo.CAMERA_FACING_BACK, 0);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void customCover() {
        // Opens the image picker limited to one image with a camera option. Its result returns
        // under request code 256.
        Intent intent1 = new Intent(this, ImagePickActivity.class);
        intent1.putExtra("IsNeedCamera", true);
        intent1.putExtra("MaxNumber", 1);
        intent1.putExtra("isNeedFolderList", true);
        startActivityForResult(intent1, 256);
    }

    void startLive() {
        // A non-cancelable progress dialog is shown. It is closed in both onSuccess and onError.
        showDialog("开播中...", false);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("title", etStartLiveTitle.getText().toString());
        objectMap.put("type", type);
        objectMap.put("type_val", type_val);
        objectMap.put("cover_url", coverUrl);
        objectMap.put("room_channel", channelId);
        // When location is hidden, "0" is sent for both coordinates; otherwise the stored values
        // are sent as strings.
        if (isShowAdress == 0) {//当地址被关了之后，会把经纬度设置为0
            objectMap.put("lat", "0");
            objectMap.put("lng", "0");
        } else {
            objectMap.put("lat", AppConfig.lat + "");
            objectMap.put("lng", AppConfig.lng + "");
        }
        AppApiService.getInstance().createRoom(objectMap, new LiveNetObserver<BaseResponse<CreateRoomBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the subscription with addCompositeDisposable ties it to the
                // activity's disposable container.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> createRoomBean) {
                CreateRoomBean createRoom = createRoomBean.getData();
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("createRoom", createRoom);
                // The room type, sharpness and beauty values travel with the created room so the
                // live screen can apply the same setup.
                bundle.putString("roomType", type);
                bundle.putString("sharpness", sharpness);
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.mBeautyProgress = mBeautyLevel;
                beautyParams.mRuddyProgress = mRuddyLevel;
                beautyParams.mWhiteProgress = mWhiteningLevel;
                beautyParams.mFilterIdx = mFilterIdx;
                beautyParams.mFilterMixLevel = mFilterMixLevel;
                bundle.putParcelable("beauty", beautyParams);
                gotoActivity(StartLiveActivity.class, true, bundle);
                // The preview is released after the live screen is launched, so that screen can
                // open the camera itself.
                videoPlayerEnd();//停止预览
                TLog.error(createRoomBean.toString());
            }

            @Override
            public void onError(int errCode, String msg) {
                dismissDialog();
            }
        });

    }


    /**
     * Tears down the preview. It is reached from exit, back, a successful start and onDestroy, and every step
     * tolerates a pusher that was never created.
     */
    private void videoPlayerEnd() {
        // A snapshot is requested while the preview is still running. If a bitmap arrives and the
        // view still exists, it is shown in ivSnapshot.
        if (mLivePusher != null) {
            mLivePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bmp) {
                    if (bmp != null && ivSnapshot != null) {
                        ivSnapshot.setImageBitmap(bmp);
                    }
                }
            });
        }
        if (videoView != null) {
            videoView.onDestroy();
        }

        // Stops music, camera preview, screen capture and pushing, and detaches both listeners, so
        // no frame reaches FURenderer after teardown.
        if (mLivePusher != null) {
            mLivePusher.stopBGM();
            mLivePusher.stopCameraPreview(true);//关闭摄像头预览
            mLivePusher.stopScreenCapture();
            mLivePusher.setPushListener(null);
            mLivePusher.setVideoProcessListener(null);
            mLivePusher.stopPusher();//关闭推流
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseImg(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Releases the preview before the activity is closed.
        videoPlayerEnd();
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // videoPlayerEnd runs first so the process listener is detached before the renderer's
        // items are destroyed.
        videoPlayerEnd();
        super.onDestroy();
        if (mFURenderer != null) {
            mFURenderer.destroyItems();
        }
    }

    /**
     * 使用 UCrop 裁剪图片 跳转
     *
     * @param uri 原图地址
     */
    private void startPhotoZoom(Uri uri) {
        // Uses a white toolbar with black widgets and PNG output at quality 80.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        // 设置压缩后的图片的质量
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        // 设置图片最大尺寸
        options.setMaxBitmapSize(1024);
        // Crops to a 1:1 square of at most 300x300 into a fixed file in external storage, which
        // each crop overwrites. The result returns through onActivityResult.
        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), CROP_IMAGE_FILE_NAME)))
                .withOptions(options)
                .withAspectRatio(1, 1)
                .withMaxResultSize(300, 300)
                .start(this);
    }


    /**
     * 获取七牛上传凭证后将图片上传服务器
     *
     * @param localFileUrl 本地图片文件
     */
    private void getQiniuToken(File localFileUrl) {
        // The dialog stays open through token retrieval and upload. It is closed on a token error,
        // on a missing token payload, or in upLoadServer's completion handler.
        showDialog("上传中……", false);
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("type", "avatar");
        // The File object itself is placed in the request map as "filename".
        objectMap.put("filename", localFileUrl);
        AppApiService.getInstance().getQiniuToken(objectMap, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> qiniuTokenInfo) {
                if (qiniuTokenInfo.getData() != null) {
                    QiniuTokenInfo dataInfo = qiniuTokenInfo.getData();
                    String token = dataInfo.getToken();
                    // The key, token and final URL all come from this response; the URL is kept to
                    // become coverUrl once the upload succeeds.
                    upLoadServer(localFileUrl, dataInfo.getKey(), token, dataInfo.getUrl());
                } else {
                    Toasty.info(mthis, "图片上传失败").show();
                    dismissDialog();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                dismissDialog();
            }
        });
    }

    private void upLoadServer(File localFileUrl, String key1, String token, String imageUrl) {
        // The completion handler closes the progress dialog for every outcome. Only when
        // info.isOK() is the token's URL stored as coverUrl and loaded into the preview; otherwise
        // the error text is shown.
        uploadManager.put(localFileUrl, key1, token,
                (key, info, res) -> {
                    //参数意义：key:图片名字  info:有一个ok字段，true说明成功；res:抽象的json返回
                    dismissDialog();
                    TLog.error("==================>>key1=>" + key + ",info=>" + info.toString() + ",res=>" + res);
                    if (info.isOK()) {
                        coverUrl = imageUrl;
                        GlideUtil.getInstance().loadSquareDefaultCorner(this, coverUrl, ivLiveSelectPic);
                    } else {
                        Toasty.info(mthis, info.error).show();
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to the dispatcher is what triggers the @NeedsPermission method or
        // its denied or never-ask-again handler.
        ReadyStartLiveActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showNotAskForStartLive() {
        // Reached when any listed permission is permanently denied; the pusher is then never
        // created.
        AppManager.getInstance().showMissingPermissionDialog(this);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showDeniedByCamera() {
        Toasty.info(this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an intent are ignored, including a picker closed with no data.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 256://选择图片
                if (resultCode == RESULT_OK) {
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    // Only the first picked image is used, and it goes straight to cropping.
                    if (list.size() > 0) {
                        startPhotoZoom(Uri.fromFile(new File(list.get(0).getPath())));
                    }
                }
                break;
            case LIVE_REQUEST_CODE:
                // resultCode is not checked here. Each value is replaced only when its extra is
                // present, so an empty result keeps the previous channel.
                String extra_type = data.getStringExtra(LIVE_TYPE_EXTRA);
                if (extra_type != null) {
                    tvGameChoice.setText(extra_type);
                }
                String extra_channelId = data.getStringExtra(LIVE_CHANNEL_ID);
                if (extra_channelId != null) {
                    channelId = extra_channelId;
                }
                break;
            case 69:
                // If resultCode is not UCrop.RESULT_ERROR, the cropped file is uploaded. If it is,
                // there is no break, so control falls into the next case and shows UCrop's error
                // message.
                if (resultCode != UCrop.RESULT_ERROR) {
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        getQiniuToken(new File(resultUri.getPath()));
                    }
                    break;
                }
            case 96:
                Throwable cropError = UCrop.getError(data);
                Toasty.info(this, cropError.getMessage()).show();
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onPushEvent(int event, Bundle bundle) {

    }
}
