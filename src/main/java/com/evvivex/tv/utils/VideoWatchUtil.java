/*
 * Sends a batch of watch records to the server in one request. The list is serialised to a single
 * JSON string under the key data and passed with a NetObserver to AppApiService.watch. The
 * success, error and disposal callbacks are all empty, so the caller learns nothing about the
 * outcome.
 */
package com.evvivex.tv.utils;

import com.evvivex.tv.api.AppApiService;
import com.evvivex.tv.api.NetObserver;
import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.VideoWatch;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Reports watch records (Behavior.watch): the records go as a JSON array in the "data" field.
 */
public class VideoWatchUtil {

    private VideoWatchUtil() {
    }

    private static class VideoWatchUtilHolder {
        private static final VideoWatchUtil INSTANCE = new VideoWatchUtil();
    }

    public static VideoWatchUtil getInstance() {
        return VideoWatchUtilHolder.INSTANCE;
    }

    public void watch(List<VideoWatch> watches) {
        Map<String, Object> map = new HashMap<>();
        // The whole list becomes one string value, so the request map carries a single entry.
        map.put("data", GsonUtils.getInsatance().beanToJson(watches));
        AppApiService.getInstance().watch(map, new NetObserver<BaseResponse>(MyApplication.getInstance(), false) {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
