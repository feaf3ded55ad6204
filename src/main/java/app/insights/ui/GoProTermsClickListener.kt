/*
 * Opens the terms of service page by joining a fixed site prefix with the path from the
 * term_of_service_url string resource and passing the result to AppUtils.openUrl.
 */
package app.insights.ui

import com.norvirex.android.util.AppUtils
import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.fcl.R

class GoProTermsClickListener(private val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppUtils.openUrl(activity, "https://app.example${activity.getString(R.string.term_of_service_url)}")
    }
}
