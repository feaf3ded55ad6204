/*
 * Receives results from the Truecaller SDK's profile sharing flow for the profile screen. Failures
 * and OTP requests are only logged. On success every profile field is logged, the profile is
 * stored on the activity and fillProfileFields copies it into the form.
 */
package app.award.listeners;

import com.norvirex.norvirex.login.ProfileActivity;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import com.orhanobut.logger.Logger;

public class TrueCallerCallback implements ITrueCallback {
    public final ProfileActivity activity;

    public TrueCallerCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailureProfileShared(TrueError trueError) {
        Logger.d("onFailureProfileShared: " + trueError.getErrorType());
    }

    @Override
    public void onOtpRequired() {
        Logger.d("onOtpRequired: ");
    }

    @Override
    public void onSuccessProfileShared(TrueProfile trueProfile) {
        Logger.d("Verified Successfully firstName: " + trueProfile.firstName);
        Logger.d("Verified Successfully email: " + trueProfile.email);
        Logger.d("Verified Successfully lastName: " + trueProfile.lastName);
        Logger.d("Verified Successfully phoneNumber: " + trueProfile.phoneNumber);
        Logger.d("Verified Successfully companyName: " + trueProfile.companyName);
        Logger.d("Verified Successfully city: " + trueProfile.city);
        Logger.d("Verified Successfully verificationMode: " + trueProfile.signature);
        Logger.d("Verified Successfully payload: " + trueProfile.payload);
        Logger.d("Verified Successfully countryCode: " + trueProfile.countryCode);
        Logger.d("Verified Successfully avatarUrl: " + trueProfile.avatarUrl);
        Logger.d("Verified Successfully url: " + trueProfile.url);

        // The profile must be on the activity before fillProfileFields is called, since that call
        // is passed only the activity.
        activity.trueProfile = trueProfile;

        ProfileActivity.fillProfileFields(activity);
    }
}
