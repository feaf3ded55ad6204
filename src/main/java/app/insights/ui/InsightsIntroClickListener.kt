/*
 * On click, opens InsightsIntroActivity with the extra tag set to true, then records through
 * AppUtils.setIntroShown that the intro was shown.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.InsightsIntroActivity
import com.norvirex.norvirex.insights.GoProActivityKt

class InsightsIntroClickListener(private val activity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, InsightsIntroActivity::class.java).putExtra("tag", true))
        AppUtils.setIntroShown(activity, true)
    }
}
