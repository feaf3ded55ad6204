package app.award.listeners;

import com.norvirex.norvirex.login.SignUpActivity;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import d.n.a.e_2;

/**
 * Receives the outcome of the ITrueCallback profile share started during sign-up.
 */
public class TrueCallbackListener implements ITrueCallback {
  public final SignUpActivity activity;

  public TrueCallbackListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccessProfileShared(TrueProfile trueProfile) {
    e_2.a("Verified Successfully firstName: " + trueProfile.firstName);
    e_2.a("Verified Successfully email: " + trueProfile.email);
    e_2.a("Verified Successfully lastName: " + trueProfile.lastName);
    e_2.a("Verified Successfully phoneNumber: " + trueProfile.phoneNumber);
    e_2.a("Verified Successfully companyName: " + trueProfile.companyName);
    e_2.a("Verified Successfully city: " + trueProfile.city);
    e_2.a("Verified Successfully payload: " + trueProfile.payload);
    e_2.a("Verified Successfully countryCode: " + trueProfile.countryCode);
    e_2.a("Verified Successfully avatarUrl: " + trueProfile.avatarUrl);
    e_2.a("Verified Successfully url: " + trueProfile.url);
    // The profile is kept on the activity as well as passed to sign-in.
    activity.trueProfile = trueProfile;
    SignUpActivity.callSignIn(activity, true, trueProfile);
  }

  @Override
  public void onFailureProfileShared(TrueError trueError) {
    e_2.a((Object) ("onFailureProfileShared: " + trueError.getErrorType()));
    // Only error types 10 and 11 fall back to the phone-number hint; other failures are only
    // logged.
    if (trueError.getErrorType() == 10
        || trueError.getErrorType() == 11) {
      SignUpActivity.requestPhoneHintStatic(activity);
    }
  }

  @Override
  public void onOtpRequired() {
    e_2.a((Object) "onOtpRequired: ");
  }
}
