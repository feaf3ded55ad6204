/*
 * Opens the Go Pro screen from the pro user screen, then records through AppUtils that Go Pro has
 * been shown.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.ProUserActivityKt

class ProUserGoProClickListener(private val activity: ProUserActivityKt) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(activity, GoProActivityKt::class.java)
        activity.startActivity(intent)
        AppUtils.setGoProShown(activity, true)
    }
}
