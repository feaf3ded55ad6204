/*
 * Maps the tag of a tapped shot-type view, trimmed of surrounding spaces, to the code passed to
 * FaceOffFragment.selectShotType.
 */
package app.insights.ui

import android.view.View

class ShotTypeClickListener(private val owner: FaceOffFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Tags must match exactly after trimming; any other tag, including a missing one that
        // becomes "null", is ignored.
        when (v!!.tag.toString().trim()) {
            "Dots" -> owner.selectShotType(0)
            "Singles" -> owner.selectShotType(1)
            "2's and 3's" -> owner.selectShotType(2)
            "Fours" -> owner.selectShotType(4)
            "Sixes" -> owner.selectShotType(6)
            "Out" -> owner.selectShotType(7)
        }
    }

}
