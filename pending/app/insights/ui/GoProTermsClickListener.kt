package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.fcl.R

class GoProTermsClickListener(private val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The terms address is a fixed base followed by the string resource path.
        activity.openUrl("https://app.example${activity.getString(R.string.term_of_service_url)}")
    }
}
