/*
 * Opens the playing position filter dialog for BattingInsightsFragment. A click refreshes the
 * fragment's filters, packs the title, filter type, list and selected index into the dialog's
 * arguments, and shows the dialog with the fragment as its target.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.norvirex.fcl.R

class PlayingPositionFilterClickListener(private val fragment: BattingInsightsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {

        fragment.refreshPlayingPositionFilters()
        val fragment3 = InsightsFilterDialogFragment.newInstance()
        fragment3.setStyle(1, 0)
        val bundle = Bundle().apply {
            putString("dialog_title", fragment.getString(R.string.playing_position))
            putString("filterType", fragment.titleCaptionOne)
            // battingPositionFilters must be an ArrayList of Parcelable at runtime, and
            // wagonWheelIndex must be non-null, or the cast or the !! throws.
            putParcelableArrayList(
                "filter_data",
                fragment.battingPositionFilters as ArrayList<out Parcelable>
            )
            putInt(
                "selectedFilter",
                fragment.wagonWheelIndex!!
            )
        }
        fragment3.arguments = bundle
        fragment3.isCancelable = true
        fragment3.setTargetFragment(fragment, 0)
        fragment3.show(fragment.activity!!.supportFragmentManager, "fragment_alert")
    }
}
