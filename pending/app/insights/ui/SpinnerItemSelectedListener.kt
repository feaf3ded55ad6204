/*
 * Forwards each MaterialSpinner selection to FilterDialogFragment.refreshFilter for the owning
 * dialog, ignoring position, id and item.
 */
package app.insights.ui

import com.norvirex.android.spinner.MaterialSpinner
import app.booking.ui.FilterDialogFragment

class SpinnerItemSelectedListener<T>(val owner: FilterDialogFragment) : MaterialSpinner.OnItemSelectedListener<Any> {
    override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: Any?) {
        FilterDialogFragment.refreshFilter(owner)
    }
}
