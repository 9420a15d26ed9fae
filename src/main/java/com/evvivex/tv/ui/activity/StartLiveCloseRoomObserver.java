/*
 * Handles the reply to a close-room request for StartLiveActivity. Success and error do the same
 * thing: end the video player and show the live-end dialog for the activity's roomId with
 * "anchor". The broadcaster therefore reaches the end screen even when the request fails.
 */
package com.evvivex.tv.ui.activity;

import android.content.Context;

import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.entity.response.bean.CloseRoomBean;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

class StartLiveCloseRoomObserver extends NetObserver<BaseResponse<List<CloseRoomBean>>> {
    private final StartLiveActivity activity;

    StartLiveCloseRoomObserver(StartLiveActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = activity;
    }

    /**
     * Hands the request's subscription to the activity's composite, so the activity owns its
     * lifetime.
     */
    public void disposable(Disposable disposable) {
        activity.addCompositeDisposable(disposable);
    }

    public void onSuccess(BaseResponse<List<CloseRoomBean>> baseResponse) {
        activity.videoPlayerEnd();
        activity.showLiveEndDialog(activity.roomId, "anchor");
    }

    public void onError(int code, String msg) {
        activity.videoPlayerEnd();
        activity.showLiveEndDialog(activity.roomId, "anchor");
    }
}
