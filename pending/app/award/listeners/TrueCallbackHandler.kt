package app.award.listeners

import com.norvirex.norvirex.login.SignUpActivityNew
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.orhanobut.logger.Logger

class TrueCallbackHandler(private val activity: SignUpActivityNew) : ITrueCallback {
    /**
     * On failure only the error type goes to Logger.a, and the activity is not told.
     */
    override fun onFailureProfileShared(trueError: TrueError) {
        Logger.a("onFailureProfileShared: " + trueError.errorType)
    }

    /**
     * Nothing beyond the Logger.a call happens when an OTP is required.
     */
    override fun onOtpRequired() {
        Logger.a("onOtpRequired: ")
    }

    override fun onSuccessProfileShared(trueProfile: TrueProfile) {
        Logger.a("Verified Successfully email: " + trueProfile.email)
        Logger.a("Verified Successfully lastName: " + trueProfile.lastName)
        Logger.a("Verified Successfully phoneNumber: " + trueProfile.phoneNumber)
        Logger.a("Verified Successfully companyName: " + trueProfile.companyName)
        Logger.a("Verified Successfully city: " + trueProfile.city)
        Logger.a("Verified Successfully countryCode: " + trueProfile.countryCode)
        Logger.a("Verified Successfully avatarUrl: " + trueProfile.avatarUrl)
        Logger.a("Verified Successfully url: " + trueProfile.url)
        // The profile is set on the activity before onTrueProfileVerified is called.
        activity.setTrueProfile(trueProfile)
        activity.onTrueProfileVerified()
    }
}
