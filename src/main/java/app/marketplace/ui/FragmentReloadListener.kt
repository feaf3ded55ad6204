package app.marketplace.ui

import android.view.View
import app.main.ui.marketplace.MarketPlaceFragment

/**
 * Listener that reloads the seller profile of [MarketPlaceFragment].
 *
 * @param fragment [MarketPlaceFragment]
 */
class FragmentReloadListener(private val fragment: MarketPlaceFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Reloads on every click, with no login or seller-id check.
        fragment.invokeSellerProfile()
    }

}
