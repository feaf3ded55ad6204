package app.marketplace.ui

import app.common.util.PrefKeys
import app.common.util.PrefsHelper
import d.d.a.b_2

class NoteOkListener(private val fragment: MarketPlaceFragment) : b_2.e_2 {
    override fun a(bar: b_2) {
        bar.b()
        // Records under "pref_kay_market_ad_note" that the note's OK action was taken.
        PrefsHelper.getPrefs(fragment.activity, PrefKeys.PREFS_NAME)!!
            .put("pref_kay_market_ad_note", true)
    }

}
