/*
 * Click handler that prepares the fragment's filters and opens a cancelable filter dialog titled
 * for type of runs. It passes the filter type, filter options and current selection to the dialog
 * as arguments.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.norvirex.fcl.R

class TypeOfRunsFilterClickListener(private val fragment: BowlingComparisonFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        // Called before the bundle is filled, and the bundle then reads filterData and
        // selectedFilter.
        fragment.prepareFilters()

        val newFragment: InsightsFilterDialogFragment = InsightsFilterDialogFragment.newInstance()
        newFragment.setStyle(1, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.type_of_runs))
        bundle.putString("filterType", fragment.filterType)
        bundle.putParcelableArrayList("filter_data", fragment.filterData as ArrayList<out Parcelable>)
        // selectedFilter must be non-null here.
        bundle.putInt("selectedFilter", fragment.selectedFilter!!)
        newFragment.arguments = bundle
        newFragment.isCancelable = true
        val fm = fragment.childFragmentManager
        newFragment.show(fm, "fragment_alert")
    }

}
