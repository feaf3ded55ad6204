/*
 * Opens SelectPlayerActivity in compare mode from a PlayerInsightsFragment click, passing the
 * player id when insights are loaded and the sample flag, with request code 2 for the result.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.SelectPlayerActivity

class ComparePlayerClickListener(private val fragment: PlayerInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.activity, SelectPlayerActivity::class.java)
        if (fragment.playerInsights != null) {
            intent.putExtra("playerId", fragment.playerInsights!!.playerId!!)
        }
        intent.putExtra("isSample", fragment.isSample)
        intent.putExtra("isComapre", true)

        fragment.startActivityForResult(intent, 2)
    }
}
