/*
 * A click listener that launches ContactUsActivity from the landing activity it holds, then passes
 * that same activity to AppUtils.overrideTransition with true.
 */
package core.shared.app.premium

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.ContactUsActivity
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity

/**
 * Opens the contact screen from the premium features landing page.
 */
class ContactClickListener(private val activity: PremiumFeatureLandingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is ignored; only the held activity is used.
        activity.startActivity(Intent(activity, ContactUsActivity::class.java))
        AppUtils.overrideTransition(activity, true)
    }
}
