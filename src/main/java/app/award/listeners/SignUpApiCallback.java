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

/**
 * Handles the sign-up response. With loginFlow, the user is saved and the home screen opens
 * directly. Otherwise the verification screen opens with the phone number and country code given
 * to the constructor.
 */
public class SignUpApiCallback
        extends CallbackAdapter
{
  public final SignUpActivity activity;
  public final Dialog dialog;
  public final boolean loginFlow;
  public final String phoneNumber;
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
    // Closed before any branch, so the dialog is also dismissed on error.
    AppUtils.dismissDialog(this.dialog);
    if (errorResponse != null)
    {
      Logger.d("sign in response: %s", new Object[] { Integer.valueOf(errorResponse.getCode()) });
      AppUtils.showMessage(this.activity, errorResponse.getMessage(), 1, false);
      return;
    }
    Logger.d("sign in response: %s", new Object[] { response });
    JsonObject localJsonObject1 = (JsonObject)response.getData();
    try
    {
      JSONObject localJSONObject = new JSONObject(localJsonObject1.toString());
      // These flags are stored on the activity first because both branches read them back.
      SignUpActivity.setNewUser(this.activity, localJSONObject.optBoolean("is_new"));
      SignUpActivity.setCampaignStart(this.activity, localJSONObject.optInt("is_campaign_start") == 1);
      SignUpActivity.setSetPin(this.activity, localJSONObject.optBoolean("is_pin"));
      if (this.loginFlow)
      {
        // The access token goes into the same data object that is saved and then parsed into User.
        JsonObject localJsonObject2 = (JsonObject)response.getData();
        localJsonObject2.addProperty("access_token", response.getAccessToken());
        NorviRex.getInstance().saveCurrentUser((JsonObject)response.getData());
        this.activity.phoneNo = localJSONObject.optString("mobile");
        this.activity.countryCode = localJSONObject.optString("country_code");
        if (SignUpActivity.isNewUser(this.activity))
        {
          // Only new users get the profile saved, a local user row and updated device details.
          // Returning users start the metadata service instead.
          NorviRex.getInstance().saveTrueProfile(this.profile);
          User localUser = User.fromJson(localJsonObject2);
          NorviRex.getInstance();
          NorviRex.appManager.bulkInsert(UserMasterTable.userMasterTable, new ContentValues[] { localUser.getContentValue() });
          String playerIds = PrefsHelper.getPrefs(this.activity, PrefKeys.PREF_NAME).getString("my_player_ids");
          if (!("," + playerIds + ",").contains("," + String.valueOf(localUser.getUserId()) + ","))
          {
            // comma separated list of the player ids of this device
            String updatedPlayerIds = playerIds.equalsIgnoreCase("") ? String.valueOf(localUser.getUserId())
                    : playerIds + "," + String.valueOf(localUser.getUserId());
            PrefsHelper.getPrefs(this.activity, PrefKeys.PREF_NAME).putString("my_player_ids", updatedPlayerIds);
          }
          // The country code is sent without its plus sign, e.g. "+91" becomes "91".
          SignUpActivity.fetchMetadataFor(this.activity, AppUtils.getDeviceId(this.activity), null, null, null, localUser.getCountryCode().replace("+", ""));
        }
        else
        {
          SignUpActivity.startMetaDataServiceFor(this.activity);
        }
        AppUtils.openHomeScreen(this.activity);
      }
      else
      {
        Intent localIntent = new Intent(this.activity, VerificationActivity.class);
        localIntent.putExtra("phone_no", this.phoneNumber);
        localIntent.putExtra("country_code", this.countryCode);
        localIntent.putExtra("new_user", SignUpActivity.isNewUser(this.activity));
        localIntent.putExtra("is_campaign_start", SignUpActivity.isCampaignStart(this.activity));
        localIntent.putExtra("is_set_pin", SignUpActivity.isSetPin(this.activity));
        // The first run of five digits in the message is passed on as the OTP. With no match, the
        // extra is left out.
        String otp = AppUtils.findRegexMatch(localJsonObject1.get("message").getAsString(), "\\d{5}");
        if (otp != null)
          localIntent.putExtra("otp_from_api_response", otp);
        this.activity.startActivity(localIntent);
      }
    }
    catch (JSONException localJSONException2)
    {
      localJSONException2.printStackTrace();
    }
  }
}
