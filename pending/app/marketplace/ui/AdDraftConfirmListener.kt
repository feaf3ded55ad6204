package app.marketplace.ui

import android.app.Activity
import android.content.Intent
import d.d.a.b

class AdDraftConfirmListener(private val parent: SellerPaymentCallback) : b.e {

    /**
     * On confirm, the caller gets RESULT_OK with is_ad_draft set to true.
     */
    override fun a(bar: b) {
        bar.b()
        val intent = Intent()
        intent.putExtra("is_ad_draft", true)
        parent.activity.setResult(Activity.RESULT_OK, intent)
        parent.activity.finish()
    }
}
