/*
 * Resets the face-off insights and opens player selection for a result with request code 1,
 * passing the sample flag and any current player id.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.insights.SelectPlayerActivity

class FaceOffSelectPlayerClickListener(private val fragment: FaceOffInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.resetInsights()
        val intent = Intent(fragment.activity, SelectPlayerActivity::class.java)
        // With no player insights loaded, the playerId extra is left out.
        if (fragment.playerInsights != null) {
            intent.putExtra("playerId", fragment.playerInsights!!.playerId)
        }
        intent.putExtra("isSample", fragment.isSample)
        fragment.startActivityForResult(intent, 1)
    }
}
