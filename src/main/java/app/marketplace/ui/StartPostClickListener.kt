/*
 * Click handler that starts a new market post. A logged-out user gets a login prompt. A user whose
 * country code is +91 is sent to the category screen, which replaces the current one. Any other
 * user sees a not-available snackbar.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.norvirex.marketplace.ActivityWhatsInMarketKt
import com.norvirex.norvirex.model.User
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.andrognito.flashbar.Flashbar

class StartPostClickListener(private val activity: ActivityWhatsInMarketKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (NorviRex.getInstance().isLoggedOut) {
            AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true)
        } else {
            val user: User = NorviRex.getInstance().getCurrentUser()
            // The comparison ignores case, and a null countryCode also fails it, which leads to
            // the snackbar.
            if (user.countryCode.equals("+91", ignoreCase = true)) {
                val intent = Intent(activity, ActivityChooseCategoryKt::class.java)
                activity.startActivity(intent)
                AppUtils.overrideTransition(activity, true)
                activity.finish()
            } else {
                AppUtils.showSnackBar(activity, Flashbar.Gravity.BOTTOM, 3000L, activity.getString(R.string.market_not_available_in_country_msg), "", 3, true, "", null, "", null)
            }
        }
    }
}
