/*
 * Opens the wagon wheel filter dialog for BowlingComparisonFragment, passing the fixed filter type
 * "filterWagonWheel", the fragment's wagonWheelFilters list and its selectedFilterIndex.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.norvirex.fcl.R

class BowlingComparisonWagonWheelFilterClickListener(private val fragment: BowlingComparisonFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {

        // Runs before wagonWheelFilters is read, so the dialog gets the list in whatever state
        // this call leaves it.
        fragment.refreshWagonWheelFilters()
        val filtersWagonWheelFragment = InsightsFilterDialogFragment.newInstance()
        filtersWagonWheelFragment.setStyle(1, 0)
        val bundle = Bundle().apply {
            putString("dialog_title", fragment.getString(R.string.title_wagon_wheel))
            putString("filterType", "filterWagonWheel")
            putParcelableArrayList(
                "filter_data",
                fragment.wagonWheelFilters as ArrayList<out Parcelable>
            )
            putInt("selectedFilter", fragment.selectedFilterIndex)
        }
        filtersWagonWheelFragment.arguments = bundle
        filtersWagonWheelFragment.isCancelable = true
        // Shown through childFragmentManager, so the dialog is a child of this fragment rather
        // than of the activity.
        filtersWagonWheelFragment.show(
            fragment.childFragmentManager,
            "fragment_alert"
        )
    }
}
