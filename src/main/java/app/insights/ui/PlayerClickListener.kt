/*
 * Forwards a click to FieldingComparisonFragment.handlePlayerClick with the selected id and
 * current player's pkPlayerId, both required non-null.
 */
package app.insights.ui

import android.view.View

class PlayerClickListener(private val selector: FieldingComparisonFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        FieldingComparisonFragment.handlePlayerClick(
            selector,
            FieldingComparisonFragment.getSelectedId(selector)!!,
            selector.player!!.pkPlayerId
        )
    }
}
