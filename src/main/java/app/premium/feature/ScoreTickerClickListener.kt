/*
 * Opens PremiumFeatureActivity with PREMIUM_FEATURE_TYPE set to "SCORE_TICKER" on click, then
 * applies the AppUtils transition to the landing activity.
 */
package app.premium.feature

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.premium.PremiumFeatureActivity
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity

class ScoreTickerClickListener(val activity: PremiumFeatureLandingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, PremiumFeatureActivity::class.java)
        // Value and key must match what PremiumFeatureActivity reads.
        intent.putExtra("PREMIUM_FEATURE_TYPE", "SCORE_TICKER")
        activity.startActivity(intent)
        AppUtils.applyTransition(activity, true)
    }

}
