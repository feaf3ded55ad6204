/*
 * Receives the image picker's result on the team-player screen and uploads the chosen file. A
 * non-empty path becomes a multipart part that reports progress to the activity. A cancelable
 * progress dialog is then shown, and the upload is enqueued under "upload_media" with
 * MediaUploadCallback. An empty path or a cancelled pick shows a long toast instead.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.matches.TeamPlayerActivity;

import com.norvirex.android.util.AppUtils;
import app.media.ImagePicker.ImageListener;

import java.io.File;

public class MediaPickerCallback implements ImageListener {

  public final TeamPlayerActivity activity;

  public MediaPickerCallback(TeamPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onImageSelected(String filePath) {
    if (!AppUtils.isNullOrEmpty(filePath)) {
      com.orhanobut.logger.Logger.e("mCurrentSelectFile ", "- " + filePath);
      if (!AppUtils.isNullOrEmpty(filePath)) {
        okhttp3.MultipartBody.Part bodyPart = ProgressRequestBody.createMultipartBodyPart(new File(filePath), this.activity);
        // The dialog is created before the call is enqueued and is handed to MediaUploadCallback,
        // which dismisses it.
        Dialog progressDialog = AppUtils.showProgressDialog((Context) this.activity, true);
        // Apart from the session key, the auth token, the team id and the final file part, every
        // argument is passed as null.
        ApiCallManager.enqueue("upload_media", NorviRex.apiClient.uploadMedia(
            AppUtils.getSessionKey(this.activity),
            NorviRex.getInstance().getAuthToken(),
            null,
            null,
            TeamPlayerActivity.getTeamId(this.activity),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            bodyPart
        ), new MediaUploadCallback(this, progressDialog));
      }
    } else {
      Toast.makeText(this.activity, "select image file error", Toast.LENGTH_LONG).show();
    }

  }

  @Override
  public void onCancelled() {
    Toast.makeText(this.activity, "select image file error", Toast.LENGTH_LONG).show();
  }
}
