/*
 * Completion handler for the team media upload started by MediaPickerCallback. It dismisses that
 * callback's progress dialog first, so the dialog closes on success and failure alike. On error it
 * logs the error and shows the server's message on the team-player activity. Success does nothing
 * more.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import com.norvirex.android.util.AppUtils;

public class MediaUploadCallback extends CallbackAdapter {
  public final MediaPickerCallback parentCallback;
  public final Dialog progressDialog;

  public MediaUploadCallback(MediaPickerCallback parentCallback,
      Dialog progressDialog) {
    this.parentCallback = parentCallback;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
    AppUtils.dismissDialog(this.progressDialog);
    if (errorResponse != null) {
      com.orhanobut.logger.Logger.d("err " + errorResponse);
      AppUtils.showMessage(this.parentCallback.activity, errorResponse.getMessage(), 1, false);
    }
  }
}
