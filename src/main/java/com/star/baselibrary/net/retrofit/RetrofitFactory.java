package com.star.baselibrary.net.retrofit;

import android.text.TextUtils;

import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.net.config.HostType;
import com.star.baselibrary.net.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API interfaces: Retrofit over one shared OkHttp client, Gson for the bodies and
 * RxJava2 Observables for the calls.
 * <p>
 * The base URL is the Java system property {@value #BASE_URL_PROPERTY} when it is set (the
 * stand-in server on this machine), else ApiConfig's MAIN_HOST. It is read on each create().
 */
public class RetrofitFactory {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    private final OkHttpClient okHttpClient;

    private RetrofitFactory() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(ApiConfig.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(ApiConfig.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(ApiConfig.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(LoggingInterceptor.getLoggingInterceptor())
                .build();
    }

    private static class RetrofitFactoryHolder {
        private static final RetrofitFactory INSTANCE = new RetrofitFactory();
    }

    public static RetrofitFactory getInstance() {
        return RetrofitFactoryHolder.INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        return TextUtils.isEmpty(url) ? ApiConfig.getInstance().getServerUrl(HostType.MAIN_HOST) : url;
    }
}
