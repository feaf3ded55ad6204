/*
 * Click listener that passes every click to the fragment's openInsights, ignoring the clicked
 * view.
 */
package app.scorecard.listeners

import android.view.View

class InsightsClickListener(private val fragment: PlayerHeadToHeadFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openInsights()
    }
}
