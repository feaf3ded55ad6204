/*
 * Prepares a share of the Paytm QR section: the share text comes from a string resource and the
 * scan tag layout becomes the view to share; save mode is switched off, the share icons are
 * updated, then storage permission is checked.
 */
package app.premium.feature

import android.view.View
import android.widget.RelativeLayout
import com.norvirex.norvirex.premium.PremiumFeaturePaymentDetailsActivity
import com.norvirex.fcl.R

class PaytmQrShareListener(private val activity: PremiumFeaturePaymentDetailsActivity) : View.OnClickListener {


    override fun onClick(view: View?) {
        activity.shareLink = activity.getString(R.string.share_paytm_qr)
        activity.shareView = activity.findViewById<RelativeLayout>(com.norvirex.norvirex.R.id.rtlScanTag)
        activity.saveMode = false
        activity.updateShareIcons(false)
        activity.checkStoragePermission()
    }

}
