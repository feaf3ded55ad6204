/*
 * Opens the runs-type filter dialog for the batting comparison screen after prepareFilters has
 * run, passing the title, filter type, filter list and selected index in a Bundle.
 */
package app.insights.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

/**
 * Open Filter Dialog
 */
internal class BattingComparisonTypeOfRunsFilterClickListener(private val fragment: BattingComparisonFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.prepareFilters()
        val newFragment = InsightsFilterDialogFragment.newInstance()
        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val args = Bundle()
        args.putString("dialog_title", fragment.getString(R.string.type_of_runs))
        args.putString("filterType", fragment.filterType())
        args.putParcelableArrayList("filter_data", fragment.filterData())
        // selectedFilterIndex must not return null, or the !! throws before the dialog is shown.
        args.putInt("selectedFilter", fragment.selectedFilterIndex()!!)
        newFragment.arguments = args
        newFragment.isCancelable = true
        // The child fragment manager attaches the dialog to this fragment, not to the activity.
        newFragment.show(fragment.childFragmentManager, "fragment_alert")
    }
}
