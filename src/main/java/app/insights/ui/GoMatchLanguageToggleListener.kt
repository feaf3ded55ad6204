/*
 * Toggles the insights language between Hindi and English on click, unless the payment status
 * layout is visible, in which case it only shows a not-applicable toast.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.GoMatchInsightActivityKt

class GoMatchLanguageToggleListener(
    private val activity: GoMatchInsightActivityKt
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.findViewById<View>(R.id.layoutPaymentStatus).visibility == View.VISIBLE) {
            AppUtils.showToast(activity, activity.getString(R.string.not_applicable), 1, true)
            return
        }
        // insightsBought holds the toggle state: false switches to "hn" and sets the label to
        // offer English, while true switches back to "en".
        if (!activity.insightsBought) {
            activity.insightsBought = true
            activity.hindiView!!.text = activity.getString(R.string.english)
            activity.fetchWhatsIncluded("hn")
        } else {
            activity.insightsBought = false
            activity.hindiView!!.text = activity.getString(R.string.hindi)
            activity.fetchWhatsIncluded("en")
        }
    }
}
