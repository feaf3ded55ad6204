/*
 * Keeps one static map from each tag to its calls still in flight, and all access synchronizes on
 * that map. enqueue records a call before starting it. Each answer passes through finish, which
 * drops the call and lets the caller's callback run only if the call was not cancelled. cancelCall
 * takes a tag's whole list out under the lock, then cancels those calls outside it. The
 * ResponseHandler overload layers CallbackAdapter's parsing on top of the same path.
 */
package com.norvirex.norvirex.api;

import com.google.gson.JsonObject;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends API calls under a tag, so that a screen can cancel what it started. A cancelled call
 * reaches no callback.
 */
public class ApiCallManager {
    /**
     * A tag has an entry only while its list is non-empty: finish drops a tag when its last call
     * ends, and cancelCall drops it outright.
     */
    private static final Map<String, List<Call<JsonObject>>> calls = new HashMap<>();

    public static void enqueue(String tag, Call<JsonObject> call, Callback<JsonObject> callback) {
        synchronized (calls) {
            List<Call<JsonObject>> tagged = calls.get(tag);
            if (tagged == null) {
                tagged = new ArrayList<>();
                calls.put(tag, tagged);
            }
            // The call is recorded before it is enqueued, so a fast response cannot reach finish
            // before its entry exists and leave a stale entry behind.
            tagged.add(call);
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                // finish runs before the cancel test takes effect, so the call leaves the map
                // whether or not the callback then runs.
                if (finish(tag, call)) {
                    callback.onResponse(c, response);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> c, Throwable t) {
                if (finish(tag, call)) {
                    callback.onFailure(c, t);
                }
            }
        });
    }

    /**
     * Receives the parsed envelope (null when the call failed) and whether it failed.
     */
    public interface ResponseHandler {
        void onResponse(BaseResponse response, boolean isError);
    }

    public static void enqueue(String tag, Call<JsonObject> call, ResponseHandler handler) {
        // Passing a CallbackAdapter means a cancelled call is filtered twice, once by finish and
        // once by the adapter's own isCanceled check.
        enqueue(tag, call, new CallbackAdapter() {
            @Override
            public void onApiResponse(ErrorResponse err, BaseResponse response) {
                // isError is true exactly when the adapter produced an error, and in that case the
                // envelope passed on is null.
                handler.onResponse(response, err != null);
            }
        });
    }

    public static void cancelCall(String tag) {
        List<Call<JsonObject>> tagged;
        synchronized (calls) {
            // Taking the list out under the lock and cancelling outside it keeps the lock free
            // during cancel. Calls enqueued later under the same tag go into a fresh list and are
            // not touched.
            tagged = calls.remove(tag);
        }
        if (tagged != null) {
            for (Call<JsonObject> call : tagged) {
                call.cancel();
            }
        }
    }

    /** Drops a finished call from its tag; false when it was cancelled. */
    private static boolean finish(String tag, Call<JsonObject> call) {
        synchronized (calls) {
            List<Call<JsonObject>> tagged = calls.get(tag);
            if (tagged != null) {
                tagged.remove(call);
                if (tagged.isEmpty()) {
                    calls.remove(tag);
                }
            }
        }
        // The result depends only on the call's cancel flag, so a call that finished normally but
        // was cancelled meanwhile still reports false.
        return !call.isCanceled();
    }
}
