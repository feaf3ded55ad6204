/*
 * Receives the result of an Account Kit account lookup. On success it copies the verified phone
 * number and country code onto the sign-up screen. It then builds a JSON body from those, the
 * account id, and the application id and token of the access token held since construction. That
 * body goes to the screen's sign-in-with-Account-Kit step. On error it only logs the error text.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.SignUpActivity;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.PhoneNumber;
import com.google.gson.JsonObject;

import com.facebook.accountkit.AccountKitCallback;
import app.logging.Logger;

public class AccountKitLoginCallback implements AccountKitCallback<Account> {
  public final SignUpActivity signUpActivity;
  public final AccessToken accessToken;

  public AccountKitLoginCallback(SignUpActivity sign_up_activity, AccessToken accessToken) {
    signUpActivity = sign_up_activity;
    this.accessToken = accessToken;
  }

  @Override
  public void onSuccess(Account account) {
    // Get Account Kit ID
    account.getId();

    // Get user number
    PhoneNumber phoneNumber = account.getPhoneNumber();

    signUpActivity.phoneNo = phoneNumber.getPhoneNumber();
    signUpActivity.countryCode = phoneNumber.getCountryCode();

    JsonObject params = new JsonObject();
    params.addProperty("country_code", phoneNumber.getCountryCode());
    params.addProperty("phone_number", phoneNumber.getPhoneNumber());
    params.addProperty("account_id", account.getId());
    // Application id and token come from the access token given at construction, not from the
    // account passed in, so the callback must be built with the token used for this lookup.
    params.addProperty("application_id", accessToken.getApplicationId());
    params.addProperty("token", accessToken.getToken());

    SignUpActivity.signInWithAccountKitJson(signUpActivity, params);
  }

  @Override
  public void onError(AccountKitError accountKitError) {
    Logger.error("AccountKit" + accountKitError.toString());
  }
}
