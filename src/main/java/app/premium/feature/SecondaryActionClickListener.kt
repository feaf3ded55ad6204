/*
 * A click hands off to the activity's openContactUs.
 */
package app.premium.feature

import android.view.View
import com.norvirex.norvirex.premium.PremiumFeatureActivity

class SecondaryActionClickListener(val activity: PremiumFeatureActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openContactUs()
    }

}
