/*
 * Handles the showcase popup's language button: it switches the showcase language, hides the
 * current showcase (which must be non-null) and shows the bowler-change tip again on the same
 * view. Other ids are ignored.
 */
package app.scorecard.edit

import android.view.View
import com.norvirex.android.util.AppUtils
import widget.popup.ItemActionListener
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt
import com.norvirex.fcl.R

class ShowCaseClickListener(private val activity: ScoreboardEditActivityKt, private val view: View) : ItemActionListener {
    override fun onItemAction(id: Int, clickedView: View?) {
        if (id == R.id.tvShowCaseLanguage) {
            AppUtils.switchShowcaseLanguage(activity)
            activity.showCase!!.hide()
            activity.showBowlerChangeTip(view)
        }
    }
}
