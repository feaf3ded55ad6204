package com.norvirex.norvirex.api;

import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a call's answer into onApiResponse: (null, parsed envelope) on success, (error, null)
 * otherwise. A cancelled call reports nothing.
 */
public abstract class CallbackAdapter implements Callback<JsonObject> {

    public abstract void onApiResponse(ErrorResponse err, BaseResponse response);

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (call.isCanceled()) {
            return;
        }
        if (response.isSuccessful() && response.body() != null) {
            onApiResponse(null, BaseResponse.fromJson(response.body()));
            return;
        }
        onApiResponse(errorOf(response), null);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        onApiResponse(ErrorResponse.unknownError(), null);
    }

    /**
     * The error envelope is {"error": {"code", "message", "help_link"}}; a body without it gives
     * the HTTP status and message.
     */
    static ErrorResponse errorOf(Response<?> response) {
        try {
            String text = response.errorBody() == null ? "" : response.errorBody().string();
            JsonElement body = JsonParser.parseString(text);
            if (body.isJsonObject() && body.getAsJsonObject().has("error")
                    && body.getAsJsonObject().get("error").isJsonObject()) {
                return ErrorResponse.fromJson(body.getAsJsonObject().getAsJsonObject("error"));
            }
        } catch (Exception ignored) {
        }
        return new ErrorResponse(response.code(), response.message());
    }
}
