/*
 * Opens the type-of-runs filter dialog for the average-runs fragment after refreshing its filters.
 * It passes the title, filter type, filter list and current selection as arguments.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

class RunsTypeClickListener(private val fragment: AverageRunsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        AverageRunsFragment.prepareFilters(fragment)
        val alertDialog = InsightsFilterDialogFragment.newInstance()
        alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val args = Bundle()
        args.putString("dialog_title", fragment.getString(R.string.type_of_runs))
        args.putString("filterType", fragment.filterType())
        args.putParcelableArrayList("filter_data", AverageRunsFragment.filterData(fragment) as ArrayList<out Parcelable>)
        args.putInt("selectedFilter", AverageRunsFragment.selectedFilter(fragment)!!)
        alertDialog.setArguments(args)
        alertDialog.setCancelable(true)
        // Shown on the fragment's child fragment manager with no target fragment set, unlike the
        // bowling-position listener.
        alertDialog.show(fragment.childFragmentManager, "fragment_alert")
    }

}
