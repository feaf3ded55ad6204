/*
 * Routes the go-pro click using three trial and pro flags. A trial user without pro gets the
 * popup, history opens when all three flags are 1, and any other combination does nothing.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt

class GoProClickListener2(
    private  val activity: GoProActivityKt
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.isTrialCheck == 1 && activity.proStatus == 0 && activity.isTrialPro == 0) {
            activity.showPopupDialog()
        } else if (activity.isTrialCheck == 1 && activity.proStatus == 1 && activity.isTrialPro == 1
        ) {
            activity.openInsightsHistory()
        }
    }
}
