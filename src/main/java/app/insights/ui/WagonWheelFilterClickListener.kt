/*
 * Opens the wagon-wheel filter dialog from the face-off screen. Filter data is prepared first,
 * then passed with the title, filter type and selected filter in the dialog's arguments. The
 * dialog is shown as a cancelable child of the fragment.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

class WagonWheelFilterClickListener(val fragment: FaceOffFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Called first, so the bundle below reads filterData and selectedFilter as they stand
        // after preparation.
        fragment.prepareFilterData()
        val filterDialog = InsightsFilterDialogFragment.newInstance()
        filterDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.title_wagon_wheel))
        bundle.putString("filterType", fragment.filterType)
        // The cast throws if filterData is not an ArrayList.
        bundle.putParcelableArrayList("filter_data", fragment.filterData as ArrayList<out Parcelable>)
        bundle.putInt("selectedFilter", fragment.selectedFilter)
        filterDialog.arguments = bundle
        filterDialog.isCancelable = true
        val ft = fragment.childFragmentManager
        filterDialog.show(ft, "fragment_alert")
    }
}
