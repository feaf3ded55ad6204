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
        Logger.a((Object) ("onFailureProfileShared: " + trueError.getErrorType()));
    }

    @Override
    public void onOtpRequired() {
        Logger.a((Object) "onOtpRequired: ");
    }

    @Override
    public void onSuccessProfileShared(TrueProfile trueProfile) {
        Logger.a((Object) ("Verified Successfully firstName: " + trueProfile.firstName));
        Logger.a((Object) ("Verified Successfully email: " + trueProfile.email));
        Logger.a((Object) ("Verified Successfully lastName: " + trueProfile.lastName));
        Logger.a((Object) ("Verified Successfully phoneNumber: " + trueProfile.phoneNumber));
        Logger.a((Object) ("Verified Successfully companyName: " + trueProfile.companyName));
        Logger.a((Object) ("Verified Successfully city: " + trueProfile.city));
        Logger.a((Object) ("Verified Successfully verificationMode: " + trueProfile.signature));
        Logger.a((Object) ("Verified Successfully payload: " + trueProfile.payload));
        Logger.a((Object) ("Verified Successfully countryCode: " + trueProfile.countryCode));
        Logger.a((Object) ("Verified Successfully avatarUrl: " + trueProfile.avatarUrl));
        Logger.a((Object) ("Verified Successfully url: " + trueProfile.url));

        // The shared profile is stored on the activity first, so fillProfileFields runs with it
        // already set.
        activity.trueProfile = trueProfile;

        ProfileActivity.fillProfileFields(activity);
    }
}
