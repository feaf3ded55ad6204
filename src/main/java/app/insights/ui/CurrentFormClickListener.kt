/*
 * Shares the current-form card of the average runs fragment. It clears share-all and share mode,
 * sets the card as the view to share, takes the help text and name from the lastMatches graph
 * config, then shares.
 */
package app.insights.ui

import android.view.View

import androidx.cardview.widget.CardView

import com.norvirex.norvirex.R

class CurrentFormClickListener(val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.setShareAll(false)
        fragment.isShareMode = false
        fragment.setShareView(fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm)!!)
        fragment.shareText = fragment.lastMatches!!.graphConfig!!.helpText
        fragment.shareTitle = fragment.lastMatches!!.graphConfig!!.name
        fragment.shareInsight()
        fragment.afterShare()
    }
}
