/*
 * Confirm handler for InsightsFilterDialogFragment. For some dialog titles it only closes the
 * dialog; for any other title it resets the filter to 0, reports that to the listener if one is
 * set, then closes.
 */
package app.insights.ui

import android.view.View
import com.norvirex.fcl.R

class ExtrasConfirmListener(val owner: InsightsFilterDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Titles are matched, ignoring case, against the wide ball, no ball and logout strings.
        if (owner.dialogTitle.equals(owner.getString(R.string.wide_ball), true)
            || owner.dialogTitle.equals(owner.getString(R.string.no_ball), true)
            || owner.dialogTitle.equals(owner.getString(R.string.logout_title), true)
        ) {
            owner.dialog!!.dismiss()
        } else {
            owner.selectedFilter = 0
            if (owner.filterListener != null)
                owner.filterListener!!.onResult(
                    owner.selectedFilter,
                    owner.filterType
                )
            owner.dialog!!.dismiss()
        }
    }
}
