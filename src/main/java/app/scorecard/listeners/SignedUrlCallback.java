/*
 * Handles the reply to a signed URL request. The Gson body is reparsed as an org.json object, its
 * signed_url value is read, and if that value is non-empty the activity uploads the file given at
 * construction to that URL. On failure the stack trace is printed and the call is cancelled.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.google.gson.JsonObject;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignedUrlCallback implements Callback<JsonObject> {
    public final ScoreBoardActivity activity;
    public final File file;

    public SignedUrlCallback(ScoreBoardActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    // Override onFailure
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();

        // Cancel the request
        call.cancel();
    }

    // Override onResponse
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Logger.d("response " + response.isSuccessful());
        Logger.d("response code " + response.code());
        Logger.d("response msg " + response.message());
        try {
            // Error responses carry no body to parse
            if (response.body() == null) {
                return;
            }
            // The Gson object's toString yields its JSON text, which org.json parses again here.
            JSONObject jsonObject = new JSONObject(response.body().toString());
            // optString returns an empty string when the key is missing, and no upload starts in
            // that case.
            String signedUrl = jsonObject.optString("signed_url");
            if (!AppUtils.isEmptyString(signedUrl)) {
                activity.uploadSyncZip(signedUrl, file);
            }

            // The body is logged after any upload has been started.
            Logger.d("response body " + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
