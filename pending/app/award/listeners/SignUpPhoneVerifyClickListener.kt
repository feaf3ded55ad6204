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
        val configurationBuilder = AccountKitConfiguration.a_2(LoginType.PHONE,
                AccountKitActivity.a_2.TOKEN)
        configurationBuilder.a("91")
        configurationBuilder.a(true)
        configurationBuilder.b(true)
        // The built configuration goes into the intent as an extra under key AccountKitActivity.a.
        intent.putExtra(AccountKitActivity.a, configurationBuilder.a())
        // The result comes back under activity.requestCode, which the activity's result handling
        // must match.
        activity.startActivityForResult(intent, activity.requestCode)
    }
}
