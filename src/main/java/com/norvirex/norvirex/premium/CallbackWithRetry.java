/*
 * Subclasses supply the three outcome methods, and each retry enqueues a clone with this same
 * object, so one tries counter covers every attempt of a single request.
 */
package com.norvirex.norvirex.premium;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request callback that sends the call again after a network failure (up to three tries), then
 * hands the envelope's data object to success, a 401/403 answer to authenticationFail and anything
 * else to failure.
 */
public abstract class CallbackWithRetry<T> implements Callback<T> {
    private static final int MAX_TRIES = 3;
    public final Activity activity;
    /**
     * Starts at 1, so with MAX_TRIES 3 the first and second network failures re-send the call (old
     * counts 1 and 2 pass the test) and the third reports failure.
     */
    private int tries = 1;

    public CallbackWithRetry(Activity activity) {
        this.activity = activity;
    }

    public abstract void success(T data);

    public abstract void failure();

    public abstract void authenticationFail(String message, int status);

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call<T> call, Response<T> response) {
        // A cancelled call reports no outcome at all.
        if (call.isCanceled()) {
            return;
        }
        // Checked before isSuccessful, so 401 and 403 never reach failure.
        if (response.code() == 401 || response.code() == 403) {
            authenticationFail(response.message(), response.code());
            return;
        }
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            failure();
            return;
        }
        // Unwraps only when data is itself a JSON object; array or primitive data, or a body that
        // is not a JsonObject, goes to success whole, and the unchecked cast assumes T accepts a
        // JsonObject.
        if (body instanceof JsonObject && ((JsonObject) body).has("data")) {
            JsonElement data = ((JsonObject) body).get("data");
            if (data.isJsonObject()) {
                success((T) data.getAsJsonObject());
                return;
            }
        }
        success(body);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        // Post-increment compares the old count; a Retrofit Call runs only once, hence the clone.
        if (tries++ < MAX_TRIES) {
            call.clone().enqueue(this);
            return;
        }
        failure();
    }
}
