package com.star.baselibrary.api;

import com.evvivex.tv.api.Api;
import com.faceunity.entity.ResourceListResponse;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.net.scheduler.NewThreadScheduler;

import java.util.List;
import java.util.Map;

/**
 * The API calls of the recording module (effect resources), made like AppApiService's: the common
 * parameters are added, the call runs on a new thread and answers on the main thread.
 */
public class RecordApiService extends BaseApiService {

    private final Api api;

    private RecordApiService() {
        api = RetrofitFactory.getInstance().create(Api.class);
    }

    private static class RecordApiServiceHolder {
        private static final RecordApiService INSTANCE = new RecordApiService();
    }

    public static RecordApiService getInstance() {
        return RecordApiServiceHolder.INSTANCE;
    }

    public void resourcesgetList(Map<String, Object> params, RecordNetObserver<BaseResponse<List<ResourceListResponse>>> observer) {
        api.resourcesgetList(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(observer);
    }
}
