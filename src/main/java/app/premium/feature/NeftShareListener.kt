/*
 * Prepares a share of the bank transfer details: the share text is a heading string, a newline,
 * then the activity's bank details text, and the bank details layout becomes the view to share.
 */
package app.premium.feature

import android.view.View
import android.widget.RelativeLayout
import com.norvirex.norvirex.premium.PremiumFeaturePaymentDetailsActivity
import com.norvirex.fcl.R

class NeftShareListener(private val activity: PremiumFeaturePaymentDetailsActivity) : View.OnClickListener {


    override fun onClick(view: View?) {
        activity.shareLink = activity.getString(R.string.share_neft_details) + "\n " + activity.buildBankDetailsText()
        activity.shareView = activity.findViewById<RelativeLayout>(com.norvirex.norvirex.R.id.rtlBankDetails)
        activity.saveMode = false
        activity.updateShareIcons(false)
        // Runs last, after every share field above is set.
        activity.checkStoragePermission()
    }

}
