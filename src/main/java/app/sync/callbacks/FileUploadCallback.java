/*
 * Receives the result of the offline sync-data upload, reports it with one broadcast on the shared
 * intent, and then stops the sync service. Both outcomes send sync_status false; only
 * extra_sync_file_upload differs.
 */
package app.sync.callbacks;

import android.content.Intent;

import com.norvirex.norvirex.sync.SyncIntentService;

import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileUploadCallback implements Callback {

    public final SyncIntentService service;
    public final Intent intent;

    public FileUploadCallback(SyncIntentService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        call.cancel();
        //end sync final broadcast
        intent.putExtra("sync_status", false);
        intent.putExtra("extra_sync_file_upload", false);
        service.sendBroadcast(intent);
        // The service is stopped only after the broadcast has been sent.
        service.stopSelf();
    }

    @Override
    public void onResponse(Call call, Response response) {

        Logger.d("response " + response.isSuccessful());
        Logger.d("response code " + response.code());
        Logger.d("response msg " + response.message());
        Logger.d("response body " + response.body());

        // Only a successful HTTP response is reported as a file upload. An error status, like
        // onFailure, reports extra_sync_file_upload false.
        intent.putExtra("sync_status", false);
        intent.putExtra("extra_sync_file_upload", response.isSuccessful());
        service.sendBroadcast(intent);
        service.stopSelf();
    }

}
