package com.norvirex.norvirex.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The REST backend. Each call is POST api/<method name>: the device id and access token go as
 * headers, a request object as the JSON body, other arguments as form fields (or as query
 * parameters beside a body).
 */
public interface NorviRexClient {

    @FormUrlEncoded
    @POST("api/checkAppVersion")
    Call<JsonObject> checkAppVersion(@Header("device-id") String deviceId, @Header("access-token") String authToken, @Field("platform") String platform, @Field("version_name") String versionName, @Field("package_suffix") String packageSuffix);

    @POST("api/metadataCountry")
    Call<JsonObject> metadataCountry(@Header("device-id") String deviceId);
}
