/*
 * Handles actions from a marketplace showcase tooltip. The language action hides the keyboard,
 * closes the tooltip and opens the location tooltip for the same view. An action equal to that
 * view's id only closes the tooltip.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import widget.popup.ItemActionListener
import app.main.ui.marketplace.MarketPlaceFragment

class ShowCaseDismissListener(private val fragment: MarketPlaceFragment, private val view: View) : ItemActionListener {
    override fun onItemAction(action: Int, itemView: View?) {
        when (action) {
            R.id.tvShowCaseLanguage -> {
                AppUtils.hideKeyboard(fragment.activity)
                fragment.dismissTooltip()
                fragment.invokeLocationTooltip(view)
            }

            // when checks branches in order, so if view.id equals tvShowCaseLanguage, the first
            // branch wins. Unmatched actions are ignored.
            view.id -> fragment.dismissTooltip()
        }

    }
}
