/*
 * Handles the reply to saving an uploaded video's data. On success it deletes the local temp files
 * and hands a Media built from the reply, with its thumbnail and video URLs, to the uploader's
 * host screen.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class VideoUploadCallback extends CallbackAdapter {
    public final MediaUploader uploader;

    public VideoUploadCallback(MediaUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(uploader.activity, err.getMessage(), 1, false);
            // On error, the temp files are kept.
            return;
        }
        AppUtils.showToast(uploader.activity, uploader.activity.getString(R.string.upload_video_success), 2, true);
        // Deletion happens before parsing, so a malformed reply still removes the files but
        // notifies no host.
        uploader.deleteTempFiles();
        Logger.d("response " + baseResponse);
        try {
            JSONObject jsonObject = baseResponse.getJsonObject();
            Media media = new Media(jsonObject);
            media.setIsPhoto(0);
            // mediaUrl takes the thumb_url field and videoUrl takes the url field; both are set
            // after the Media constructor has read the object.
            media.setMediaUrl(jsonObject.optString("thumb_url"));
            media.setVideoUrl(jsonObject.optString("url"));
            if (uploader.mediaHost != null) {
                uploader.mediaHost.onMediaSelected(media);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
