/*
 * Opens the wagon wheel filter dialog when a view is clicked. The fragment's prepareFilters runs
 * first, so the filter type, the filter data and the selected filter are read after it has run.
 * They then go to the dialog as bundle arguments.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R
import app.booking.ui.FilterDialogFragment

class WagonWheelFilterClickListener2(val fragment: BattingComparisonFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.prepareFilters();
        val fragmentDialog = FilterDialogFragment.newInstance();
        fragmentDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        val args2 = Bundle();
        args2.putString("dialog_title", fragment.getString(R.string.title_wagon_wheel));
        args2.putString("filterType", fragment.filterType);
        // This cast throws at runtime if filterData is not an ArrayList.
        args2.putParcelableArrayList("filter_data", fragment.filterData as ArrayList<out Parcelable>);
        args2.putInt("selectedFilter", fragment.selectedFilter);
        fragmentDialog.arguments = args2;
        fragmentDialog.isCancelable = true;
        // The dialog is attached to the fragment's child fragment manager under the tag
        // "fragment_alert".
        fragmentDialog.show(fragment.childFragmentManager, "fragment_alert");
    }
}
