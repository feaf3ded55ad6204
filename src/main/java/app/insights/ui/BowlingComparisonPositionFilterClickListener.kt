/*
 * Opens the bowling-position filter dialog for the bowling comparison screen after the fragment
 * prepares its filter list. The dialog receives the title, filter key, list and current index as
 * arguments.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

class BowlingComparisonPositionFilterClickListener(private val fragment: BowlingComparisonFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.prepareFilterData()
        val dialog = InsightsFilterDialogFragment.newInstance()
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)

        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.bowling_position))
        bundle.putString("filterType", fragment.filterKey)
        bundle.putParcelableArrayList("filter_data", fragment.filterList as ArrayList<out Parcelable>)
        // selectedFilterIndex must be set by now, or !! throws.
        bundle.putInt("selectedFilter", fragment.selectedFilterIndex!!)
        dialog.arguments = bundle

        dialog.isCancelable = true
        // Shown through the fragment's child manager, so the dialog is attached to that fragment
        // rather than to the activity.
        dialog.show(fragment.childFragmentManager, "fragment_alert")
    }
}
