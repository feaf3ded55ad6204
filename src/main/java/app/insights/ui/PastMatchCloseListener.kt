/*
 * Closes the past-match insight screen by finishing its activity on any click.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.PastMatchInsightActivityKT

class PastMatchCloseListener(private val activity: PastMatchInsightActivityKT) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }

}
