/*
 * When run, shows the fragment's ad-posting tooltip on the layPostOptions layout; the anchor is
 * null if the fragment has no view.
 */
package app.marketplace.ui

import android.widget.LinearLayout
import com.norvirex.norvirex.R
import app.main.ui.marketplace.MarketPlaceFragment

class PostOptionsRunnable (private val fragment: MarketPlaceFragment) : Runnable {
    override fun run() {
        fragment.showAdPostTooltip(fragment.view?.findViewById<LinearLayout>(R.id.layPostOptions))
    }
}
