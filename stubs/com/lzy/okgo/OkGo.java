// Stand-in for OkGo 3.x (com.lzy.okgo), not served: makes the GET requests that OkServer downloads run through
// OkHttp (served).
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkGo {
    private static volatile OkHttpClient client;

    private OkGo() {
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** The one OkHttp client the requests share. */
    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkGo.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }
}
