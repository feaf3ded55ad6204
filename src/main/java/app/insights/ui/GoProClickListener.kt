/*
 * On click, switches the plan choice to yearly: it deselects monthly first, then selects yearly.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt

internal class GoProClickListener(val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.deselectMonthly()
        activity.selectYearly()
    }
}
