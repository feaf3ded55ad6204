/*
 * Opens the runs-type filter dialog from the batting insights screen. It calls runS on the
 * fragment before reading anything. It then passes the title, caption, filter list, current index
 * and a bowling-style note to InsightsFilterDialogFragment in its arguments Bundle, and sets the
 * batting fragment as the dialog's target fragment.
 */
package app.insights.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

/*
 *  Filters dialog
 */
internal class BowlingStyleFilterClickListener(private val fragment: BattingInsightsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.runS()
        val newFragment = InsightsFilterDialogFragment.newInstance()
        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val args = Bundle()
        args.putString("dialog_title", fragment.getString(R.string.type_of_runs))
        args.putString("filterType", fragment.titleCaptionSix)
        args.putParcelableArrayList("filter_data", fragment.outTypeFilters)
        // limitIndex must be non-null by this point, or the !! throws before the dialog exists.
        args.putInt("selectedFilter", fragment.limitIndex!!)
        args.putString(
            "filterExtraNote",
            fragment.getString(R.string.info_msg_for_bowling_style)
        )
        newFragment.arguments = args
        newFragment.isCancelable = true
        newFragment.setTargetFragment(fragment, 0)
        newFragment.show(fragment.activity!!.supportFragmentManager, "fragment_alert")
    }
}
