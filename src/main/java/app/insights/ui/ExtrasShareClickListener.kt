/*
 * Shares the extras card of the average-runs fragment. It clears the selected flag on the fragment
 * and through setSelectedFlag, then expands the card. It copies the extras config's help text and
 * name into the share and title text, then refreshes and shares the extras graph.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.norvirex.R

internal class ExtrasShareClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment!!.setSelected(false)
        setSelectedFlag(fragment,false)

        val layout = fragment.findCachedViewById(R.id.cardExtras) as CardView

        fragment!!.expandCard(layout)
        setShareText(fragment,fragment.extrasGraphData!!.graphConfig!!.helpText)
        setTitleText(fragment,fragment.extrasGraphData!!.graphConfig!!.name)


        fragment.refreshExtras()
        fragment.shareExtras()
    }


}
