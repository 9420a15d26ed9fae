/*
 * Inflates the view_connect_voice layout into the draggable layout and binds its video surface,
 * avatar, iv_collect_self image and background with ButterKnife. A tap on the background is
 * forwarded to a listener as a request to show connection details. The getters fall back to
 * findViewById when a bound field is null, as it is after the binding's unbind clears the fields.
 */
package com.evvivex.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivex.tv.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 可拖动的连麦VideoView
 */
public class MoveTXCloudVideoView extends MoveTXCloudVideoLayout {

    /**
     * Holds what inflate returns with attachToRoot true, which is this view itself, so lookups
     * search the inflated children.
     */
    private View mView;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.iv_userHeader)
    CircleImageView mIvUserHeader;
    @BindView(R.id.iv_collect_self)
    ImageView mIvCollectSelf;
    @BindView(R.id.view_bg)
    View mViewBg;

    /**
     * May be null; the click handler checks it, so taps before setShowConnectEndDialog do nothing.
     */
    private ShowConnectPersonDialogListener mShowConnectPersonDialogListener;

    public void setShowConnectEndDialog(ShowConnectPersonDialogListener showConnectPersonDialogListener) {
        this.mShowConnectPersonDialogListener = showConnectPersonDialogListener;
    }

    public MoveTXCloudVideoView(Context context) {
        this(context, null);
    }

    public MoveTXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.view_connect_voice, this, true);
        // Binding must follow inflation because it resolves ids among the inflated children, and
        // the click listener must follow binding because mViewBg is null until then.
        ButterKnife.bind(this, mView);
        //查看麦位
        mViewBg.setOnClickListener(view -> {
            if (mShowConnectPersonDialogListener != null) {
                mShowConnectPersonDialogListener.showConnectDetailDialog();
            }
        });
    }

    public void setIvCollectSelfVisibility(int visibility) {
        // Skips the change when the field has been cleared by unbind.
        if (mIvCollectSelf != null) {
            mIvCollectSelf.setVisibility(visibility);
        }
    }

    public TXCloudVideoView getVideoView() {
        if (mVideoView == null) {
            // Re-resolves the view from mView and caches it back in the field.
            mVideoView = mView.findViewById(R.id.video_view);
        }
        return mVideoView;
    }

    public CircleImageView getIvUserHeader() {
        if (mIvUserHeader == null) {
            mIvUserHeader = mView.findViewById(R.id.iv_userHeader);
        }
        return mIvUserHeader;
    }

    public interface ShowConnectPersonDialogListener {
        void showConnectDetailDialog();
    }

}
