/*
 * On click, opens the insights FAQ activity from the Go Pro activity, then applies the AppUtils
 * activity transition.
 */
package app.insights.ui

import android.content.Intent
import android.view.View

import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.InsightsFaqsActivity

import com.norvirex.android.util.AppUtils

class GoProFaqClickListener(val activity: GoProActivityKt): View.OnClickListener {
    override fun onClick(v: View?) {
        val faqIntent = Intent(activity, InsightsFaqsActivity::class.java)
        activity.startActivity(faqIntent)
        AppUtils.applyActivityTransition(activity, true)
    }

}
