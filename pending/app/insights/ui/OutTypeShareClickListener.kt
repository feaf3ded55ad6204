/*
 * On click, aims the presenter at the out-type card, copies that graph's share text and name into
 * it, then loads and shares the graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class OutTypeShareClickListener(private val presenter: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.setSelected(false)
        presenter.setSelectedFlag = false
        presenter.rootView = presenter.requireView().findViewById<CardView>(R.id.cardOutType)
        // Throws NullPointerException if outTypeGraphConfig() returns null.
        presenter.setShareText =
            presenter.battingInsights.insightsGraphConfigKt.outTypeGraphConfig()!!.shareText
        presenter.setShotsLabel = presenter.battingInsights.insightsGraphConfigKt.outTypeGraphConfig()!!.name

        presenter.runInsightsLoad()
        presenter.shareGraph()
    }
}
