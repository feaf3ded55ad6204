/*
 * Handles a tap on the wagon wheel filter control by opening an InsightsDialogFragment2 dialog
 * over the batting insights screen. It calls owner.prepareWagonWheelFilter first, then copies the
 * owner's title, both filter lists and the current tab and filter selections into a Bundle. It
 * then sets owner as the target fragment and shows the dialog through the activity's support
 * fragment manager.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

class WagonWheelFilterClick(val owner: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.prepareWagonWheelFilter()
        val fragment = InsightsDialogFragment2.newInstance(
        )

        fragment.setStyle(
            DialogFragment.STYLE_NO_TITLE,
            0
        )
        val args = Bundle()
        args.putString("dialog_title", owner.getString(R.string.title_wagon_wheel))
        args.putString("filterType", owner.titleCaptionSeven)
        // Each list is cast to ArrayList<out Parcelable>, so the owner must hold ArrayList
        // instances and wagonWheelData must be non-null.
        args.putParcelableArrayList(
            "filter_data",
            owner. playingStyleFilters as ArrayList<out Parcelable>
        )
        args.putParcelableArrayList(
            "filter_data_list",
            owner. battingInsights.wagonWheelData!! as ArrayList<out Parcelable>
        )
        args.putInt("selectedFilter", owner.selectedTabIndex)
        // wagonWheelFilterIndex must be non-null here, or the !! throws before the dialog is
        // shown.
        args.putInt("selectedFilterBatId", owner.wagonWheelFilterIndex!!)
        fragment.arguments = args
        fragment.isCancelable = true
        // With owner as target fragment and request code 0, the dialog can reach back to owner.
        fragment.setTargetFragment(owner, 0)
        fragment.show(owner.activity!!.supportFragmentManager, "fragment_alert")
    }

}
