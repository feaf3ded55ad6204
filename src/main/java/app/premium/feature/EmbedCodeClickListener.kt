/*
 * Opens PremiumFeatureActivity with PREMIUM_FEATURE_TYPE set to "EMBED_CODE" when the view is
 * clicked, then applies the screen transition from AppUtils.
 */
package app.premium.feature

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.premium.PremiumFeatureActivity
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity

class EmbedCodeClickListener(val activity: PremiumFeatureLandingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(activity, PremiumFeatureActivity::class.java)
        // The target activity reads this extra string, so it must match the key and value exactly.
        intent.putExtra("PREMIUM_FEATURE_TYPE", "EMBED_CODE")
        activity.startActivity(intent)
        AppUtils.applyTransition(activity, true)
    }

}
