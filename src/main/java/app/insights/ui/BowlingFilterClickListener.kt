/*
 * Opens the insights filter dialog from the bowling insights fragment. It first calls
 * allFilterApplied, then builds a new dialog and packs the title, filter type, filter list and
 * selected index into its arguments. It shows the dialog with this fragment set as its target.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.fcl.R

class BowlingFilterClickListener(private val fragment: BowlingInsightsFragment): View.OnClickListener {
    override fun onClick(v: View) {
        fragment.allFilterApplied()
        val filterDialog = InsightsFilterDialogFragment.newInstance()
        // 1 = DialogFragment.STYLE_NO_TITLE
        filterDialog.setStyle(1, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.batting_position_wise_wickets))
        bundle.putString("filterType", fragment.filterType)
        // This cast throws ClassCastException unless filterData is an ArrayList, and Bundle needs
        // its items to be Parcelable.
        bundle.putParcelableArrayList("filter_data", fragment.filterData as ArrayList<out Parcelable>)
        bundle.putInt("selectedFilter", fragment.selectedFilter)
        filterDialog.arguments = bundle
        filterDialog.isCancelable = true
        // The target with request code 0 lets the dialog reach this fragment through
        // getTargetFragment.
        filterDialog.setTargetFragment(fragment, 0)
        // `activity!!` throws if the fragment is detached when the click arrives.
        filterDialog.show(fragment.activity!!.supportFragmentManager, "fragment_alert")
    }
}
