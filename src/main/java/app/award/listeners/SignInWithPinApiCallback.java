/*
 * Completes PIN sign-in from the API reply. It closes the progress dialog and shows any error. On
 * success it stores the returned user with its access token, records that a PIN is set, opens the
 * association screen and then the home screen.
 */
package app.award.listeners;

import android.app.ProgressDialog;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.SignInWithPinActivity;
import com.google.gson.JsonObject;

import app.ui.handlers.AnalyticsHelper;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.orhanobut.logger.Logger;

public class SignInWithPinApiCallback
        extends CallbackAdapter
{
  public final SignInWithPinActivity activity;
  public final ProgressDialog dialog;

  public SignInWithPinApiCallback(SignInWithPinActivity activity, ProgressDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response)
  {
    // Dismissed before the branch, so the dialog closes on both the error path and the success
    // path.
    AppUtils.dismissDialog(this.dialog);
    if (errorResponse != null)
    {
      Logger.d("signinWithPin: %s", new Object[] { errorResponse });
      AppUtils.showMessage(this.activity, errorResponse.getMessage(), 1, false);
      return;
    }
    // A failure while logging analytics is caught and printed, so it cannot stop the sign-in from
    // completing.
    try
    {
      AnalyticsHelper.getInstance(this.activity).logEventWithParams("login", "item_name", "OTP", "value", "true");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // The cast below requires the reply data to be a Gson JsonObject. access_token is added to it
    // before saving so the stored user carries the token.
    Logger.d("signinWithPin: %s", new Object[] { response });
    ((JsonObject)response.getData()).addProperty("access_token", response.getAccessToken());
    NorviRex.getInstance().saveCurrentUser((JsonObject)response.getData());
    // The flag goes into the PrefKeys.PREF_NAME preferences before either screen is opened.
    PrefsHelper.getPrefs(this.activity, PrefKeys.PREF_NAME).putBoolean("pref_is_set_pin", true);
    SignInWithPinActivity.openAssociationMainFor(this.activity);
    AppUtils.openHomeScreen(this.activity);
  }
}
