/*
 * Handles the sign-up API reply for SignUpActivity along two paths chosen by loginFlow. It first
 * records the is_new, is_campaign_start and is_pin flags on the activity. The login path saves the
 * user with its access token and takes the phone and country code from the reply. For a new user
 * it also saves the TrueProfile, inserts a user master table row, adds the user id to
 * my_player_ids and fetches metadata, then opens the home screen. The other path opens
 * VerificationActivity with the number, the flags and any code found in the reply message.
 */
package app.award.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.login.VerificationActivity;
import com.norvirex.norvirex.model.User;
import com.google.gson.JsonObject;
import com.truecaller.android.sdk.TrueProfile;

import app.db.UserMasterTable;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpApiCallback
        extends CallbackAdapter
{
  public final SignUpActivity activity;
  public final Dialog dialog;
  /**
   * When true the user is logged in at once. When false, verification is opened instead.
   */
  public final boolean loginFlow;
  public final String phoneNumber;
  /**
   * Saved only on the login path, and only for a new user.
   */
  public final TrueProfile profile;
  public final String countryCode;

  public SignUpApiCallback(SignUpActivity activity, Dialog dialog, boolean loginFlow, TrueProfile profile, String phoneNumber, String countryCode)
  {
    this.activity = activity;
    this.dialog = dialog;
    this.loginFlow = loginFlow;
    this.profile = profile;
    this.phoneNumber = phoneNumber;
    this.countryCode = countryCode;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response)
  {
    // Dismissed before the branch, so the dialog closes on both the error path and the success
    // path.
    AppUtils.dismissDialog(this.dialog);
    if (errorResponse != null)
    {
      Logger.d("sign in response: %s", new Object[] { Integer.valueOf(errorResponse.getCode()) });
      AppUtils.showMessage(this.activity, errorResponse.getMessage(), 1, false);
      return;
    }
    Logger.d("sign in response: %s", new Object[] { response });
    JsonObject data = (JsonObject)response.getData();
    try
    {
      // The Gson data is parsed again as org.json so that optBoolean and optInt give false or 0
      // for missing keys. A parse failure skips everything below.
      JSONObject json = new JSONObject(data.toString());
      SignUpActivity.setNewUser(this.activity, json.optBoolean("is_new"));
      // This flag is an integer, so only exactly 1 counts as true. is_new and is_pin are read as
      // booleans.
      SignUpActivity.setCampaignStart(this.activity, json.optInt("is_campaign_start") == 1);
      SignUpActivity.setSetPin(this.activity, json.optBoolean("is_pin"));
      if (this.loginFlow)
      {
        JsonObject userData = (JsonObject)response.getData();
        // access_token is added before saveCurrentUser so the stored user includes it.
        userData.addProperty("access_token", response.getAccessToken());
        NorviRex.getInstance().saveCurrentUser((JsonObject)response.getData());
        // These come from the server reply, not from the phoneNumber and countryCode given to this
        // callback.
        this.activity.phoneNo = json.optString("mobile");
        this.activity.countryCode = json.optString("country_code");
        if (SignUpActivity.isNewUser(this.activity))
        {
          NorviRex.getInstance().saveTrueProfile(this.profile);
          User user = User.fromJson(userData);
          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(UserMasterTable.userMasterTable, new ContentValues[] { user.getContentValue() });
          String playerIds = PrefsHelper.getPrefs(this.activity, PrefKeys.PREF_NAME).getString("my_player_ids");
          // Wrapping both the list and the id in commas matches whole entries only. With list
          // "12,345" and id 34, ",12,345," holds no ",34,", so the list becomes "12,345,34". An id
          // already present leaves the list unchanged, and an empty list gets the id alone with no
          // leading comma.
          if (!("," + playerIds + ",").contains("," + String.valueOf(user.getUserId()) + ","))
          {
            // comma separated list of the player ids of this device
            String updatedPlayerIds = playerIds.equalsIgnoreCase("") ? String.valueOf(user.getUserId())
                    : playerIds + "," + String.valueOf(user.getUserId());
            PrefsHelper.getPrefs(this.activity, PrefKeys.PREF_NAME).putString("my_player_ids", updatedPlayerIds);
          }
          // The user's country code is passed without its plus sign, so "+91" becomes "91".
          SignUpActivity.fetchMetadataFor(this.activity, AppUtils.getDeviceId(this.activity), null, null, null, user.getCountryCode().replace("+", ""));
        }
        else
        {
          // A returning user skips the profile, table and id-list steps and only starts the
          // metadata service.
          SignUpActivity.startMetaDataServiceFor(this.activity);
        }
        AppUtils.openHomeScreen(this.activity);
      }
      else
      {
        Intent intent = new Intent(this.activity, VerificationActivity.class);
        intent.putExtra("phone_no", this.phoneNumber);
        intent.putExtra("country_code", this.countryCode);
        intent.putExtra("new_user", SignUpActivity.isNewUser(this.activity));
        intent.putExtra("is_campaign_start", SignUpActivity.isCampaignStart(this.activity));
        intent.putExtra("is_set_pin", SignUpActivity.isSetPin(this.activity));
        // The first run of five digits in the reply's message is passed as otp_from_api_response.
        // When nothing matches, findRegexMatch's null result leaves the extra out.
        String otp = AppUtils.findRegexMatch(data.get("message").getAsString(), "\\d{5}");
        if (otp != null)
          intent.putExtra("otp_from_api_response", otp);
        this.activity.startActivity(intent);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
