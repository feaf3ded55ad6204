/*
 * Opens the terms of service page by joining a fixed base address with the path from the
 * term_of_service_url string resource.
 */
package app.insights.ui

import android.view.View

import com.norvirex.norvirex.insights.InsightPaymentActivity
import com.norvirex.fcl.R

class TermsOfServiceClickListener(private val activity: InsightPaymentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openUrl("https://scores.example" + activity.getString(R.string.term_of_service_url))
    }
}
