/*
 * On any click, calls the batting fragment's setSelected(true) and then reloadData(), in that
 * order.
 */
package app.insights.ui

import android.view.View

class ResetOnClickListener(private val fragment: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.setSelected(true)
        fragment.reloadData()
    }
}
