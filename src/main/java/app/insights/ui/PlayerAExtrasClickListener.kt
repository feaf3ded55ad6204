/*
 * Redraws the bowling extras graph when player A's name is tapped. Player B's flag is passed as
 * true, and player A's flag is true only when A's name label has no paint flags set.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class PlayerAExtrasClickListener(
    private val owner: BowlingComparisonFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val modelA = owner.extraModelA()
        val modelB = owner.extraModelB()

        val isWideSelected =
            owner.requireView().findViewById<TextView>(R.id.tvExtrasPlayerAName).paintFlags == 0

        owner.showExtrasGraph(
            modelA,
            modelB,
            isWideSelected,
            true
        )
    }
}
