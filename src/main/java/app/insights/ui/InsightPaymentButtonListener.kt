/*
 * One button serves two states, told apart only by its current label. When it reads the
 * my_insights string (case ignored), the activity finishes with RESULT_OK. Any other label hides
 * the payment-status layout and shows the payment layout again.
 */
package app.insights.ui

import android.app.Activity
import android.view.View
import com.norvirex.android.view.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.InsightPaymentActivity

class InsightPaymentButtonListener(private val activity: InsightPaymentActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val btnAction = activity.findCachedViewById(R.id.btnAction) as Button
        val btnText = btnAction.text.toString()
        if (btnText.equals(activity.getString(com.norvirex.fcl.R.string.my_insights), ignoreCase = true)) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            // Back to payment view
            activity.findCachedViewById(R.id.layoutPaymentStatus)!!.visibility = View.GONE
            activity.findCachedViewById(R.id.lnrPayment)!!.visibility = View.VISIBLE
        }
    }
}
