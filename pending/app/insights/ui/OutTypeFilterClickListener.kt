/*
 * Opens the out-type filter dialog for the batting insights screen. On click it first has the
 * fragment prepare its filters, then puts the title, the filter type, the current filters, the
 * out-type graph data and two selected indexes into the dialog's arguments. It shows the dialog
 * with the fragment set as its target fragment.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.model.OutTypeGraph
import com.norvirex.fcl.R

internal class OutTypeFilterClickListener(val fragment: BattingInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // This runs before playingStyleFilters is read, so the bundle gets the list this call sets
        // up.
        fragment.prepareOutTypeFilters()
        val newFragment = OutTypeFilterDialogFragment.newInstance()
        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.out_type))
        bundle.putString("filterType", fragment.titleCaptionFour)
        bundle.putParcelableArrayList("filter_data", fragment.playingStyleFilters as ArrayList<out Parcelable>)

        // The !! throws if the graph data is null, and then no dialog is shown.
        bundle.putParcelableArrayList(
            "filter_data_list",
            fragment.battingInsights.getOutTypeGraphData()!! as ArrayList<OutTypeGraph>
        )
        // A null index throws here, before show is reached.
        bundle.putInt("selectedFilter", fragment.getLastMatchesIndex()!!)
        bundle.putInt("selectedFilterBatId", fragment.getTypeOfRunsIndex()!!)
        bundle.putString("filterExtraNote", fragment.getString(R.string.info_msg_for_bowling_style))
        newFragment.setArguments(bundle)
        newFragment.setCancelable(true)
        newFragment.setTargetFragment(fragment, 0)
        newFragment.show(fragment.activity!!.supportFragmentManager, "fragment_alert")
    }
}
