/*
 * Builds a bottom-sheet Dialog with three items that all route to one onClick. That click reads
 * the video and its list index from the arguments, then acts by id. A dislike fires the server
 * request, shows a toast, posts the change event and tells the listener, all without waiting for
 * the reply. A download hands the video to the shared downloader, and cancel does nothing more.
 * Every tap ends in dismiss.
 */
package com.evvivex.tv.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvivex.tv.R;
import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.base.BaseActivity;
import com.evvivex.tv.base.BaseDialogFragment;
import com.evvivex.tv.entity.response.ChangeState;
import com.evvivex.tv.entity.response.VideoInfo;
import com.evvivex.tv.event.VideoInfoChange;
import com.evvivex.tv.listener.DialogListener;
import com.evvivex.tv.utils.DownLoadVideoUtil;
import com.evvivex.tv.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The sheet a long press on a playing video opens: 不感兴趣 (dislike, Video.unLike), 保存至相册
 * (download) or cancel. Arguments: "video" (VideoInfo) and "position" (its index in the caller's
 * list). A dislike is announced as VideoInfoChange "dislike", as the more menu does; each action
 * also tells the listener ("dislike" or "download").
 */
public class VodeoLongClickDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Optional; when null the action still runs but nobody is told.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent, so its size comes from the window attributes set below.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_video_long_click, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        root.findViewById(R.id.tv_dislike).setOnClickListener(this);
        root.findViewById(R.id.tv_download).setOnClickListener(this);
        // Cancel shares this handler; its id falls to the default branch and only dismisses.
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Arguments must be set with a "video" entry before any tap; getArguments is used without
        // a null check. A missing "position" reads as 0.
        VideoInfo videoInfo = getArguments().getParcelable("video");
        int position = getArguments().getInt("position", 0);
        switch (view.getId()) {
            case R.id.tv_dislike:
                // The toast and event below do not depend on the request's result, so the UI
                // treats the dislike as done even if the server call fails.
                submitDislike(videoInfo);
                Toasty.info(getActivity(), "操作成功，将减少此类视频推送").show();
                EventBus.getDefault().post(new VideoInfoChange("dislike", videoInfo, position));
                notifyListener("dislike");
                break;
            case R.id.tv_download:
                // The host activity must be a BaseActivity, otherwise this cast throws.
                DownLoadVideoUtil.getInsatance().downFilm(videoInfo, (BaseActivity) getActivity());
                notifyListener("download");
                break;
            default:
                break;
        }
        // Runs for all three items, so every tap closes the sheet.
        dismiss();
    }

    private void notifyListener(String flag) {
        if (listener != null) {
            listener.onComplete(flag);
        }
    }

    private void submitDislike(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        // Only the video id is sent; a null videoInfo would throw here.
        map.put("id", videoInfo.getId());
        // The request outlives the sheet, so it is not tied to this fragment's disposables.
        AppApiService.getInstance().submitdislike(map, new NetObserver<BaseResponse<ChangeState>>(getActivity(), false) {
            // All three callbacks are empty: the result and any error are ignored, and the
            // subscription is never kept.
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
