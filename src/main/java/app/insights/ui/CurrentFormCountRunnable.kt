/*
 * Posted task that mirrors a count onto the activity's count label: zero hides the label, and any
 * other value (for example 5, or -1) shows it as text.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.CurrentFormViewAllActivity

class CurrentFormCountRunnable(private val activity: CurrentFormViewAllActivity, private val count: Int) : Runnable {

    override fun run() {
        if (count == 0) {
            activity.countTextView?.visibility = View.GONE
        } else {
            activity.countTextView?.visibility = View.VISIBLE
            activity.countTextView?.text = count.toString()
        }
    }

}
