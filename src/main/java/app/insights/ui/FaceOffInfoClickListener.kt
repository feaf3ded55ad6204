/*
 * On click, shows the face-off help text as a tooltip anchored to the info icon, with a zero delay
 * argument.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class FaceOffInfoClickListener(private val fragment: AverageRunsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val ivInfo = fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoFaceOff)
        // Throws if faceOff or its graphConfig is null.
        fragment.showTooltip(ivInfo, fragment.faceOff!!.graphConfig!!.helpText, 0L)
    }
}
