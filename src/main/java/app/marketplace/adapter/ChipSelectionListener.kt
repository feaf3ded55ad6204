/*
 * Turns chip taps in one category row into changes on CategoryAdapter's data. It updates the
 * selection flags and the adapter's current category id, and it reports each change to the
 * SubCategoryListener.
 */
package app.marketplace.adapter

import android.app.Activity
import app.common.listener.ChipSelectionCallback
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import com.andrognito.flashbar.Flashbar.Gravity
import com.chad.library.adapter.base.BaseViewHolder

class ChipSelectionListener(val adapter: CategoryAdapter, val viewHolder: BaseViewHolder) :
    ChipSelectionCallback {
    override fun onChipSelected(index: Int) {
        // The row is read when the tap happens, from the holder's current position, because one
        // listener serves whatever row the holder is bound to.
        val subCategoryData = adapter.getData()[viewHolder.adapterPosition].subCategoryData!!
        subCategoryData[index].isSelected = true
        adapter.getData()[viewHolder.adapterPosition].isSelected = true
        val categoryMasterId = adapter.getData()[viewHolder.adapterPosition].categoryMasterId
        val previousCategoryMasterId = adapter.selectedCategoryMasterId
        // A null categoryMasterId throws here, after both flags above are already set.
        adapter.selectedCategoryMasterId = categoryMasterId!!
        // A chip of another category clears the selection of the other categories
        if (previousCategoryMasterId != -1 && previousCategoryMasterId != categoryMasterId) {
            adapter.deselectOtherCategories(categoryMasterId)
        }
        adapter.subCategoryListener?.onSubCategorySelected(subCategoryData[index])
    }

    override fun onChipDeselected(index: Int) {
        val subCategoryData = adapter.getData()[viewHolder.adapterPosition].subCategoryData!!
        // Only the chip's flag is cleared. The category's isSelected and selectedCategoryMasterId
        // stay as they were.
        subCategoryData[index].isSelected = false
        adapter.subCategoryListener?.onSubCategoryDeselected(subCategoryData[index])
    }

    override fun onSelectionLimitReached() {
        // selectionMode is put into the message as the limit. The adapter's context must be an
        // Activity for the cast.
        AppUtils.showSnackbar(adapter.context as Activity, Gravity.BOTTOM, 3000L, "", adapter.context!!.getString(R.string.categories_selection_limit, adapter.selectionMode.toString()), 3, true, "", null, "", null)
    }
}
