/*
 * Handles one step of the showcase tips. The language button switches language, hides the showcase
 * and shows the ball-edit tip again on the same view. Tapping the highlighted view itself
 * dismisses the showcase and schedules the batsman tip.
 */
package app.scorecard.edit

import android.view.View
import com.norvirex.android.util.AppUtils
import widget.popup.ItemActionListener
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt
import com.norvirex.fcl.R

class ShowCaseUndoClickListener(private val activity: ScoreboardEditActivityKt, private val view: View) : ItemActionListener {
    override fun onItemAction(id: Int, clickedView: View?) {
        if (id == R.id.tvShowCaseLanguage) {
            AppUtils.switchShowcaseLanguage(activity)
            activity.showCase!!.hide()
            activity.showBallEditTip(view)
        } else if (id == view.id) {
            activity.dismissShowCase()
            activity.showBatsmanTipDelayed()
        }
    }
}
