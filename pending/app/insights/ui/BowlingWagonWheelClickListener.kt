/*
 * Opens a filter dialog for the bowling wagon wheel when clicked. It first has the owning fragment
 * prepare its filters. It then packs the fragment's current filter list, its wagon wheel rows and
 * the selected indices into the dialog's arguments. isBatsman is set to false, and the owning
 * fragment is made the dialog's target.
 */
package app.insights.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.fcl.R

class BowlingWagonWheelClickListener(private val fragment: BowlingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Runs before the bundle is built, because the lines below read filterData, insights and
        // the selected filter index with !!, and any of them being null throws.
        fragment.prepareFilters()
        val filterFragment = FilterFragment2.newInstance()
        filterFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.title_wagon_wheel))
        bundle.putString("filterType", fragment.filterType)

        bundle.putParcelableArrayList("filter_data", fragment.filterData!!)
        bundle.putParcelableArrayList("filter_data_list", fragment.insights!!.wagonWheelData!!)
        bundle.putInt("selectedFilter", fragment.getSelectedFilterIndex()!!)
        // The selected batsman is passed as an index into the filter list rather than as an id, so
        // it is looked up through the fragment.
        bundle.putInt("selectedFilterBatId", fragment.getFilterIndexForBatsman(fragment.selectedBatsmanId))
        bundle.putBoolean("isBatsman", false)

        filterFragment.arguments = bundle
        filterFragment.isCancelable = true
        // The target is set with request code 0 so the dialog can reach the owning fragment
        // through targetFragment.
        filterFragment.setTargetFragment(fragment, 0)

        filterFragment.show(fragment.activity!!.supportFragmentManager, "fragment_alert")
    }
}
