/*
 * Prepares and triggers sharing of the out-between face-off chart. It clears both selection flags,
 * targets the chart card, builds share and title text, then calls refresh before shareFaceOff.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class FaceOffOutBetweenShareClickListener(private val host: FaceOffFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        host.selected = false
        host.selectedFlag = false
        host.rootView = host.requireView().findViewById<CardView>(R.id.cardOutBetweenChart)
        // The title view's text and opponentName are joined into one format argument. For example,
        // "Team A" and "Team B" give "Team A vs Team B".
        host.shareText = host.getString(com.norvirex.fcl.R.string.share_face_off,
                "${host.requireView().findViewById<TextView>(R.id.tvFaceOffTitle).text}"
                        + " vs ${host.opponentName}")
        host.title = host.getString(com.norvirex.fcl.R.string.face_off)
        host.refresh()
        host.shareFaceOff()
    }
}
