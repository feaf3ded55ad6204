/*
 * Handles the reply to the reset-PIN code verification, dismissing the progress dialog first in
 * every case. On error the server message is shown as a toast and no new screen is opened. On
 * success any message in the response data is toasted, and then the reset PIN screen is started.
 */
package app.award.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.ResetPinActivity;
import com.norvirex.norvirex.login.VerificationActivity;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

public class ResetPinOtpCallback extends CallbackAdapter {
  public final VerificationActivity verificationActivity;
  public final Dialog progressDialog;

  public ResetPinOtpCallback(VerificationActivity verificationActivity, Dialog progressDialog) {
    this.verificationActivity = verificationActivity;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
    AppUtils.dismissProgressDialog(progressDialog);

    if (errorResponse != null) {
      AppUtils.showToast(verificationActivity, errorResponse.getMessage(),1, false);
    } else {
      Logger.debug("verify User otp: %s", response);

      try {
        final JsonObject data = (JsonObject) response.getData();
        // With no data nothing is toasted, yet the reset PIN screen still opens; a JSON parse
        // failure is only printed and also still leads to that screen.
        if (data != null) {
          JSONObject jsonObject = new JSONObject(data.toString());

          String message = jsonObject.optString("message");
          AppUtils.showToast(verificationActivity, message, 2, false);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

      Intent intent = new Intent(verificationActivity, ResetPinActivity.class);
      verificationActivity.startActivity(intent);
    }
  }
}
