/*
 * Opens the "what's in market" screen from the marketplace fragment and applies the app's forward
 * activity transition.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.marketplace.ActivityWhatsInMarketKt
import app.main.ui.marketplace.MarketPlaceFragment

/**
 * Listener that opens [ActivityWhatsInMarketKt] from [MarketPlaceFragment].
 *
 * @param fragment [MarketPlaceFragment]
 */
class FragmentWhatsInMarketListener(private val fragment: MarketPlaceFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Started with startActivity rather than for a result, so nothing is returned to the
        // fragment when that screen closes.
        fragment.startActivity(Intent(fragment.activity, ActivityWhatsInMarketKt::class.java))
        AppUtils.applyActivityTransition(fragment.activity, true)
    }

}
