/*
 * Shows a just-recorded video in a full-screen, muted, auto-playing preview and lets the user
 * publish it, add it to the gallery or discard it. onCreateDialog inflates and binds the layout.
 * initView then copies the recording details from the fragment arguments into fields, grabs a
 * frame as the cover image and starts playback. onViewClicked later reads those same fields when a
 * button is pressed. Playback runs through the shared GSYVideoManager, which onDestroy releases,
 * and the view bindings are cleared in onDestroyView.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvivex.tv.R;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.gsyvideoplayer.video.LandLayoutVideo;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.ui.activity.PublishActivity;
import com.evvivex.tv.utils.DownLoadVideoUtil;
import com.evvivex.tv.utils.FileUtils;
import com.evvivex.tv.utils.ImageUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Full-screen dialog that previews a freshly recorded video without sound. The user can publish
 * it, save it to the gallery or discard it. The file at "path" is deleted on cancel and on Back,
 * but kept on publish and save.
 */
public class RecordVideoDialogFragment extends BaseDialogFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_savelocation)
    TextView tvSavelocation;
    @BindView(R.id.tv_pulish)
    TextView tvPulish;
    @BindView(R.id.land_record_video)
    LandLayoutVideo landRecordVideo;
    @BindView(R.id.iv_cancle)
    ImageView iv_cancle;
    ValueAnimator objectAnimator;
    private Context mContext;


    // 视频录制 信息
    int VIDEO_RECORD_TYPE;
    int VIDEO_RECORD_RESULT;
    long VIDEO_RECORD_DURATION;
    String VIDEO_RECORD_DESCMSG;
    String VIDEO_RECORD_VIDEPATH;
    /**
     * Starts as the "coverpath" argument, but getVideoThumbnail replaces it with the saved frame's
     * path when a frame can be read, so publishing then sends the extracted frame.
     */
    String VIDEO_RECORD_COVERPATH;

    private float screen_width, screen_height, mWidth, mHeight;




    private DialogListener listener;
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_recordvideo, null);
        // Binds the @BindView fields to the inflated layout; initView below uses landRecordVideo,
        // so this must run first.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        final Dialog dialog = new Dialog(mContext, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        // Touching outside cannot close the dialog, so it ends only through one of the three
        // buttons or Back, and each of these decides what happens to the file.
        dialog.setCanceledOnTouchOutside(false);
        // This deletes the recording when Back is released on the dialog. Returning false
        // lets the dialog still handle the key, so Back still closes it after the delete.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 按键时删除录制的视频文件
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    FileUtils.deleteFile(VIDEO_RECORD_VIDEPATH);
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Match-parent width and height on a transparent background make the preview fill the
        // whole screen.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        objectAnimator = ObjectAnimator.ofFloat(0f, 1000f);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {

        // getArguments() must be non-null here; a missing "path" leaves the video path null, while
        // a missing "duration" gives 0.
        Bundle bundle = getArguments();
        VIDEO_RECORD_TYPE = bundle.getInt("type");
        VIDEO_RECORD_RESULT = bundle.getInt("result");
        VIDEO_RECORD_DURATION = bundle.getLong("duration", 0);
        VIDEO_RECORD_DESCMSG = bundle.getString("descmsg");
        VIDEO_RECORD_VIDEPATH = bundle.getString("path");
        VIDEO_RECORD_COVERPATH = bundle.getString("coverpath");
        // Runs before initVideoInfo so the cover path passed on the next line is already the
        // extracted frame when one was saved.
        getVideoThumbnail(VIDEO_RECORD_VIDEPATH);
        initVideoInfo(VIDEO_RECORD_VIDEPATH, "", VIDEO_RECORD_COVERPATH);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 保存、发布、取消按钮事件
     *
     * @param view
     */
    @OnClick({R.id.tv_savelocation, R.id.tv_pulish, R.id.iv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pulish:
                //发布视频
                Intent intent = new Intent(getContext(), PublishActivity.class);
                intent.putExtra("mVideoPath", VIDEO_RECORD_VIDEPATH);
                intent.putExtra("mCoverImagePath", VIDEO_RECORD_COVERPATH);
                intent.putExtra("mVideoDuration", VIDEO_RECORD_DURATION);
                startActivity(intent);
                dismiss();
                break;
            case R.id.tv_savelocation:

                // 将本地视频保存到相册
                File file = new File(VIDEO_RECORD_VIDEPATH);
                ContentResolver localContentResolver = mContext.getContentResolver();
                // Adds a video row to MediaStore with values that DownLoadVideoUtil builds from
                // the file and the current time; the file itself is left where it is.
                ContentValues localContentValues = DownLoadVideoUtil.getVideoContentValues(mContext, file, System.currentTimeMillis());
                localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
                dismiss();
                break;
            case R.id.iv_cancle:
                //取消删除本地文件
                FileUtils.deleteFile(VIDEO_RECORD_VIDEPATH);
                dismiss();
                break;
        }
    }


    /**
     * Prepares landRecordVideo as a bare preview with its title, back and fullscreen controls
     * hidden; mute is set on the GSYVideoManager singleton rather than on this view, and onDestroy
     * releases that singleton's videos.
     */
    private void initVideoInfo(String url, String title, String imgUrl) {
        landRecordVideo.getTitleTextView().setVisibility(View.GONE);
        landRecordVideo.getBackButton().setVisibility(View.GONE);
        landRecordVideo.setUp(url, true, title);
        landRecordVideo.getTitleTextView().setVisibility(View.GONE);
        landRecordVideo.getBackButton().setVisibility(View.GONE);
        landRecordVideo.setAutoFullWithSize(true);
        landRecordVideo.setIsTouchWiget(true);
        landRecordVideo.getFullscreenButton().setVisibility(View.GONE);
        // 静音播放
        GSYVideoManager.instance().setNeedMute(true);
        //开始自动播放
        landRecordVideo.startPlayLogic();

    }

    /**
     * 获取视频缩略图
     *
     * @param videoPath  视频的路径
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        // Reads one frame with MediaMetadataRetriever. A bad path or decode failure is printed and
        // leaves bitmap null, and then the method returns null with the cover path untouched. On
        // success the frame is written by ImageUtils.saveBitmap, its returned path replaces
        // VIDEO_RECORD_COVERPATH, and the bitmap is returned, though initView ignores it.
        Bitmap bitmap = null;
        String columns[] = new String[]{MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID};
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // With no time argument the retriever chooses the frame itself.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            // Release sits in finally so the retriever is freed whether or not a frame was read.
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (bitmap == null) return null;

        try {
            // If saving fails, the exception is printed and the cover path from the arguments
            // stays in place.
            VIDEO_RECORD_COVERPATH = ImageUtils.saveBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateDialog, so it is null if no dialog was ever created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees the playback started in initVideoInfo.
        GSYVideoManager.releaseAllVideos();

    }
}
