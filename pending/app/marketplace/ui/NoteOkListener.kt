package app.marketplace.ui

import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import d.d.a.b_2
import app.main.ui.marketplace.MarketPlaceFragment

class NoteOkListener(private val fragment: MarketPlaceFragment) : b_2.e_2 {
    override fun a(bar: b_2) {
        bar.b()
        // Records under "pref_kay_market_ad_note" that the note's OK action was taken.
        PrefsHelper.getPrefs(fragment.activity, PrefKeys.PREFS_NAME)!!
            .put("pref_kay_market_ad_note", true)
    }

}
