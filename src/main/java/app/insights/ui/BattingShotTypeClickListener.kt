/*
 * Reads the clicked view's tag and asks the batting insights fragment to redraw its wagon wheel
 * for the matching shot code.
 */
package app.insights.ui

import android.view.View

class BattingShotTypeClickListener(val controller: BattingInsightsFragment) :
    View.OnClickListener {
    /**
     * Matching is exact and case-sensitive after the trim. A view with no tag gives the string
     * "null", so like any other unmatched label it draws nothing.
     */
    override fun onClick(v: View) {
        // The trimmed tag text selects the shot type; 7 stands for dismissals
        when (v.tag.toString().trim { it <= ' ' }) {
            "Singles" -> {
                controller.drawWagonWheelForShot(1);
            }
            "Dots" -> {
                controller.drawWagonWheelForShot(0);
            }
            "2's and 3's" -> {
                // One code covers both twos and threes.
                controller.drawWagonWheelForShot(2);
            }
            "Fours" -> {
                controller.drawWagonWheelForShot(4);
            }
            "Sixes" -> {
                controller.drawWagonWheelForShot(6);
            }
            "Out" -> {
                controller.drawWagonWheelForShot(7);
            }
        }
    }
}
