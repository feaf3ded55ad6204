package app.award.listeners

import com.norvirex.norvirex.login.SignUpActivityNew
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.orhanobut.logger.Logger

class TrueCallbackHandler(private val activity: SignUpActivityNew) : ITrueCallback {
    /**
     * On failure only the error type goes to Logger.d, and the activity is not told.
     */
    override fun onFailureProfileShared(trueError: TrueError) {
        Logger.d("onFailureProfileShared: " + trueError.errorType)
    }

    /**
     * Nothing beyond the Logger.d call happens when an OTP is required.
     */
    override fun onOtpRequired() {
        Logger.d("onOtpRequired: ")
    }

    override fun onSuccessProfileShared(trueProfile: TrueProfile) {
        Logger.d("Verified Successfully email: " + trueProfile.email)
        Logger.d("Verified Successfully lastName: " + trueProfile.lastName)
        Logger.d("Verified Successfully phoneNumber: " + trueProfile.phoneNumber)
        Logger.d("Verified Successfully companyName: " + trueProfile.companyName)
        Logger.d("Verified Successfully city: " + trueProfile.city)
        Logger.d("Verified Successfully countryCode: " + trueProfile.countryCode)
        Logger.d("Verified Successfully avatarUrl: " + trueProfile.avatarUrl)
        Logger.d("Verified Successfully url: " + trueProfile.url)
        // The profile is set on the activity before signInWithTruecaller is called.
        activity.trueProfile = trueProfile
        activity.signInWithTruecaller()
    }
}
