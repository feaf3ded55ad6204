package app.marketplace.ui

import android.view.View
import app.main.ui.marketplace.MarketPlaceFragment

/**
 * Listener that forwards clicks to [MarketPlaceFragment.onLocationClicked].
 *
 * @param fragment [MarketPlaceFragment]
 */
class FragmentActionClickListener(private val fragment: MarketPlaceFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // All handling is in the fragment, and the clicked view is ignored.
        fragment.onLocationClicked()
    }

}
