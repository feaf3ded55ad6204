/*
 * Advances the marketplace showcase tooltips. The language action hides the keyboard and the
 * current tooltip, then shows the ad-post tooltip for the view. The view's own id closes the
 * tooltip and shows location help, while btnNext and btnSkip only close it.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import widget.popup.ItemActionListener
import app.main.ui.marketplace.MarketPlaceFragment

class ShowCaseTargetListener(private val fragment: MarketPlaceFragment, private val view: View) : ItemActionListener {
    override fun onItemAction(action: Int, itemView: View?) {
        when (action) {
            R.id.tvShowCaseLanguage -> {
                AppUtils.hideKeyboard(fragment.activity)
                // Hides the tooltip instead of dismissing it. This requires tooltip to be
                // non-null, because the !! operator throws otherwise.
                fragment.tooltip!!.hide()
                fragment.invokeAdPostTooltip(view)
            }

            // Branches are tried in order, so a view whose id matches an earlier or later constant
            // follows the first matching branch.
            view.id -> {
                fragment.dismissTooltip()
                fragment.showLocationHelp()
            }

            R.id.btnNext -> {
                fragment.dismissTooltip()
            }

            R.id.btnSkip -> fragment.dismissTooltip()
        }

    }
}
