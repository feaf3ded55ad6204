/*
 * Action-tap handler for the draft snackbar from SellerPaymentCallback: dismisses the bar, then
 * finishes that callback's activity with RESULT_OK and is_ad_draft set to true.
 */
package app.marketplace.ui

import android.app.Activity
import android.content.Intent
import com.andrognito.flashbar.Flashbar

class AdDraftConfirmListener(private val parent: SellerPaymentCallback) : Flashbar.OnActionTapListener {

    override fun onActionTapped(bar: Flashbar) {
        bar.dismiss()
        val intent = Intent()
        intent.putExtra("is_ad_draft", true)
        parent.activity.setResult(Activity.RESULT_OK, intent)
        parent.activity.finish()
    }
}
