/*
 * Shows one row per category with its name, optional icon and a chip cloud of its subcategories.
 * Each holder gets a ChipSelectionListener, which writes chip taps into the category and
 * subcategory flags and into selectedCategoryMasterId. When a chip of a different category is
 * chosen, that listener calls deselectOtherCategories. selectionMode 1 limits each cloud to one
 * chip.
 */
package app.marketplace.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.chipcloud.ChipCloud
import com.norvirex.norvirex.marketplace.model.CategoryData
import com.norvirex.norvirex.marketplace.model.SubCategoryData
import com.norvirex.norvirex.model.Round
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList

class CategoryAdapter(val subCategoryListener: SubCategoryListener?, layoutResId: Int, data: ArrayList<CategoryData>, val selectionMode: Int)
    : BaseQuickAdapter<CategoryData, BaseViewHolder>(layoutResId, data) {

    private val selectedRounds = ArrayList<Round>()
    /**
     * -1 means no category has been picked yet, and ChipSelectionListener clears nothing while it
     * holds -1.
     */
    var selectedCategoryMasterId: Int = -1

    /** The adapter's context, used by [ChipSelectionListener]. */
    val context: Context?
        get() = mContext

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateDefViewHolder(parent, viewType)
        val chipCloud = viewHolder.getView<ChipCloud>(R.id.chipCloud)
        // Any selectionMode other than 1 leaves the cloud in its own default mode.
        if (selectionMode == 1) {
            chipCloud.setMode(ChipCloud.Mode.SINGLE)
        }
        chipCloud.setChipListener(ChipSelectionListener(this, viewHolder))
        return viewHolder
    }

    fun deselectOtherCategories(selectedCategoryMasterId: Int) {
        for (itemIndex in getData().indices) {
            // A category with a null id never matches, so it is always cleared with all its chips.
            // Each cleared category must have non-null subCategoryData or the loop throws.
            if (getData()[itemIndex].categoryMasterId == null || getData()[itemIndex].categoryMasterId != selectedCategoryMasterId) {
                getData()[itemIndex].isSelected = false
                for (subCategoryIndex in getData()[itemIndex].subCategoryData!!.indices) {
                    getData()[itemIndex].subCategoryData!![subCategoryIndex].isSelected = false
                }
            }
            // Every row is redrawn, the kept one included, so each chip cloud rebinds from the
            // updated flags.
            notifyItemChanged(itemIndex)
        }
    }


    override fun convert(helper: BaseViewHolder?, item: CategoryData?) {
        helper!!.setText(R.id.tvCategoryName, item!!.categoryName)
        val chipCloud = helper.getView<ChipCloud>(R.id.chipCloud)
        chipCloud.addChips(item.subCategoryData)

        if (!item.categoryPhoto.isNullOrEmpty()) {
            AppUtils.loadImage(mContext, item.categoryPhoto, helper.getView<View>(R.id.ivIcon) as ImageView, true, true, -1, false, null, "", "")
        }
        // Only the row at adapter position 1 outside mode 1 passes true. Every other row, and
        // every row in mode 1, passes false.
        if (selectionMode != 1 && helper.adapterPosition == 1) {
            helper.setGone(R.id.lnrDivider, true)
        } else {
            helper.setGone(R.id.lnrDivider, false)
        }
    }

    interface SubCategoryListener {
        fun onSubCategorySelected(subCategoryData: SubCategoryData)
        fun onSubCategoryDeselected(subCategoryData: SubCategoryData)
    }
}
