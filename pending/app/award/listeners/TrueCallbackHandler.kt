package app.award.listeners

import com.norvirex.norvirex.login.SignUpActivityNew
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import d.n.a.e_2

class TrueCallbackHandler(private val activity: SignUpActivityNew) : ITrueCallback {
    /**
     * On failure only the error type goes to e_2.a, and the activity is not told.
     */
    override fun onFailureProfileShared(trueError: TrueError) {
        e_2.a("onFailureProfileShared: " + trueError.errorType)
    }

    /**
     * Nothing beyond the e_2.a call happens when an OTP is required.
     */
    override fun onOtpRequired() {
        e_2.a("onOtpRequired: ")
    }

    override fun onSuccessProfileShared(trueProfile: TrueProfile) {
        e_2.a("Verified Successfully email: " + trueProfile.email)
        e_2.a("Verified Successfully lastName: " + trueProfile.lastName)
        e_2.a("Verified Successfully phoneNumber: " + trueProfile.phoneNumber)
        e_2.a("Verified Successfully companyName: " + trueProfile.companyName)
        e_2.a("Verified Successfully city: " + trueProfile.city)
        e_2.a("Verified Successfully countryCode: " + trueProfile.countryCode)
        e_2.a("Verified Successfully avatarUrl: " + trueProfile.avatarUrl)
        e_2.a("Verified Successfully url: " + trueProfile.url)
        // The profile is set on the activity before onTrueProfileVerified is called.
        activity.setTrueProfile(trueProfile)
        activity.onTrueProfileVerified()
    }
}
