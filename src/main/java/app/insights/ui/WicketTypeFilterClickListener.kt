/*
 * On click, prepares the tournament fragment's filters and opens the insights filter dialog for
 * wicket type. The dialog arguments carry the title, filter type, options, selected index and an
 * extra note.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

class WicketTypeFilterClickListener(private val fragment: TournamentInsightsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.prepareFilters()

        val filterDialog = InsightsFilterDialogFragment.newInstance().apply {
            setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        }

        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.type_of_wicket))
        bundle.putString("filterType", fragment.filterType)
        bundle.putParcelableArrayList("filter_data", fragment.getFilterData() as ArrayList<out Parcelable>)
        // Throws if selectedFilterIndex is still null at this point.
        bundle.putInt("selectedFilter", fragment.selectedFilterIndex!!)
        bundle.putString("filterExtraNote", fragment.getString(R.string.info_msg_for_lhb_rhb))

        filterDialog.apply {
            arguments = bundle
            isCancelable = true
        }

        // Shown through the child fragment manager, so the dialog belongs to the fragment rather
        // than the activity.
        filterDialog.show(fragment.childFragmentManager, "fragment_alert")
    }
}
