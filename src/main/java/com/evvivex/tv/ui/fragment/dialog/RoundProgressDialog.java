/*
 * Shows a non-cancelable dialog with a circular progress bar while a recorded video gets an image
 * watermark burned in by TXVideoEditer. setVideoInfo stores the recording details and starts
 * waterMarkerBitmap. That method loads the watermark image with Glide, renders it with an ID label
 * into a bitmap, and generates a new video whose progress drives the bar. On success the output
 * replaces the source file; otherwise the output is deleted, and in both cases the
 * OnDealVideoComplete listener is told. The caller handles show and dismiss, except that a failed
 * image load dismisses the dialog itself.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvivex.tv.R;
import com.evvivex.tv.utils.Toasty;
import com.evvivex.tv.utils.WaterMarkerLocationUtil;
import com.evvivex.tv.widget.circularPro.RoundProgressBar;
import com.star.baselibrary.dialog.BaseDialog;
import com.star.baselibrary.dialog.BaseDialogFragment;
import com.star.baselibrary.util.AppConfig;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

public class RoundProgressDialog {

    @BindView(R.id.mRoundProgressBar)
    RoundProgressBar mRoundProgressBar;

    /**
     * Built with setCancelable(false), so only dismiss() in this class closes it.
     */
    private BaseDialog mDialog;
    private FragmentActivity mActivity;
    int VIDEO_RECORD_TYPE;
    String VIDEO_RECORD_DESCMSG;
    int VIDEO_RECORD_RESULT;
    String VIDEO_RECORD_COVERPATH;
    /**
     * The file that gets watermarked and is then overwritten on success.
     */
    String VIDEO_RECORD_VIDEPATH;
    long VIDEO_RECORD_DURATION;
    private OnDealVideoComplete mOnDealVideoCommplete;

    public void setOnDealVideoCommplete(OnDealVideoComplete onDealVideoCommplete) {
        this.mOnDealVideoCommplete = onDealVideoCommplete;
    }

    /**
     * ButterKnife.bind has to run before the progress bar is styled, since it fills
     * mRoundProgressBar from the inflated view.
     */
    public RoundProgressDialog(FragmentActivity fragmentActivity) {
        mActivity = fragmentActivity;
        View view = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_round_progress, null);
        ButterKnife.bind(this, view);
        mDialog = new BaseDialogFragment.Builder<>(fragmentActivity).setContentView(view)
                .setCancelable(false)
                .create();
        mRoundProgressBar.setCircleColor("#ffffffff");
        mRoundProgressBar.setCircleProgressColor("#ff01d0c5");
        mRoundProgressBar.setRoundWidth(SizeUtils.dp2px(3.0F));
        mRoundProgressBar.setTextColor("#ff01d0c5");
        mRoundProgressBar.setTextSize(SizeUtils.sp2px(20));
        // Starts at 0, so the ring stays empty until the first progress callback.
        mRoundProgressBar.setProgress(0);
    }

    /**
     * Starts the whole watermark run; the dialog is not shown here. mId appears in the watermark
     * only as "ID：" followed by its value.
     */
    public void setVideoInfo(String mId, int VIDEO_RECORD_TYPE, long VIDEO_RECORD_DURATION, String VIDEO_RECORD_VIDEPATH) {
        this.VIDEO_RECORD_TYPE = VIDEO_RECORD_TYPE;
        this.VIDEO_RECORD_DURATION = VIDEO_RECORD_DURATION;
        this.VIDEO_RECORD_VIDEPATH = VIDEO_RECORD_VIDEPATH;
        waterMarkerBitmap(mActivity, this.VIDEO_RECORD_VIDEPATH, mId);
    }

    /**
     * Builds the watermark off-screen. Generation starts only after the image has loaded; a
     * failed load closes the dialog, which the user cannot close.
     */
    public void waterMarkerBitmap(Context context, final String videoPath, String mId) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_water_marker, null);
        final ImageView imageView = view.findViewById(R.id.iv_water_marker);
        TextView tv_id = view.findViewById(R.id.tv__id);
        tv_id.setText("ID：" + mId);
        // The image comes from AppConfig.WATER_MARKER, and nothing further runs until Glide
        // answers with one of the two callbacks.
        Glide.with(context).load(AppConfig.WATER_MARKER).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                dismiss();
                Toasty.info(mActivity, "水印加载失败").show();
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                // Measuring with UNSPECIFIED and size 0 lets the detached view take its natural
                // size. layout must follow measure before draw, or the view would draw at zero
                // size.
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                // ARGB_4444 keeps an alpha channel for the label's transparent parts at half the
                // memory of ARGB_8888.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                canvas.save();
                final TXVideoEditer videoEditer = new TXVideoEditer(context);
                // Output goes beside the source: /x/a.mp4 becomes /x/a.mp4.watermark.mp4, so the
                // rename on success stays within the same directory.
                final String outputPath = videoPath + ".watermark.mp4";
                videoEditer.setVideoPath(videoPath);
                videoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
                    @Override
                    public void onGenerateProgress(float progress) {
                        // progress arrives as a fraction, so 0.37 shows as 37 on the bar.
                        // onVideoGenerate fires on every progress update, not just once.
                        mRoundProgressBar.setProgress((int) (progress * 100));
                        if (null != mOnDealVideoCommplete) {
                            mOnDealVideoCommplete.onVideoGenerate();
                        }
                    }

                    @Override
                    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
                        // Fired for any result. The source is replaced only when generation
                        // succeeded.
                        videoEditer.release();
                        if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                            // The boolean returned by renameTo is not checked; onDealVideoComplete
                            // follows in every case.
                            new File(outputPath).renameTo(new File(videoPath));
                        } else {
                            new File(outputPath).delete();
                        }
                        if (null != mOnDealVideoCommplete) {
                            mOnDealVideoCommplete.onDealVideoComplete();
                        }
                    }
                });
                TXVideoEditConstants.TXRect txRect = new TXVideoEditConstants.TXRect();
                txRect.width = 0.225f;
                float[] location = WaterMarkerLocationUtil.getWaterMarkerLocation();
                // x and y are read from the first two entries of the array returned by
                // WaterMarkerLocationUtil.
                txRect.x = location[0];
                txRect.y = location[1];
                videoEditer.setWaterMark(bitmap, txRect);
                videoEditer.generateVideo(2, outputPath);
            }
        });
    }

    /**
     * show and dismiss both check isShowing first, so repeated calls do nothing.
     */
    public void show() {
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Exposes the bar, so callers can set progress outside the generate flow.
     */
    public RoundProgressBar getRoundProgressBar() {
        return mRoundProgressBar;
    }

    private void setRoundProgress(float progress) {
        mRoundProgressBar.setProgress((int) progress);
    }

    /**
     * onVideoGenerate fires on each progress step. onDealVideoComplete fires once generation
     * finishes, whatever the result.
     */
    public interface OnDealVideoComplete {
        void onDealVideoComplete();

        void onVideoGenerate();
    }
}
