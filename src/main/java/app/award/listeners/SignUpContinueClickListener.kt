/*
 * Decides where the sign-up flow goes when Continue is tapped. It either shows a city-selection
 * dialog over the sign-up activity or replaces the activity with the next screen. When it
 * navigates, it applies a transition, starts the chosen activity and finishes sign-up.
 */
package app.award.listeners

import androidx.fragment.app.DialogFragment
import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.MainActivity
import com.norvirex.norvirex.login.CitySelectionFragment
import com.norvirex.norvirex.login.SignUpActivityNew
import com.norvirex.norvirex.newsfeed.NewsFeedActivity
import com.norvirex.norvirex.tournament.AssociationMainActivity

class SignUpContinueClickListener(private val activity: SignUpActivityNew) : View.OnClickListener {
    override fun onClick(v: View?) {
        val preferenceHelper = PrefsHelper.getPrefsHelper(activity, PrefKeys.PREF_NAME)
        // The preferences helper is asserted non-null. The dialog opens only when pref_city_id
        // reads 0 and the literal comparison also holds. Otherwise the else branch navigates.
        if (preferenceHelper!!.getInt("pref_city_id") == 0 && "1".equals("0", true)) {
            val ft = activity.supportFragmentManager
            val citySelectionFragment = CitySelectionFragment.newInstance()
            citySelectionFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            citySelectionFragment.show(ft, "fragment_alert")
        } else {
            AppUtils.applyTransition(activity, true)
            // These nested literal comparisons choose the target among AssociationMainActivity,
            // MainActivity and NewsFeedActivity.
            if ("1".equals("1", true)) {
                if ("1".equals("1", true)) {
                    activity.intent = Intent(activity, AssociationMainActivity::class.java)
                } else {
                    activity.intent = Intent(activity, MainActivity::class.java)
                }
            } else {
                activity.intent = Intent(activity, NewsFeedActivity::class.java)
            }
            // The new intent overwrites activity.intent before it is started. finish() then closes
            // sign-up, so Back does not return to it.
            activity.startActivity(activity.intent)
            activity.finish()
        }
    }
}
