/*
 * Opens InsightsFilterDialogFragment for PlayerWagonWheelFragment. It passes the title, filter
 * type, filter list and current selection as arguments. The wagon wheel fragment is set as target
 * fragment with request code 0.
 */
package app.scorecard.listeners

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.insights.ui.InsightsFilterDialogFragment
import com.norvirex.fcl.R

class FilterDialogClickListener(val fragment: PlayerWagonWheelFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        val fm: FragmentManager = fragment.activity!!.supportFragmentManager

        // Create and show the dialog.
        val newFragment: DialogFragment = InsightsFilterDialogFragment.newInstance()

        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val args = Bundle()
        // The title is bowlers when isBatting is set, otherwise batsmen.
        args.putString(
            "dialog_title",
            fragment.getString(if (fragment.isBatting) R.string.bowlers else R.string.batsmen)
        )
        args.putString(
            "filterType",
            fragment.filterTag
        )
        // putParcelableArrayList requires listOfFilter to be an ArrayList of Parcelable items.
        args.putParcelableArrayList("filter_data", fragment.listOfFilter)
        args.putInt(
            "selectedFilter",
            fragment.selectedFilter
        )

        newFragment.setArguments(args)
        newFragment.setCancelable(true)
        newFragment.setTargetFragment(fragment, 0)

        // Shown on the activity's fragment manager under the tag fragment_alert.
        newFragment.show(fm, "fragment_alert")

    }


}
