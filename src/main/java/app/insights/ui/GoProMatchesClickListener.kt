/*
 * Opens the matches screen from the Go Pro screen on any tap, whatever view was tapped, then
 * applies the app's transition override.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.MatchesActivity
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.android.util.AppUtils

class GoProMatchesClickListener(private val goProActivity: GoProActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(goProActivity, MatchesActivity::class.java)
        goProActivity.startActivity(intent)
        AppUtils.overrideTransition(goProActivity, true)
    }
}
