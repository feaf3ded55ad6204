/*
 * Handles the reply to a single media upload. The progress dialog closes on every reply. An error
 * shows the server message. Success builds a Media from the reply JSON, passes it to the
 * uploader's host if one is set, and shows the upload success toast.
 */
package app.scorecard.listeners;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;

import org.json.JSONException;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class MediaUploadCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final MediaUploader owner;

    public MediaUploadCallback(MediaUploader mediaUploader, Dialog dialog) {
        this.owner = mediaUploader;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showToast(this.owner.activity, errorResponse.getMessage(), 1, false);
            return;
        }
        Logger.d("response " + baseResponse);
        try {
            Media media = new Media(baseResponse.getJsonObject());
            if (this.owner.mediaHost != null) {
                this.owner.mediaHost.onMediaSelected(media);
            }
            AppUtils.showToast(this.owner.activity, this.owner.activity.getString(R.string.upload_photo_success), 2, true);
        } catch (JSONException e) {
            // If the reply cannot be read as Media, neither the host nor the success toast is
            // reached.
            e.printStackTrace();
        }
    }
}
