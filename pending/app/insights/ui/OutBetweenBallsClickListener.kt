/*
 * Opens the out-between-balls filter dialog from the batting insights screen. The fragment
 * prepares its filter data first; then the title, filter type, style filters, graph data and two
 * current indexes are packed into the dialog's arguments. The fragment is registered as the
 * dialog's target fragment, and the dialog is shown through the activity's fragment manager.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.model.OutBetweenGraph
import com.norvirex.fcl.R

class OutBetweenBallsClickListener(private val fragment: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // This runs before any fragment field is read into the bundle.
        fragment.prepareFilterData()
        val dialog = FilterFragment2.newInstance()
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)

        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.out_between_balls))
        bundle.putString("filterType", fragment.titleCaptionThree)
        bundle.putParcelableArrayList("filter_data", fragment.playingStyleFilters as ArrayList<out Parcelable>)
        // outBetweenBallsGraphDataFilter, runsTypeIndex and outBetweenBallsIndex must all be
        // non-null by this click, or the !! operators throw.
        bundle.putParcelableArrayList("filter_data_list", fragment.battingInsights.outBetweenBallsGraphDataFilter!! as ArrayList<OutBetweenGraph>)
        bundle.putInt("selectedFilter", fragment.runsTypeIndex!!)
        bundle.putInt("selectedFilterBatId", fragment.outBetweenBallsIndex!!)
        bundle.putString("filterExtraNote", fragment.getString(R.string.info_msg_for_bowling_style))
        dialog.arguments = bundle

        dialog.isCancelable = true
        dialog.setTargetFragment(fragment, 0)
        // The fragment must still be attached to an activity here, or !! throws.
        dialog.show(fragment.activity!!.supportFragmentManager, "fragment_alert")
    }
}
