/*
 * Handles the reply that should carry a signed upload URL in a fallback sync step. When signed_url
 * is present, it hands the stored upload_url value to SyncIntentService.uploadSyncData with that
 * URL and the same intent. Every other outcome broadcasts sync_status and extra_sync_file_upload
 * as false and stops the service: network failure, null body, missing URL or unreadable JSON. The
 * success path sends no broadcast of its own here.
 */
package app.sync.callbacks;

import android.content.Intent;

import com.norvirex.norvirex.sync.SyncIntentService;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class S3UploadCallback implements Callback<JsonObject> {

    public final SyncIntentService service;
    /**
     * Passed to uploadSyncData in the argument position where SyncResponseCallback passes
     * json.toString().
     */
    public final String upload_url;
    /**
     * The broadcast intent that every failing ending of this step fills and sends, and that the
     * success path passes on to the upload.
     */
    public final Intent intent;

    public S3UploadCallback(SyncIntentService service, String upload_url, Intent intent) {
        this.service = service;
        this.upload_url = upload_url;
        this.intent = intent;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();
        call.cancel();
        //end sync final broadcast
        intent.putExtra("sync_status", false);
        intent.putExtra("extra_sync_file_upload", false);
        service.sendBroadcast(intent);
        service.stopSelf();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            Logger.d("response " + response.isSuccessful());
            Logger.d("response code " + response.code());
            Logger.d("response msg " + response.message());
            JsonObject body = response.body();
            // A null body, such as one from an error status, is handled like a failure.
            if (body == null) {
                //end sync final broadcast
                intent.putExtra("sync_status", false);
                intent.putExtra("extra_sync_file_upload", false);
                service.sendBroadcast(intent);
                service.stopSelf();
                return;
            }
            JSONObject responseJsonObject = new JSONObject(body.toString());
            String signedS3Url = responseJsonObject.optString("signed_url");
            // optString gives an empty string when signed_url is absent, so a missing key takes
            // the failure branch.
            if (!AppUtils.isEmptyString(signedS3Url)) {
                SyncIntentService.uploadSyncData(service, upload_url, service.getApplicationContext(), signedS3Url, intent);
            } else {
                //end sync final broadcast
                intent.putExtra("sync_status", false);
                intent.putExtra("extra_sync_file_upload", false);
                service.sendBroadcast(intent);
                service.stopSelf();
            }
            // Logged only after the upload has been started or the failure broadcast has been
            // sent.
            Logger.d("response body " + responseJsonObject);
        } catch (JSONException e) {
            // A body that org.json cannot parse also ends the sync with the failure broadcast.
            e.printStackTrace();
            intent.putExtra("sync_status", false);
            intent.putExtra("extra_sync_file_upload", false);
            service.sendBroadcast(intent);
            service.stopSelf();
        }
    }

}
