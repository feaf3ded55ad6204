/*
 * Retrofit callback for the upload of a file that, once the server answers, saves the bitmap to a
 * file and hands it to the uploader's media upload.
 */
package app.scorecard.listeners;

import android.graphics.Bitmap;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class ImageUploadCallback implements Callback {
    public final Bitmap bitmap;
    public final File file;
    public final MediaUploader owner;

    public ImageUploadCallback(MediaUploader mediaUploader, Bitmap bitmap, File file) {
        this.owner = mediaUploader;
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // On a network failure nothing is saved or uploaded, and the call is cancelled.
        throwable.printStackTrace();
        call.cancel();
    }

    @Override
    public void onResponse(Call call, Response response) {
        Logger.d("response " + response.isSuccessful());
        Logger.d("response code " + response.code());
        Logger.d("response msg " + response.message());
        Logger.d("response body " + response.body());
        // This runs for any HTTP status, success or not. ".mp4" is dropped from the name, so
        // clip.mp4 gives a bitmap file named from clip.
        File savedFile = AppUtils.saveBitmapToFile(owner.activity, this.bitmap, this.file.getName().replace(".mp4", ""));
        if (savedFile.exists()) {
            // The uploader receives the saved image together with the original name, for example
            // clip.mp4.
            MediaUploader.uploadMediaFromFile(this.owner, savedFile, this.file.getName());
        }
    }
}
