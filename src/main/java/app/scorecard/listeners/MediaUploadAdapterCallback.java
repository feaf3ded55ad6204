/*
 * Handles each reply in a run of queued media uploads driven by the uploader's selectedMedia list.
 * The head of the list is the file that was just sent. On success the reply becomes a Media for
 * the host, then the head is removed and the next path, if there is one, is uploaded, which brings
 * control back here. A parse failure shows a generic toast but still moves the queue forward. A
 * server error stops it.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Media;

import org.json.JSONException;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class MediaUploadAdapterCallback extends CallbackAdapter {
    public final MediaUploader owner;

    public MediaUploadAdapterCallback(MediaUploader mediaUploader) {
        this.owner = mediaUploader;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showToast(this.owner.activity, errorResponse.getMessage(), 1, false);
            return;
        }
        Logger.d("response " + baseResponse);
        try {
            Media media = new Media(baseResponse.getJsonObject());
            // With no host attached the media is dropped, but the queue still moves on.
            if (this.owner.mediaHost != null) {
                this.owner.mediaHost.onMediaSelected(media);
            }
            // Example: with three paths queued, each reply removes one, which leads to uploads of
            // items 2 and 3 and then stops at zero.
            if (this.owner.selectedMedia.size() > 0) {
                this.owner.selectedMedia.remove(0);
                if (this.owner.selectedMedia.size() > 0) {
                    this.owner.uploadMediaFile(this.owner.selectedMedia.get(0).getPath());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showToast(this.owner.activity, this.owner.activity.getString(com.norvirex.fcl.R.string.something_wrong), 1, false);
            if (this.owner.selectedMedia.size() > 0) {
                this.owner.selectedMedia.remove(0);
                if (this.owner.selectedMedia.size() > 0) {
                    this.owner.uploadMediaFile(this.owner.selectedMedia.get(0).getPath());
                }
            }
        }
    }
}
