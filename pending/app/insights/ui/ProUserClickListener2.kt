/*
 * Opens the pro user page for the held activity whenever the bound view is clicked.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.ProUserActivityKt

class ProUserClickListener2(private val activity: ProUserActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ProUserActivityKt.openProUserPage(activity)
    }
}
