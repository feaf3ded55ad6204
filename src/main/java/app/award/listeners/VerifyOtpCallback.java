/*
 * Handles the reply to OTP verification, dismissing the progress dialog first. An error shows the
 * server message. On success it adds the access token to the user data, saves that data as the
 * current user and stores the screen's set-PIN state. A new user is written to the user table,
 * added to the stored own player ids and gets a metadata fetch for their country, while anyone
 * else is sent to the mini profile. The login-success step follows either way.
 */
package app.award.listeners;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.VerificationActivity;
import com.norvirex.norvirex.model.User;
import com.google.gson.JsonObject;

import java.util.Arrays;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.db.UserMasterTable;
import app.logging.Logger;

public class VerifyOtpCallback extends CallbackAdapter {
  public final VerificationActivity verificationActivity;
  public final Dialog progressDialog;

  public VerifyOtpCallback(VerificationActivity verificationActivity, Dialog progressDialog) {
    this.verificationActivity = verificationActivity;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
    AppUtils.dismissProgressDialog(progressDialog);
    if (errorResponse != null) {
      AppUtils.showToast(verificationActivity, errorResponse.getMessage(),1, false);
    } else {
      Logger.debug("verify otp response: %s", response);

      final JsonObject data = (JsonObject) response.getData();
      data.addProperty("access_token", response.getAccessToken());
      NorviRex.getInstance().saveCurrentUser((JsonObject) response.getData());
      // Unlike the sign-in path, which always stores true, this stores whatever set-PIN state the
      // verification screen holds.
      PrefsHelper.getInstance(verificationActivity, PrefKeys.PREF_NAME).putBoolean("pref_is_set_pin", VerificationActivity.isSetPin(verificationActivity));

      if (VerificationActivity.isNewUser(verificationActivity)) {
        final User user = User.fromJson(data);

        NorviRex.getInstance();
        NorviRex.appManager.bulkInsert(UserMasterTable.userMasterTable, new ContentValues[]{user.getContentValue()});

        String myPlayerIds = PrefsHelper.getInstance(verificationActivity, PrefKeys.PREF_NAME).getString("my_player_ids");
        // ids are stored comma-separated, so compare whole entries
        if (!Arrays.asList(myPlayerIds.split(",")).contains(String.valueOf(user.getUserId()))) {
          // The id is appended only when it is not already a stored entry, so verifying the same
          // user again leaves the list unchanged.
          String authToken = myPlayerIds;
          if (authToken.equalsIgnoreCase(""))
            authToken = String.valueOf(user.getUserId());
          else
            authToken += "," + String.valueOf(user.getUserId());

          PrefsHelper.getInstance(verificationActivity, PrefKeys.PREF_NAME).put("my_player_ids", authToken);
        }

        // The country code is passed without its plus sign, and the three null arguments start the
        // fetch with no page, datetime or last sync time.
        VerificationActivity.fetchMetadataFor(verificationActivity, AppUtils.getSessionId(verificationActivity), null, null, null, user.getCountryCode().replace("+", ""));
      } else {
        VerificationActivity.startMiniProfile(verificationActivity);
      }

      AppUtils.onLoginSuccess(verificationActivity);
    }
  }
}
