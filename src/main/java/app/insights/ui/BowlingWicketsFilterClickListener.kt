/*
 * Opens the insights filter dialog for a BowlingInsightsFragment, passing the title, filter type,
 * filter data and current selection as arguments, with the fragment set as the dialog's target.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.fcl.R

class BowlingWicketsFilterClickListener(private val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Filters are cleared before the fragment's filter state is read into the bundle.
        fragment.clearFilters()
        val filterDialog = InsightsFilterDialogFragment.newInstance()
        filterDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle=Bundle()
        bundle.putString("dialog_title",fragment.getString(R.string.type_of_runs))
        bundle.putString("filterType",fragment.getFilterType())
        // The cast requires getFilterData() to return an ArrayList of Parcelable items, otherwise
        // it throws.
        bundle.putParcelableArrayList("filter_data",fragment.getFilterData() as ArrayList<out Parcelable>)
        // getSelectedFilter() must be non-null here.
        bundle.putInt("selectedFilter",fragment.getSelectedFilter()!!)
        filterDialog.arguments=bundle
        filterDialog.isCancelable=true
        // Request code 0 marks the result the dialog sends back to this fragment.
        filterDialog.setTargetFragment(fragment,0)
        filterDialog.show(fragment.activity!!.supportFragmentManager,"fragment_alert")
    }
}
