/*
 * On click, it marks the rtlScanTag layout as the payment activity's shareView and turns on
 * saveMode. It then updates the share icons with false and checks storage permission.
 */
package app.premium.feature

import android.view.View
import android.widget.RelativeLayout
import com.norvirex.norvirex.R
import com.norvirex.norvirex.premium.PremiumFeaturePaymentDetailsActivity

class PaymentShareClickListener(val activity: PremiumFeaturePaymentDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.shareView = activity.findViewById<RelativeLayout>(R.id.rtlScanTag)
        activity.saveMode = true

        activity.updateShareIcons(false)

        // Both fields are set before this call.
        activity.checkStoragePermission()
    }

}
