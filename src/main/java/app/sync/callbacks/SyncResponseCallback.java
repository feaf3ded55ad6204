/*
 * Handles the reply to the main sync request. It prepares one broadcast intent with action
 * intent_sync_event_broadcast and the leave_scoring and is_inning_end flags from the request
 * bundle. Success broadcasts sync_status true and stops the service. On error it falls back to
 * uploading the sync JSON as a file: straight to the error's help link when one is given,
 * otherwise by first requesting a signed URL for this syncType. The same intent travels along, so
 * later broadcasts carry the same flags.
 */
package app.sync.callbacks;

import com.norvirex.norvirex.api.ServiceGenerator;
import android.content.Intent;
import android.os.Bundle;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.NorviRexS3Client;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.sync.SyncIntentService;

import com.norvirex.android.util.AppUtils;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyncResponseCallback extends CallbackAdapter {

    public final SyncIntentService service;
    public final Bundle bundle;
    /**
     * The sync payload that was sent; its string form is reused as the body for the fallback
     * upload.
     */
    public final JSONObject json;
    /**
     * Used only by requestSignedUrl, when the error has no help link.
     */
    public final int syncType;

    public SyncResponseCallback(SyncIntentService service, Bundle bundle, JSONObject json, int syncType) {
        this.service = service;
        this.bundle = bundle;
        this.json = json;
        this.syncType = syncType;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        Intent intent = new Intent();
        intent.setAction("intent_sync_event_broadcast");
        // Both flags read false when missing from the bundle, as Bundle.getBoolean defaults to
        // false.
        intent.putExtra("leave_scoring", bundle.getBoolean("leave_scoring"));
        intent.putExtra("is_inning_end", bundle.getBoolean("is_inning_end"));

        if (err != null) {
            Logger.d("SyncIntentService", err.getMessage());
            //sync api calling failed, trying to upload offline data file.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServiceGenerator.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Replaces the service's S3 client with one built on the configured base URL before either
            // fallback path uses it.
            service.s3Client = retrofit.create(NorviRexS3Client.class);
            // A non-empty help link is used directly as the upload destination, skipping the
            // signed-URL request.
            if (!AppUtils.isEmptyString(err.getHelpLink())) {
                SyncIntentService.uploadSyncData(service, json.toString(), service.getApplicationContext(), err.getHelpLink(), intent);
                Logger.d((Object) err.getHelpLink());
            } else {
                SyncIntentService.requestSignedUrl(service, syncType, json.toString(), intent);
            }
        } else {
            //sync is successful
            intent.putExtra("sync_status", true);

            // Only the success path broadcasts here; the error paths pass the intent on without
            // broadcasting in this callback.
            service.sendBroadcast(intent);
            Logger.e("SyncIntentService", "= " + response);
            service.stopSelf();
        }
    }

}
