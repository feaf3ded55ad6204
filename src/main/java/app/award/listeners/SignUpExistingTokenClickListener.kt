package app.award.listeners

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.login.SignUpActivity
import com.norvirex.norvirex.login.SignUpActivityNew
import com.facebook.accountkit.AccountKit

class SignUpExistingTokenClickListener(private val activity: SignUpActivityNew) : View.OnClickListener {
    override fun onClick(it: View?) {
        val accessToken = AccountKit.getCurrentAccessToken()
        // If AccountKit.getCurrentAccessToken() yields a token, sign in with it. Otherwise open SignUpActivity and finish
        // this activity.
        if (accessToken != null)
            activity.signInWithAccountKit(accessToken)
        else {
            val intent = Intent(activity, SignUpActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
