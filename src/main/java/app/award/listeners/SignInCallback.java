/*
 * Handles the sign-in reply on the sign-up screen. After the progress dialog is dismissed, an
 * error shows the server message. Otherwise the response data sets the screen's new-user and
 * campaign flags, gets the access token added, is saved as the current user and marks the PIN as
 * set. A new user is also written to the user table, added to the stored own player ids and gets a
 * metadata fetch for their country, while a returning user starts the metadata service instead.
 * Both paths end with the shared login-success step.
 */
package app.award.listeners;

import android.app.Dialog;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.model.User;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.db.UserMasterTable;
import app.logging.Logger;

public class SignInCallback extends CallbackAdapter {
  public final Dialog progressDialog;
  public final SignUpActivity signUpActivity;

  public SignInCallback(SignUpActivity signUpActivity, Dialog progressDialog) {
    this.signUpActivity = signUpActivity;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
    AppUtils.dismissProgressDialog(progressDialog);
    if (errorResponse != null) {
      Logger.debug("sign in response: %s", errorResponse.getCode());
      AppUtils.showToast(signUpActivity, errorResponse.getMessage(),1, false);
    } else {
      Logger.debug("sign in response: %s", response);

      JSONObject jsonObject = null;
      try {

        JsonObject jsonObjectData = (JsonObject) response.getData();
        jsonObject = new JSONObject(jsonObjectData.toString());

        // A missing is_new reads as false, which sends the user down the returning-user branch
        // below.
        SignUpActivity.setNewUser(signUpActivity, jsonObject.optBoolean("is_new"));
        // is_campaign_start is numeric; only 1 counts as true, and a missing key reads as 0, so
        // false.
        SignUpActivity.setCampaignStart(signUpActivity, jsonObject.optInt("is_campaign_start") == 1);
        Logger.debug("verify otp response: %s", response);

        final JsonObject data = (JsonObject) response.getData();
        data.addProperty("access_token", response.getAccessToken());
        NorviRex.getInstance().saveCurrentUser((JsonObject) response.getData());
        PrefsHelper.getInstance(signUpActivity, PrefKeys.PREF_NAME).putBoolean("pref_is_set_pin", true);

        if (SignUpActivity.isNewUser(signUpActivity)) {
          final User user = User.fromJson(data);

          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(UserMasterTable.userMasterTable, new ContentValues[]{user.getContentValue()});

          String myPlayerIds = PrefsHelper.getInstance(signUpActivity, PrefKeys.PREF_NAME).getString("my_player_ids");
          // ids are stored comma-separated, so compare whole entries
          if (!Arrays.asList(myPlayerIds.split(",")).contains(String.valueOf(user.getUserId()))) {
            // Example: stored "12,40" and user 7 give "12,40,7"; with nothing stored, the split
            // yields one empty entry, the id is not found, and the result is just "7".
            String authToken = myPlayerIds;
            if (authToken.equalsIgnoreCase(""))
              authToken = String.valueOf(user.getUserId());
            else
              authToken += "," + String.valueOf(user.getUserId());

            PrefsHelper.getInstance(signUpActivity, PrefKeys.PREF_NAME).put("my_player_ids", authToken);
          }

          // The fetch starts with no page, datetime or last sync time and is filtered by the
          // user's country code without its plus sign, so "+44" becomes "44".
          SignUpActivity.fetchMetadataFor(signUpActivity,AppUtils.getSessionId(signUpActivity), null, null, null, user.getCountryCode().replace("+", ""));
        } else {
          SignUpActivity.startMetaDataServiceFor(signUpActivity);
        }

        // Runs for new and returning users alike, but is skipped when the JSON conversion above
        // throws, since control jumps to the catch.
        AppUtils.onLoginSuccess(signUpActivity);

      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

}
