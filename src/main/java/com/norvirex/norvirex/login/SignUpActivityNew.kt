/*
 * Handles sign-up and sign-in, where the sign-up button, an Account Kit result, a Truecaller
 * profile and the metadata request each hand work to a callback class built with this activity.
 * Account Kit results come back through onActivityResult and go on to signInWithAccountKit, while
 * signInWithTruecaller posts trueProfile. fetchMetadata creates the shared progressDialog, and
 * startMetadataAndSignIn later passes it to onSignInSuccess after starting MetaDataIntentService.
 * onSignInSuccess dismisses that dialog, then sends new users to ProfileActivity and everyone else
 * to the next screen with the task cleared.
 */
package com.norvirex.norvirex.login

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.crashlytics.android.Crashlytics
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.MainActivity
import com.norvirex.norvirex.MetaDataIntentService
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.norvirex.norvirex.tournament.AssociationMainActivity
import com.facebook.accountkit.AccessToken
import com.facebook.accountkit.AccountKitLoginResult
import com.google.gson.JsonObject
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TrueSDK
import com.truecaller.android.sdk.TrueSdkScope
import com.norvirex.android.util.AppUtils
import app.award.listeners.AccountVerifiedCallback
import app.award.listeners.SignUpPhoneVerifyClickListener
import app.award.listeners.SignUpExistingTokenClickListener
import app.award.listeners.SignUpContinueClickListener
import app.award.listeners.TrueCallbackHandler
import app.award.listeners.SignUpNewMasterDataSyncCallback
import app.award.listeners.SignUpNewSignInCallback
import app.award.listeners.SignUpNewVerifyOtpCallback
import app.ui.handlers.AnalyticsHelper
import com.facebook.accountkit.AccountKit
import app.logging.Logger
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_sign_up_new.*

class SignUpActivityNew : BaseActivity() {

    // Sent to the server by signInWithTruecaller and passed to ProfileActivity as trueCallerData.
    // Nothing in this class assigns it.
    var trueProfile: TrueProfile? = null
    // Created once by fetchMetadata and read back through getProgressDialog. signInWithFacebook
    // and signInWithTruecaller use their own local loaders instead.
    private var progressDialog: ProgressDialog? = null
    // Private, so callbacks change it through setNewUser. onSignInSuccess reads it to choose
    // between ProfileActivity and the main flow.
    private var isNewUser = false
    var isCampaignStart = false
    // Only results arriving with this code, 99 by default, are handled in onActivityResult.
    var requestCode = 99
    // These two strings are only forwarded as extras to ProfileActivity for new users.
    var phoneNumber = ""
    var countryCode = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            // Reads the AccountKitLoginResult from the result extras, with data and extras
            // asserted non-null.
            val loginResult = data!!.extras!!.getParcelable<Parcelable>(AccountKitLoginResult.RESULT_KEY) as AccountKitLoginResult
            var toastMessage = ""
            // An error takes precedence over cancellation, which takes precedence over success.
            // Only a success that carries an access token goes on to signInWithAccountKit.
            if (loginResult.error != null) {
                toastMessage = loginResult.error!!.errorType.message
            } else if (loginResult.wasCancelled()) {
                toastMessage = "Login Cancelled"
            } else {
                if (loginResult.accessToken != null) {
                    toastMessage = "Success:" + loginResult.accessToken!!.accountId
                    val token = loginResult.accessToken!!

                    signInWithAccountKit(token)
                }
            }
            // The message is only logged, never shown to the user.
            Logger.log(toastMessage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.getInstance(this)
        // Crashlytics is set up through Fabric before the layout is inflated.
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_sign_up_new)

        // The no-internet layout starts hidden and is shown only when the device is offline, and
        // the buttons are wired either way.
        layoutNoInternet.visibility = View.GONE
        initTrueSdk()
        if (!AppUtils.isOnline(this)) {
            showNoInternetView(com.norvirex.fcl.R.id.layoutNoInternet, R.id.layoutSignUp)
        }

        btnSignUp.setOnClickListener(SignUpPhoneVerifyClickListener(this))
        tvSignIn.setOnClickListener(SignUpExistingTokenClickListener(this))
        btnSkip.setOnClickListener(SignUpContinueClickListener(this))
        try {
            AnalyticsHelper.getInstance(this).logEventWithParams("Login_Screen")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTrueSdk() {
        // Build switch: Truecaller init runs only when both values match
        if (("1".equals("0", true))) {
            TrueSDK.init(TrueSdkScope.Builder(this, trueSdkCallback)
                    .consentMode(4)
                    .consentTitleOption(0)
                    .footerType(2)
                    .build())
            if (TrueSDK.getInstance().isUsable) {
                TrueSDK.getInstance().getUserProfile(this) //if usable get profile
            }
        }
    }
    // Property initializers run when the activity is constructed, so this handler exists before
    // onCreate calls initTrueSdk.
    private val trueSdkCallback = TrueCallbackHandler(this)


    fun signInWithAccountKit(token: AccessToken) {
        AccountKit.getCurrentAccount(AccountVerifiedCallback(this, token))
    }

    fun signInWithFacebook(params: JsonObject?) {
        val progressDialog = AppUtils.showLoader(this, true)
        // The loader is local and handed only to SignUpNewVerifyOtpCallback, so the progressDialog
        // field is left untouched.
        ApiCallManager.enqueue("sign_in", NorviRex.apiClient.signinWithFBAccountKit(AppUtils.getRequestHeader(this), params), SignUpNewVerifyOtpCallback(this, progressDialog))
    }

    fun fetchMetadata(mobileNumber: String?, dateOfBirth: Long?, loginDate: Long?, lastMetadataSyncDate: Long?, loginBy: String?) {
        // Once a dialog exists or the activity is finishing, repeat calls neither open a second
        // dialog nor reset appManager again, but the request is still enqueued every time. If
        // showProgress throws, the field stays null and the next call tries again.
        if (progressDialog == null && !isFinishing) {
            try {
                progressDialog = AppUtils.showProgress(this, getString(R.string.loadin_country_data), false)
            } catch (ignore: Exception) {
            }

            NorviRex.getInstance().appManager.reset()
        }
        // The request callback receives the phone number, the last sync date and the login source,
        // while the remaining arguments go only to the API call.
        ApiCallManager.enqueue("get_metadata", NorviRex.apiClient.metadata(mobileNumber, dateOfBirth, loginDate, lastMetadataSyncDate, 2000, loginBy), SignUpNewMasterDataSyncCallback(this, mobileNumber, lastMetadataSyncDate, loginBy))
    }

    fun startMetadataAndSignIn() {
        val serviceIntent = Intent(this@SignUpActivityNew, MetaDataIntentService::class.java)
        // The service starts before navigation, and onSignInSuccess then dismisses the dialog that
        // fetchMetadata opened, if there is one.
        startService(serviceIntent)

        onSignInSuccess(progressDialog)
    }
    fun signInWithTruecaller() {
        val progressDialog = AppUtils.showLoader(this, true)
        val apiMap = AppUtils.getRequestHeader(this)
        ApiCallManager.enqueue("sign_in", NorviRex.apiClient.signinTruecaller(apiMap, trueProfile), SignUpNewSignInCallback(this, progressDialog))
    }

    fun onSignInSuccess(progressDialog: ProgressDialog?) {

        AppUtils.dismissProgress(progressDialog)
        // New users go to ProfileActivity with their phone number, country code, Truecaller
        // profile and campaign flag. The clear-task flags remove this activity without an explicit
        // finish.
        if (isNewUser) {
            val intentProfile = Intent(this, ProfileActivity::class.java)
            intentProfile.putExtra("phone_no", phoneNumber)
            intentProfile.putExtra("country_code", countryCode)
            intentProfile.putExtra("trueCallerData", trueProfile)
            intentProfile.putExtra("new_user", isNewUser)
            intentProfile.putExtra("is_campaign_start", isCampaignStart)
            intentProfile.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intentProfile)
        } else {
            try {
                AnalyticsHelper.getInstance(this).logEventWithParams("login", "item_name", "True_Caller", "value", "true")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Both comparisons match, so as written the intent opens AssociationMainActivity.
            val i = if ("1".equals("1", true)) {
                if ("1".equals("1", true))
                    Intent(this@SignUpActivityNew, AssociationMainActivity::class.java)
                else
                    Intent(this@SignUpActivityNew, MainActivity::class.java)
            } else {
                Intent(this@SignUpActivityNew, NewsFeedActivity::class.java)
            }

            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // Existing users get is_set_pin set to true, and this activity is also finished
            // explicitly.
            i.putExtra("is_set_pin", true)
            startActivity(i)
            finish()
        }
    }

    companion object {
        // Static forms the sign-in callbacks call.
        @JvmStatic fun setNewUser(a: SignUpActivityNew, value: Boolean) { a.isNewUser = value }
        @JvmStatic fun isNewUser(a: SignUpActivityNew): Boolean = a.isNewUser
        @JvmStatic fun setCampaignStart(a: SignUpActivityNew, value: Boolean) { a.isCampaignStart = value }
        @JvmStatic fun getProgressDialog(a: SignUpActivityNew): ProgressDialog? = a.progressDialog
        @JvmStatic fun onSignInSuccess(a: SignUpActivityNew, progressDialog: ProgressDialog?) = a.onSignInSuccess(progressDialog)
        /**
         * The existing-user entry point the callbacks use maps to startMetadataAndSignIn.
         */
        @JvmStatic fun showExistingUserFlow(a: SignUpActivityNew) = a.startMetadataAndSignIn()
        @JvmStatic fun fetchMetadata(a: SignUpActivityNew, mobileNumber: String?, dateOfBirth: Long?, loginDate: Long?, lastMetadataSyncDate: Long?, loginBy: String?) =
                a.fetchMetadata(mobileNumber, dateOfBirth, loginDate, lastMetadataSyncDate, loginBy)
    }
}
