package com.star.baselibrary.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

/**
 * Observer of the recording module's calls: a logic error of the server is handed to onError with
 * its code and message, without any dialog.
 */
public abstract class RecordNetObserver<T extends BaseResponse> extends BaseObserver<T> {

    public RecordNetObserver(@NonNull Context context, boolean isShowLoad) {
        super(context, isShowLoad);
    }

    @Override
    protected void onLogicError(AppStateCode appStateCode, String msg) {
        onError(appStateCode.getCode(), msg);
    }
}
