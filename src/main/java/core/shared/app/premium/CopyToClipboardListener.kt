/*
 * On click, puts the text built by the payment details activity on the clipboard as a plain-text
 * clip labelled with the payment_details string, then shows the bank_details_copied toast through
 * AppUtils.
 */
package core.shared.app.premium

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.premium.PremiumFeaturePaymentDetailsActivity

/**
 * Copies the bank details shown on the payment details screen to the clipboard.
 */
class CopyToClipboardListener(private val activity: PremiumFeaturePaymentDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // setPrimaryClip replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.payment_details), activity.buildBankDetailsText()))
        AppUtils.showToast(activity, activity.getString(R.string.bank_details_copied), 1, false)
    }
}
