package app.award.listeners;

import com.norvirex.norvirex.login.ProfileActivity;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import com.orhanobut.logger.Logger;

/**
 * Receives the Truecaller profile-share result. The failure and OTP callbacks only log.
 */
public class TrueCallerCallback implements ITrueCallback {
    public final ProfileActivity activity;

    public TrueCallerCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailureProfileShared(TrueError trueError) {
        Logger.d((Object) ("onFailureProfileShared: " + trueError.getErrorType()));
    }

    @Override
    public void onOtpRequired() {
        Logger.d((Object) "onOtpRequired: ");
    }

    @Override
    public void onSuccessProfileShared(TrueProfile trueProfile) {
        Logger.d((Object) ("Verified Successfully firstName: " + trueProfile.firstName));
        Logger.d((Object) ("Verified Successfully email: " + trueProfile.email));
        Logger.d((Object) ("Verified Successfully lastName: " + trueProfile.lastName));
        Logger.d((Object) ("Verified Successfully phoneNumber: " + trueProfile.phoneNumber));
        Logger.d((Object) ("Verified Successfully companyName: " + trueProfile.companyName));
        Logger.d((Object) ("Verified Successfully city: " + trueProfile.city));
        Logger.d((Object) ("Verified Successfully verificationMode: " + trueProfile.signature));
        Logger.d((Object) ("Verified Successfully payload: " + trueProfile.payload));
        Logger.d((Object) ("Verified Successfully countryCode: " + trueProfile.countryCode));
        Logger.d((Object) ("Verified Successfully avatarUrl: " + trueProfile.avatarUrl));
        Logger.d((Object) ("Verified Successfully url: " + trueProfile.url));

        // The shared profile is stored on the activity first, so fillProfileFields runs with it
        // already set.
        activity.trueProfile = trueProfile;

        ProfileActivity.fillProfileFields(activity);
    }
}
