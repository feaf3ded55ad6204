/*
 * Opens a filter dialog for out-between-runs when a view is clicked. It first calls
 * prepareOutBetweenFilter on the batting insights fragment, then fills a Bundle with the title,
 * the filter type, two filter lists and two selected indexes, and shows the dialog with that
 * fragment as its target.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

internal class OutBetweenFilterClickListener(private val fragment: BattingInsightsFragment?) : View.OnClickListener {
    override fun onClick(v: View) {
        // This runs before the Bundle is filled, so any state it sets is in place when the filter
        // lists and indexes are read below.
        fragment!!.prepareOutBetweenFilter()
        val filterDialog = InsightsDialogFragment2.newInstance()!!
        filterDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val args = Bundle()
        args.putString("dialog_title", fragment!!.getString(R.string.out_between_runs))
        args.putString("filterType", fragment!!.getTitleCaptionTwo())
        args.putParcelableArrayList("filter_data", getPlayingStyleFilters(fragment) as ArrayList<out Parcelable>)
        args.putParcelableArrayList("filter_data_list", fragment!!.battingInsights.outBetweenGraphDataFilter!! as ArrayList<out Parcelable>)
        // Both index lookups are unwrapped with !!, so a null result throws before the dialog is
        // shown.
        args.putInt("selectedFilter", getOutBetweenIndex(fragment)!!)
        args.putInt("selectedFilterBatId", getBattingPositionIndex(fragment) !!)
        args.putString("filterExtraNote", fragment!!.getString(R.string.info_msg_for_bowling_style))
        filterDialog.arguments = args
        filterDialog.isCancelable = true
        // Request code 0 with the fragment as target lets the dialog reach it through
        // getTargetFragment.
        filterDialog.setTargetFragment(fragment, 0)
        filterDialog.show(fragment!!.activity!!.supportFragmentManager, "fragment_alert")
    }
}
