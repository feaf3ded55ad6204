/*
 * Opens the runs-type filter dialog for bowling insights. The fragment first prepares its run
 * filters. Then an InsightsFilterDialogFragment is built whose argument bundle carries the title,
 * filter type, filter list, selected index and an extra note. The dialog is shown with the bowling
 * fragment set as its target fragment.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.fcl.R

class BowlingRunsFilterClickListener(private val fragment: BowlingInsightsFragment) :
    View.OnClickListener {


    override fun onClick(v: View?) {
        // Runs before the filter list and the selected filter are read into the bundle.
        BowlingInsightsFragment.prepareRunsFilter(fragment)
        val filterDialog = InsightsFilterDialogFragment.newInstance()
        filterDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val args = Bundle()
        args.putString("dialog_title", fragment.getString(R.string.type_of_runs))
        args.putString("filterType", fragment.getFilterType())
        args.putParcelableArrayList(
            "filter_data",
            BowlingInsightsFragment.getRunTypeFilters(fragment) as ArrayList<out Parcelable>
        )
        // getSelectedFilter must not return null here, or the !! throws.
        args.putInt("selectedFilter", BowlingInsightsFragment.getSelectedFilter(fragment)!!)
        args.putString("filterExtraNote", fragment.getString(R.string.info_msg_for_lhb_rhb))
        filterDialog.arguments = args
        filterDialog.isCancelable = true
        filterDialog.setTargetFragment(fragment, 0)
        // The fragment must be attached to an activity, or activity!! throws.
        filterDialog.show(fragment.activity!!.supportFragmentManager, "fragment_alert")

    }

}
