package app.award.listeners;

import com.norvirex.norvirex.login.SignUpActivity;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import com.orhanobut.logger.Logger;

/**
 * Receives profile-sharing results from the phone-verification SDK during sign-up. On success it
 * logs each profile field, stores the profile on the activity and starts sign-in with it. A
 * failure whose error type is 10 or 11 falls back to the phone-number hint request; other failures
 * and OTP requests are only logged.
 */
public class TrueCallbackListener implements ITrueCallback {
  public final SignUpActivity activity;

  public TrueCallbackListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccessProfileShared(TrueProfile trueProfile) {
    Logger.d("Verified Successfully firstName: " + trueProfile.firstName);
    Logger.d("Verified Successfully email: " + trueProfile.email);
    Logger.d("Verified Successfully lastName: " + trueProfile.lastName);
    Logger.d("Verified Successfully phoneNumber: " + trueProfile.phoneNumber);
    Logger.d("Verified Successfully companyName: " + trueProfile.companyName);
    Logger.d("Verified Successfully city: " + trueProfile.city);
    Logger.d("Verified Successfully payload: " + trueProfile.payload);
    Logger.d("Verified Successfully countryCode: " + trueProfile.countryCode);
    Logger.d("Verified Successfully avatarUrl: " + trueProfile.avatarUrl);
    Logger.d("Verified Successfully url: " + trueProfile.url);
    // The profile is stored on the activity before callSignIn, so it is already in place when
    // sign-in runs.
    activity.trueProfile = trueProfile;
    SignUpActivity.callSignIn(activity, true, trueProfile);
  }

  @Override
  public void onFailureProfileShared(TrueError trueError) {
    Logger.d("onFailureProfileShared: " + trueError.getErrorType());
    // Only these two error types trigger the fallback; any other type is logged and nothing else
    // happens.
    if (trueError.getErrorType() == 10
        || trueError.getErrorType() == 11) {
      SignUpActivity.requestPhoneHintStatic(activity);
    }
  }

  @Override
  public void onOtpRequired() {
    Logger.d("onOtpRequired: ");
  }
}
