/*
 * Retrofit declarations for a two-step upload: a GET to a caller-given URL returns JSON, then a
 * PUT sends a body with explicit type and length headers.
 */
package com.norvirex.norvirex.api;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * File uploads: asks for a signed upload URL, then PUTs the file to it.
 */
public interface NorviRexS3Client {

    @GET
    Call<JsonObject> getSignedUrl(@Url String url);

    /**
     * Same request shape as uploadMedia.
     */
    @PUT
    Call<ResponseBody> uploadSyncRequest(@Header("Content-Type") String contentType, @Header("Content-Length") long contentLength, @Url String url, @Body RequestBody body);

    @PUT
    Call<ResponseBody> uploadMedia(@Header("Content-Type") String contentType, @Header("Content-Length") long contentLength, @Url String url, @Body RequestBody body);
}
