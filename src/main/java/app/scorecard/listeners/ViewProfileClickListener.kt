/*
 * Click listener that passes every click to the fragment's openPlayerProfile, ignoring the clicked
 * view.
 */
package app.scorecard.listeners

import android.view.View

class ViewProfileClickListener(private val fragment: PlayerHeadToHeadFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openPlayerProfile()
    }
}
