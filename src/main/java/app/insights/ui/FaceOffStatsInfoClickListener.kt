/*
 * Clears both selection flags and targets the face-off card. It copies help text and name from the
 * statistics graph config, then calls loadData before reload. A null statistics or graphConfig
 * throws.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

class FaceOffStatsInfoClickListener(private val host: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        host.selected = false
        host.selectedFlag = false
        host.rootView = host.requireView().findViewById<CardView>(R.id.cardFaceOff)
        host.helpText = host.statistics!!.graphConfig!!.helpText
        host.title = host.statistics!!.graphConfig!!.name
        host.loadData()
        host.reload()
    }
}
