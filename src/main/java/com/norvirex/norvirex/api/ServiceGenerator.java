package com.norvirex.norvirex.api;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

import com.norvirex.norvirex.api.response.BaseResponse;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the REST backend. The base URL is a setting: the system
 * property norvirex.api.url, by default the stand-in server on this machine. Request bodies use
 * the snake_case names of BaseResponse.gson. Answers reach the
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
                .addConverterFactory(new OrgJsonConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(BaseResponse.gson))
                .client(httpClient.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(serviceClass);
    }

    /** Sends an org.json body (JSONObject, JSONArray) as its own JSON text. */
    static class OrgJsonConverterFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != JSONObject.class && type != JSONArray.class) {
                return null;
            }
            return value -> RequestBody.create(MediaType.get("application/json; charset=UTF-8"), value.toString());
        }
    }
}
