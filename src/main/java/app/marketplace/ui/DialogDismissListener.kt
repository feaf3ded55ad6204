/*
 * Closes the promo code fragment's dialog on click; a null dialog makes the !! throw.
 */
package app.marketplace.ui

import android.view.View

class DialogDismissListener(private val fragment: PromoCodeDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.dialog!!.dismiss()
    }

}
