/*
 * Prepares a face-off share on click: it hides the share and details controls and the out chart
 * card, then sets the share text and title, and only then shares and refreshes.
 */
package app.insights.ui

import android.view.View
import androidx.cardview.widget.CardView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class FaceOffOutShareClickListener(private val fragment: FaceOffFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setShareVisible(false)
        fragment.setDetailsVisible(false)
        fragment.hideView(fragment.requireView().findViewById<CardView>(R.id.cardOutChart))
        // The share text argument is built as the title label's text, then " vs ", then the
        // opponent name.
        fragment.setShareText(fragment.getString(com.norvirex.fcl.R.string.share_face_off, fragment.requireView().findViewById<TextView>(R.id.tvFaceOffTitle).text.toString() + " vs " + fragment.getOpponentName()))
        fragment.setTitleText(fragment.getString(com.norvirex.fcl.R.string.face_off))
        fragment.shareFaceOff()
        fragment.refreshFaceOff()
    }
}
