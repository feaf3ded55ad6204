/*
 * Takes a server reply that supplies an upload URL and a file name. The local file is renamed to
 * that name in the same folder, and if the rename works, the uploader sends it with its bitmap to
 * that URL.
 */
package app.scorecard.listeners;

import android.graphics.Bitmap;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.google.gson.JsonObject;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class VideoUploadUrlCallback extends CallbackAdapter {

    public final File file;
    public final Bitmap bitmap;
    public final MediaUploader owner;

    public VideoUploadUrlCallback(MediaUploader mediaUploader, File file, Bitmap bitmap) {
        this.owner = mediaUploader;
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            // An error reply is only logged, and the file keeps its name and is not sent.
            return;
        }
        Logger.d("getVideoUploadUrl response " + baseResponse);
        JsonObject data = (JsonObject) baseResponse.getData();
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            // optString returns an empty string for a missing key instead of throwing, so a
            // missing field only shows up later, in the rename or the upload.
            String uploadUrl = jsonObject.optString("media_upload_url");
            jsonObject.optString("media_download_url");
            File renamedFile = new File(file.getParent(), jsonObject.optString("file_name"));
            // renameTo reports failure by returning false. In that case nothing is uploaded and no
            // message is shown.
            boolean renameTo = file.renameTo(renamedFile);
            Logger.d("isRename " + renameTo);
            if (renameTo) {
                owner.uploadVideoToS3(uploadUrl, renamedFile, this.bitmap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
