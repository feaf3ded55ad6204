/*
 * Opens the bowling-position filter dialog from the bowling insights fragment. It refreshes the
 * fragment's filters, packs the title, filter type, filter list and current selection into the
 * dialog's arguments, and shows the dialog as cancelable.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.fcl.R

class BowlingPositionClickListener(private val fragment: BowlingInsightsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Runs first so that filterData and selectedFilter return the freshly prepared values.
        BowlingInsightsFragment.prepareFilters(fragment)
        val alertDialog = InsightsFilterDialogFragment.newInstance()
        alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val args = Bundle()
        args.putString("dialog_title", fragment.getString(R.string.bowling_position))
        args.putString("filterType", fragment.filterType())
        // The cast requires the filter list to be an ArrayList of Parcelable items.
        args.putParcelableArrayList("filter_data", BowlingInsightsFragment.filterData(fragment) as ArrayList<out Parcelable>)
        args.putInt("selectedFilter", BowlingInsightsFragment.selectedFilter(fragment)!!)
        alertDialog.setArguments(args)
        alertDialog.setCancelable(true)
        // Makes this fragment reachable from the dialog via getTargetFragment, because the dialog
        // goes on the activity's fragment manager rather than a child one; a detached fragment
        // makes the next line throw.
        alertDialog.setTargetFragment(fragment, 0)
        alertDialog.show(fragment.activity!!.supportFragmentManager, "fragment_alert")
    }
}
