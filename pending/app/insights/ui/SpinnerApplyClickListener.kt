/*
 * Applies the choice made in the filter dialog. It builds a label from the innings spinner and
 * adapters, then reports the spinner index, both adapters' selected ids, the title and the label
 * to the fragment's result listener. Finally it dismisses the dialog.
 */
package app.insights.ui

import android.text.SpannableString
import android.view.View
import com.norvirex.android.spinner.MaterialSpinner
import com.norvirex.norvirex.R
import com.norvirex.android.util.AppUtils

class SpinnerApplyClickListener(val fragment: FilterFragment2) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.let {
            // Spinner index 0 uses the first innings label as it is. Any other index replaces
            // selectedItems with the single bowling type at the adapter's selected player index,
            // using 0 when that adapter is null, and builds a span from it.
            val spanString = if (it.requireView().findViewById<MaterialSpinner>(R.id.spinnerInnings).selectedIndex == 0) {
                SpannableString(it.inningsLabels[0])
            } else {
                it.selectedItems.clear()
                it.selectedItems.add(it.bowlingTypeData[it.batsmanAAdapter?.selectedPlayerIndex ?: 0].name)
                AppUtils.getSpanText(it.activity, "", it.selectedItems)
            }
            // Missing adapters report empty ids. With no listener set nothing is reported, but the
            // dialog still closes.
            it.spanResultListener?.onResult(
                it.requireView().findViewById<MaterialSpinner>(R.id.spinnerInnings).selectedIndex,
                it.batsmanAAdapter?.selectedId ?: "",
                it.batsmanBAdapter?.selectedId ?: "",
                it.selectedTitle,
                spanString
            )
        }
        fragment.dialog!!.dismiss()
    }
}
