/*
 * Handles taps on the wagon wheel and wicket types controls inside a tournament highlight player
 * row. Each looks up the player at the tapped position through
 * TournamentInsightsFragment.getHighlightPlayers and passes it, with its itemTypeName, to the
 * fragment's matching show method; whole-row taps and other child views do nothing.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.model.HighlightsPlayerData
import com.norvirex.fcl.R

class HighlightsPlayerClickListener(private val fragment: TournamentInsightsFragment) : com.chad.library.adapter.base.listener.OnItemClickListener() {
    override fun onSimpleItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) { }

    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Both view and the highlight player list are force-unwrapped, so a null either way
        // throws.
        when (view!!.id) {
            R.id.ivTopPlayerWagonWheel, R.id.tvTopPlayerWagonWheel -> {
                fragment.showWagonWheelFor(TournamentInsightsFragment.getHighlightPlayers(fragment)!![position], TournamentInsightsFragment.getHighlightPlayers(fragment)!![position].itemTypeName)
            }

            R.id.ivTopPlayerTypesOfWickets, R.id.tvTopPlayerTypesOfWickets -> {
                fragment.showWicketTypesFor(TournamentInsightsFragment.getHighlightPlayers(fragment)!![position], TournamentInsightsFragment.getHighlightPlayers(fragment)!![position].itemTypeName)
            }

        }
    }
}
