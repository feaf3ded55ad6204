/*
 * Opens PremiumFeatureActivity with PREMIUM_FEATURE_TYPE set to "YOUR_NEWS" on click, then applies
 * the AppUtils transition to the landing activity.
 */
package app.premium.feature

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.premium.PremiumFeatureActivity
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity

class YourNewsClickListener(val activity: PremiumFeatureLandingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, PremiumFeatureActivity::class.java)
        // This value must match the one PremiumFeatureActivity reads.
        intent.putExtra("PREMIUM_FEATURE_TYPE", "YOUR_NEWS")
        activity.startActivity(intent)
        AppUtils.applyTransition(activity, true)
    }

}
