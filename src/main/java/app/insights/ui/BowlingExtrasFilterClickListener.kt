/*
 * Opens the extras filter dialog for the bowling insights screen. It clears the fragment's current
 * filters, then puts the title, filter type, filter options, selected index and a note into the
 * dialog's arguments. It shows the dialog with the fragment as its target, so the chosen filter
 * can return to that fragment.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.fcl.R

class BowlingExtrasFilterClickListener(
    private val fragment: BowlingInsightsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.resetFilters()
        val dialogFragment = InsightsFilterDialogFragment.newInstance()
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.extras))
        bundle.putString("filterType", fragment.filterType)
        bundle.putParcelableArrayList("filter_data", fragment.getFilterData as ArrayList<out Parcelable>)
        // The selected filter must be non-null; a null value throws here, before the dialog is
        // shown.
        bundle.putInt("selectedFilter", fragment.getSelectedFilter!!)
        bundle.putString("filterExtraNote", fragment.getString(R.string.info_msg_for_lhb_rhb))
        dialogFragment.arguments = bundle
        dialogFragment.isCancelable = true
        dialogFragment.setTargetFragment(fragment, 0)
        dialogFragment.show(
            fragment.activity!!.supportFragmentManager,
            "fragment_alert"
        )
    }
}
