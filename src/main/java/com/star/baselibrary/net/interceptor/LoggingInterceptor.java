/*
 * Builds an OkHttp logging interceptor that writes each request and response line, headers and
 * body to the Android debug log.
 */
package com.star.baselibrary.net.interceptor;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @desc 打印拦截器
 */

public class LoggingInterceptor {

    public static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.d("dslive","OKHttp-----> " + message));
        // BODY is the most verbose level, so full payloads appear in the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

}
