/*
 * On any spinner selection, resets the owner's selected position to -1, then reports a filter
 * change; the chosen item is ignored.
 */
package app.insights.ui

import com.norvirex.android.spinner.MaterialSpinner

class FilterSpinnerListener<T>(private val owner: FilterFragment2) : MaterialSpinner.OnItemSelectedListener<Any> {
    override fun onItemSelected(view: MaterialSpinner?, position: Int, id: Long, item: Any?) {
        owner.setSelectedPosition(-1)
        owner.notifyFilterChanged()
    }
}
