/*
 * Opens the extras filter dialog for the bowling comparison. It has the fragment prepare its
 * filters, then passes the title, the filter type, the extras filters and the selected index as
 * arguments. It shows the dialog through the fragment's child fragment manager.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

internal class ExtrasFilterClickListener(val fragment: BowlingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // This must run before extrasFilters is read, so the bundle gets the prepared list.
        fragment.prepareFilters()
        val newFragment = InsightsFilterDialogFragment.newInstance()
        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.extras))
        bundle.putString("filterType", fragment.extrasFilterType)
        bundle.putParcelableArrayList("filter_data", fragment.extrasFilters as ArrayList<out Parcelable>)
        // A null selectedExtrasIndex throws here, before the dialog is shown.
        bundle.putInt("selectedFilter", fragment.selectedExtrasIndex!!)
        newFragment.arguments = bundle
        newFragment.isCancelable = true
        newFragment.show(fragment.childFragmentManager, "fragment_alert")
    }
}
