/*
 * Prepares the face-off view for sharing. It clears the selection, prepares the arguments with
 * false and shows the states list if it is fully visible. It then sets the share text and header,
 * hides the options and finally refreshes the face-off view.
 */
package app.insights.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

/**
 * Share option for face off view
 */
internal class FaceOffShareClickListener(private val fragment: FaceOffFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.isSelected = false
        fragment.prepareArguments(false)

        val card = fragment.requireView().findViewById<RecyclerView>(R.id.rvStates)
        fragment.showIfFullyVisible(card)
        val tvFaceOffTitle = fragment.requireView().findViewById<TextView>(R.id.tvFaceOffTitle)
        // The share text joins the title and the opponent with " vs ". For example, title "Team A"
        // and opponent "Team B" give "Team A vs Team B", which is then formatted into
        // share_face_off.
        fragment.setShareText(
            fragment.getString(
                com.norvirex.fcl.R.string.share_face_off, tvFaceOffTitle.text.toString()
                        + " vs " + fragment.getOpponentName()
            )
        )
        // Strings come from com.norvirex.fcl.R, while view ids use the imported
        // com.norvirex.norvirex.R.
        fragment.setHeader(fragment.getString(com.norvirex.fcl.R.string.face_off))
        fragment.hideOptions()
        fragment.refreshFaceOff()
    }
}
