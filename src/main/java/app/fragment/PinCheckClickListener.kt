/*
 * Chooses between first-time PIN setup and contact confirmation. Setup opens only when the user is
 * not logged out, no PIN is set, the first-PIN flag is unset and the intent did not request PIN
 * setting. Writing that flag sends later clicks to the confirmation dialog.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper

class PinCheckClickListener(val activity: UserProfileActivityKt) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!NorviRex.getInstance().isLoggedOut() && !PrefsHelper.getPrefs(activity, PrefKeys.APP_PREFS)!!.getBoolean("pref_is_set_pin", false) && !PrefsHelper.getPrefs(activity, PrefKeys.APP_PREFS)!!.getBoolean("key_fist_pin", false) && !activity.intent.getBooleanExtra("is_set_pin", false)) {
            PrefsHelper.getPrefs(activity, PrefKeys.APP_PREFS)!!.putBoolean("key_fist_pin", true)
            activity.openSetPinScreen()
        } else {
            activity.showConfirmContactDialog(NorviRex.getInstance().currentUser!!.mobile, NorviRex.getInstance().currentUser!!.countryCode)
        }
    }
}
