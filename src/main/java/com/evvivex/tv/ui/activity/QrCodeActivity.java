/*
 * Opens the camera when the preview surface exists and asks for one preview frame at a time. Each
 * frame is decoded on a background HandlerThread and the outcome posted back to the main thread; a
 * frame without a code schedules the next request after FRAME_DELAY. mFound is the shared gate:
 * onResult sets it so no more frames are requested, and scanAgain clears it after a failed lookup
 * or when the friend dialog is dismissed. Album pictures skip the camera but go through the same
 * decode and onResult path.
 */
package com.evvivex.tv.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evvivex.tv.R;
import com.evvivex.tv.agentWebFile.JsToJumpUtil;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.entity.response.QrCodeSloganResponse;
import com.evvivex.tv.utils.TLog;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.view.SloganFindFriendDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫一扫: reads a QR code from the camera preview, or from a picture chosen in the album. A code
 * holding a link (http, https or the app's own ck scheme) is opened through JsToJumpUtil; any
 * other text is taken as a friend code and looked up (Friends.friendcodeto), and the user it
 * belongs to is shown in SloganFindFriendDialog, as for a copied slogan.
 */
public class QrCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code for the album picker; onActivityResult ignores any other code.
     */
    private static final int REQUEST_ALBUM = 0x301;
    /**
     * Pause between two preview frames that held no code.
     */
    private static final long FRAME_DELAY = 300;

    /**
     * Non-null only between a successful open in surfaceCreated and releaseCamera; requestFrame
     * and releaseCamera both check it.
     */
    private Camera mCamera;
    private HandlerThread mDecodeThread;
    /**
     * Posts decode work to mDecodeThread's looper, keeping it off the main thread.
     */
    private Handler mDecodeHandler;
    /**
     * Created during field initialisation on the main thread, so results and retries posted to it
     * run on the UI thread.
     */
    private Handler mMainHandler = new Handler();
    /**
     * One reader serves every decode; decode resets it after each attempt.
     */
    private final QRCodeReader mReader = new QRCodeReader();
    /**
     * Set once a code was read, so no further frame is decoded.
     */
    private boolean mFound;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.rl_qr_title).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Started before the surface callback is added, so mDecodeHandler exists by the time the
        // first preview frame arrives.
        mDecodeThread = new HandlerThread("QrDecode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        SurfaceView surfaceView = findViewById(R.id.sv_qr_preview);
        // The camera is opened only in surfaceCreated, because setPreviewDisplay needs a live
        // surface.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_qr_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_qr_album).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none; a camera that is in use elsewhere throws a RuntimeException instead, caught
            // below.
            mCamera = Camera.open();
            if (mCamera == null) {
                Toasty.info(this, "没有可用的摄像头").show();
                return;
            }
            mCamera.setPreviewDisplay(holder);
            // Only the on-screen preview is rotated; the frames passed to onPreviewFrame keep the
            // camera's own orientation.
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            // Continuous focus is set only where the camera lists it, because setParameters throws
            // on a mode the camera does not support.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.startPreview();
            // Starts the one-frame loop: each frame without a code asks for the next after
            // FRAME_DELAY.
            requestFrame();
        } catch (IOException | RuntimeException e) {
            TLog.error("QrCodeActivity camera: " + e.getMessage());
            // A failure after open still holds the camera, so it is released before the message is
            // shown.
            releaseCamera();
            Toasty.info(this, "打开摄像头失败").show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void requestFrame() {
        if (mCamera != null && !mFound) {
            // A one-shot callback delivers a single frame and then unregisters, so frames are
            // pulled one at a time instead of arriving while a decode is still running.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read before posting, because the decode needs the frame's width and height
        // to read the byte array.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        mDecodeHandler.post(() -> {
            // The preview is NV21; its first width*height bytes are the luminance plane.
            String text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
            // The outcome goes back to the main thread, where mFound and the camera are used.
            mMainHandler.post(() -> {
                if (text != null) {
                    onResult(text);
                } else {
                    // With no code found, it waits FRAME_DELAY (300 ms) and asks for one more
                    // frame. requestFrame does nothing if the camera has been released or a code
                    // was found in the meantime.
                    mMainHandler.postDelayed(this::requestFrame, FRAME_DELAY);
                }
            });
        });
    }

    /**
     * Returns the text of the QR code in the picture, or null when there is none.
     */
    private String decode(LuminanceSource source) {
        try {
            // HybridBinarizer turns the luminance into black and white. ReaderException covers no
            // code found as well as a code that fails its checksum or format.
            return mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reader is reset whether or not a code was found, so the next call starts clean.
            mReader.reset();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without a message on cancel, on another request code, or when no picture Uri
        // came back.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = null;
        // try-with-resources closes the stream even if reading the bitmap fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                // The ARGB pixels are copied row by row, with the bitmap width as stride, into one
                // int array for RGBLuminanceSource. A 1000×800 picture gives 800 000 ints.
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                text = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
            }
        } catch (IOException e) {
            TLog.error("QrCodeActivity album: " + e.getMessage());
        }
        // An unreadable file and a picture without a code both end here with the same message.
        if (text == null) {
            Toasty.info(this, "未识别到二维码").show();
        } else {
            onResult(text);
        }
    }

    private void onResult(String text) {
        // Once a result is being handled, any further result is dropped until scanAgain clears the
        // flag.
        if (mFound) {
            return;
        }
        mFound = true;
        // Only the prefix check uses the lower-cased copy. The text as scanned, with its case
        // kept, is what gets opened or sent.
        String lower = text.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("ck://")) {
            JsToJumpUtil.getInstance().JsTo(text, this, "", false);
            // The activity closes after handing off a link, so mFound is never cleared on this
            // path.
            finish();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("codestr", text);
        // The scanned text is sent as codestr. mFound stays set while the request runs, so no
        // frames are decoded in the meantime.
        AppApiService.getInstance().friendcodeto(params, new NetObserver<BaseResponse<QrCodeSloganResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QrCodeSloganResponse> response) {
                QrCodeSloganResponse user = response.getData();
                // A reply without a user id counts as not found, and scanning resumes with a
                // toast.
                if (user == null || TextUtils.isEmpty(user.getUser_id())) {
                    scanAgain("未找到该用户");
                    return;
                }
                SloganFindFriendDialog dialog = new SloganFindFriendDialog(mthis);
                dialog.show();
                dialog.setAvatar(user.getAvatar());
                dialog.setNickName(user.getNickname());
                dialog.setFollow(user.getIs_follow());
                dialog.setUserId(user.getUser_id());
                // Scanning restarts, without a toast, only once the dialog goes away.
                dialog.setOnDismissListener(d -> scanAgain(null));
            }

            @Override
            public void onError(int code, String msg) {
                scanAgain(msg);
            }
        });
    }

    private void scanAgain(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toasty.info(this, message).show();
        }
        // mFound must be cleared first, because requestFrame requests nothing while it is set.
        mFound = false;
        requestFrame();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The pending one-shot callback is cleared before the preview stops and the camera is
            // released.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending retries and results so none run after destruction. Quitting the looper
        // also discards decode work still queued on the thread.
        mMainHandler.removeCallbacksAndMessages(null);
        mDecodeThread.quit();
    }
}
