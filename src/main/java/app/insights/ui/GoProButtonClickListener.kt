/*
 * Handles the main button on GoProActivityKt, where the button's label picks the action. When it
 * reads the my_insights text, the user is sent to insights; otherwise the payment section replaces
 * the payment status panel.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.norvirex.android.view.Button
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.model.User
import com.norvirex.android.util.AppUtils

class GoProButtonClickListener(private val activity: GoProActivityKt) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Open Insights
        val btnAction: Button = activity.findViewById(R.id.btnAction)
        if (btnAction.text.toString().equals(
                activity.getString(com.norvirex.fcl.R.string.my_insights),
                ignoreCase = true
            )
        ) {
            // Check valid device id
            val user: User? = NorviRex.getInstance().currentUser
            // Only a logged-in user whose isValidDevice equals 1 gets PlayerInsighsActivity with
            // their userId and has insights marked shown; any other user opens nothing.
            if (user != null && user.isValidDevice == 1) {
                val insightIntent = Intent(activity, PlayerInsighsActivity::class.java)
                insightIntent.putExtra("playerId", user.userId)
                activity.startActivity(insightIntent)
                AppUtils.setInsightsShown(activity, true)
            }
            // Finishes the activity in both cases of this branch, then returns before the payment
            // views are touched.
            activity.finish()
            return
        }
        val layoutPaymentStatus = activity.findViewById<View>(R.id.layoutPaymentStatus)
        layoutPaymentStatus.visibility = View.GONE
        val lnrPayment = activity.findViewById<LinearLayout>(R.id.lnrPayment)
        lnrPayment.visibility = View.VISIBLE
    }
}
