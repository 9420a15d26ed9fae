package com.tencent.liteav.demo.common.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.liteav.demo.common.R;

/**
 * Progress of a video being generated, in percent, with a button that stops the job. The
 * progress may be set before the dialog is shown; it is applied once the view exists.
 */
public class VideoWorkProgressFragment extends DialogFragment {
    private ProgressBar mProgressBar;
    private TextView mProgressText;
    private View.OnClickListener mOnClickStopListener;
    private int mProgress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_work_progress, container, false);
        mProgressBar = view.findViewById(R.id.pb_work_progress);
        mProgressText = view.findViewById(R.id.tv_work_progress);
        view.findViewById(R.id.tv_work_stop).setOnClickListener(v -> {
            if (mOnClickStopListener != null) {
                mOnClickStopListener.onClick(v);
            }
        });
        setProgress(mProgress);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment is shown again for the next video; until then progress is only kept.
        mProgressBar = null;
        mProgressText = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public void setOnClickStopListener(View.OnClickListener listener) {
        mOnClickStopListener = listener;
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgress(int progress) {
        mProgress = progress;
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mProgressText.setText(getString(R.string.record_work_progress, progress));
        }
    }
}
