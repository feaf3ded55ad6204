package app.insights.ui

import android.text.SpannableString
import android.view.View
import app.booking.ui.FilterDialogFragment

/**
 * <p>
 * Click listener that reports a cleared selection to the filter dialog's listener and dismisses the dialog
</p> *
 *
 * @param dialog object of filter dialog
 */
class SelectionClickListener(val dialog: FilterDialogFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // A cleared selection is reported as index 0 with "-1" for both ids, labelled with the
        // first option's text.
        val result = SpannableString(dialog.optionList[0])
        dialog.listener?.onResult(0, "-1", "-1", dialog.filterType, result)
        dialog.dialog!!.dismiss()
    }
}
