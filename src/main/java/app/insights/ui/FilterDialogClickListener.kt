/*
 * Opens the insights filter dialog for a TeamInsightsFragment. prepareFilters runs first, so
 * whatever it sets up is in place before the filter type, data and selection are read into the
 * arguments bundle. The fragment becomes the dialog's target to receive the chosen filter.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

class FilterDialogClickListener(private val fragment: TeamInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.prepareFilters()

        val editBowlerDialogFragment = InsightsFilterDialogFragment.newInstance()
        editBowlerDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.type_of_runs_given))
        bundle.putString("filterType", fragment.getFilterType())
        bundle.putParcelableArrayList("filter_data", fragment.getFilterData() as ArrayList<out Parcelable>)
        // The !! throws if getSelectedFilter returns null, so a selection must exist before the
        // click.
        bundle.putInt("selectedFilter", fragment.getSelectedFilter()!!)
        bundle.putString("filterExtraNote", fragment.getString(R.string.info_msg_for_lhb_rhb))
        editBowlerDialogFragment.arguments = bundle
        editBowlerDialogFragment.isCancelable = true
        editBowlerDialogFragment.setTargetFragment(fragment, 0)
        // The !! throws if the fragment has no activity.
        editBowlerDialogFragment.show(fragment.activity!!.supportFragmentManager, "fragment_alert")
    }
}
