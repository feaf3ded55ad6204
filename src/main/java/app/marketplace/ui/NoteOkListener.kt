/*
 * When the Flashbar's action is tapped, this dismisses the bar and stores true under
 * "pref_kay_market_ad_note" in the app's preferences.
 */
package app.marketplace.ui

import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.andrognito.flashbar.Flashbar
import app.main.ui.marketplace.MarketPlaceFragment

class NoteOkListener(private val fragment: MarketPlaceFragment) : Flashbar.OnActionTapListener {
    override fun onActionTapped(bar: Flashbar) {
        bar.dismiss()
        // The bar is dismissed before the write, so it closes even if getPrefs returns null and
        // the assertion throws.
        PrefsHelper.getPrefs(fragment.activity, PrefKeys.PREFS_NAME)!!
            .put("pref_kay_market_ad_note", true)
    }

}
