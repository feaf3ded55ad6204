/*
 * Opens PremiumFeatureActivity with PREMIUM_FEATURE_TYPE set to "LIVE_STREAMING" on click. The
 * transition is applied after startActivity.
 */
package app.premium.feature

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.premium.PremiumFeatureActivity
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity

class LiveStreamingClickListener(val activity: PremiumFeatureLandingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, PremiumFeatureActivity::class.java)
        // The same extra key is used by every landing-page listener; only this value differs.
        intent.putExtra("PREMIUM_FEATURE_TYPE", "LIVE_STREAMING")
        activity.startActivity(intent)
        AppUtils.applyTransition(activity, true)
    }

}
