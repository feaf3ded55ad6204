/*
 * Switches the plan choice to monthly by selecting monthly and deselecting yearly on the activity.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt

class GoProClickListener7(private val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(it: View?) {
        activity.selectMonthly()
        activity.deselectYearly()
    }
}
