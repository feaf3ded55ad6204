/*
 * Closes the bonus point dialog when its cancel button is tapped, by dismissing the dialog of the
 * fragment it was given.
 */
package app.scorecard.listeners

import android.view.View

class BonusPointCancelListener(
    val fragment: BonusPointDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dialog!!.dismiss()
    }
}
