/*
 * Forwards any click on the attached view to owner.handleClick.
 */
package app.insights.ui

import android.view.View

class ForwardingClickListener(private val owner: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.handleClick()
    }
}
