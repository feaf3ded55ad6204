package com.norvirex.norvirex.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the REST backend. The base URL is a setting: the system
 * property norvirex.api.url, by default the stand-in server on this machine. Answers reach the
 * callbacks on the main thread, as on a phone.
 */
public class ServiceGenerator {
    public static final String BASE_URL_PROPERTY = "norvirex.api.url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8089/";

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null);
    }

    public static <S> S createService(Class<S> serviceClass, Interceptor interceptor) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        if (interceptor != null) {
            httpClient.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(serviceClass);
    }
}
