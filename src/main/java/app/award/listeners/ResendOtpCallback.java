/*
 * Handles the reply to an OTP resend request on the verification screen. On failure it re-enables
 * the resend control, and for error code 17004 it also disables submit and shows the server
 * message. On success it disables resend and starts the activity's timer, then copies any
 * five-digit run found in the reply message into the code field.
 */
package app.award.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.VerificationActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class ResendOtpCallback extends CallbackAdapter {
  public final VerificationActivity activity;
  public final ProgressDialog dialog;
  public final View submitButton;

  public ResendOtpCallback(VerificationActivity activity, ProgressDialog dialog, View submitButton) {
    this.activity = activity;
    this.dialog = dialog;
    this.submitButton = submitButton;
  }

  @Override public void onApiResponse(ErrorResponse err, BaseResponse response) {
    // The progress dialog is closed and the error text hidden before branching, so no earlier
    // error stays on screen.
    AppUtils.dismissProgressDialog(dialog);
    TextView tvError = (com.norvirex.android.view.TextView) activity.findViewById(R.id.tvError);
    tvError.setVisibility(View.GONE);
    if (err != null) {
      // Only this code blocks submitting and shows the message; every other error just lets the
      // user try resending again.
      if (err.getCode() == 17004) {
        submitButton.setEnabled(false);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(err.getMessage());
        VerificationActivity.setResendEnabled(activity, true);
      } else {
        VerificationActivity.setResendEnabled(activity, true);
      }
      return;
    }
    // Resend stays disabled until the activity's timer runs.
    VerificationActivity.setResendEnabled(activity, false);
    VerificationActivity.startTimer(activity);
    Logger.d("verify otp response: %s", response);
    JsonObject data = (JsonObject) response.getData();
    String message = data.get("message").getAsString();
    // The pattern matches exactly five consecutive digits. The field is filled only when findMatch
    // returns a non-null match.
    String otp = AppUtils.findMatch(message, "\\d{5}");
    if (otp != null) {
      activity.etCode.setText(otp);
    }
  }
}
