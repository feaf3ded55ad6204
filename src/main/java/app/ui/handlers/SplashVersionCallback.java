/*
 * Receives the app version check response on the splash screen. An error is shown there and the
 * method returns. A successful payload becomes an org.json object that is handed, with this
 * callback's key, to VersionCheckRunnable on the UI thread.
 */
package app.ui.handlers;

import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashVersionCallback extends CallbackAdapter {
    public final SplashActivity activity;
    public final String key;

    public SplashVersionCallback(SplashActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        if (err != null) {
            SplashActivity.showError(activity, err.getMessage());
            com.orhanobut.logger.Logger.d("Error ", err.toString());
            return;
        }
        com.orhanobut.logger.Logger.d("CHECK FOR VERSION", "response: " + response);
        try {
            JsonElement data = (JsonObject) response.getData();
            // The Gson tree is printed to text and parsed again because VersionCheckRunnable reads
            // fields with org.json's optString and optInt. If parsing fails, only the stack trace
            // is printed, and this response starts no dialog or delayed route.
            JSONObject jsonObject = new JSONObject(data.toString());
            activity.runOnUiThread(new VersionCheckRunnable(this, jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
