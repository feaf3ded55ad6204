/*
 * Click handler that fully expands the app bar of InsightsHistoryActivityKt and then refreshes the
 * history shown there.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.InsightsHistoryActivityKt
import com.google.android.material.appbar.AppBarLayout

class ExpandAppBarListener(val owner: InsightsHistoryActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(true)
        InsightsHistoryActivityKt.refreshHistory(owner)
    }
}
