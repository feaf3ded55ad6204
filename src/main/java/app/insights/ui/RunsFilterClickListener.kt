/*
 * Opens the type-of-runs filter dialog. It resets the fragment's filter state, then builds the
 * dialog's arguments from the fragment's filter type, filter data and selected filter, and shows
 * the dialog in the child fragment manager.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.norvirex.fcl.R

class RunsFilterClickListener(
    private  val fragment: AverageRunsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.clearFilterState()
        val dialog = InsightsFilterDialogFragment.newInstance()
        // style 1: dialog without title
        dialog.setStyle(1, 0)

        val args: Bundle? = Bundle()
        args?.putString("dialog_title", fragment.getString(R.string.type_of_runs))
        args?.putString("filterType", fragment.getFilterType())
        args?.putParcelableArrayList("filter_data", fragment.getFilterData() as ArrayList<out Parcelable>)
        // getSelectedFilter() must be non-null and getFilterData() must be an ArrayList, or
        // building the arguments throws.
        args?.putInt("selectedFilter", fragment.getSelectedFilter()!!)
        dialog.arguments = args
        dialog.isCancelable = true
        dialog.show(fragment.childFragmentManager, "fragment_alert")

    }
}
