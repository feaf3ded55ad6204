/*
 * On a click, starts the badges activity from the user profile activity, runs the start animation
 * and records the side-menu badges analytics event.
 */
package app.fragment

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.badges.BadgesActivity
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper

class BadgesMenuClickListener(private val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, BadgesActivity::class.java)
        activity.startActivity(intent)
        AppUtils.animateActivityStart(activity,true)
        // Logging comes last and sits in its own try, so a failing analytics call only prints its
        // exception.
        try {
                AnalyticsHelper.getInstance(activity).logEventWithParams("Side_menu_badges")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
