/*
 * Opens Account Kit's phone login screen set to return an access token. The country code 91 is
 * preset, and SMS receiving and phone-state reading are enabled. The result returns to the sign-up
 * activity.
 */
package app.award.listeners

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.login.SignUpActivityNew
import com.facebook.accountkit.ui.AccountKitActivity
import com.facebook.accountkit.ui.AccountKitConfiguration
import com.facebook.accountkit.ui.LoginType

class SignUpPhoneVerifyClickListener(private val activity: SignUpActivityNew) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, AccountKitActivity::class.java)
        val configurationBuilder = AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE,
                AccountKitActivity.ResponseType.TOKEN)
        configurationBuilder.setDefaultCountryCode("91")
        configurationBuilder.setReceiveSMS(true)
        configurationBuilder.setReadPhoneStateEnabled(true)
        // The built configuration goes into the intent as an extra under key AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION.
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build())
        // The result arrives in the activity under activity.requestCode, so its result handling
        // must check for that same value.
        activity.startActivityForResult(intent, activity.requestCode)
    }
}
