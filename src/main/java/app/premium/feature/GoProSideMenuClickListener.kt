/*
 * Clicking the view calls the landing activity's openProPage with "SIDE_MENU_GO_PRO" and "player".
 */
package app.premium.feature

import android.view.View
import com.norvirex.norvirex.premium.PremiumFeatureLandingActivity

class GoProSideMenuClickListener(val activity: PremiumFeatureLandingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openProPage("SIDE_MENU_GO_PRO","player")
    }

}
