package app.award.listeners;

import com.norvirex.norvirex.login.ProfileActivity;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import d.n.a.e_2;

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
        e_2.a((Object) ("onFailureProfileShared: " + trueError.getErrorType()));
    }

    @Override
    public void onOtpRequired() {
        e_2.a((Object) "onOtpRequired: ");
    }

    @Override
    public void onSuccessProfileShared(TrueProfile trueProfile) {
        e_2.a((Object) ("Verified Successfully firstName: " + trueProfile.firstName));
        e_2.a((Object) ("Verified Successfully email: " + trueProfile.email));
        e_2.a((Object) ("Verified Successfully lastName: " + trueProfile.lastName));
        e_2.a((Object) ("Verified Successfully phoneNumber: " + trueProfile.phoneNumber));
        e_2.a((Object) ("Verified Successfully companyName: " + trueProfile.companyName));
        e_2.a((Object) ("Verified Successfully city: " + trueProfile.city));
        e_2.a((Object) ("Verified Successfully verificationMode: " + trueProfile.signature));
        e_2.a((Object) ("Verified Successfully payload: " + trueProfile.payload));
        e_2.a((Object) ("Verified Successfully countryCode: " + trueProfile.countryCode));
        e_2.a((Object) ("Verified Successfully avatarUrl: " + trueProfile.avatarUrl));
        e_2.a((Object) ("Verified Successfully url: " + trueProfile.url));

        // The shared profile is stored on the activity first, so fillProfileFields runs with it
        // already set.
        activity.trueProfile = trueProfile;

        ProfileActivity.fillProfileFields(activity);
    }
}
