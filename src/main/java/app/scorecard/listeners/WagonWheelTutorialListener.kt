/*
 * Reacts to actions on the tutorial popup held in ScoringState.matchDetail. An action equal to the
 * target view's id hides the popup. The language action opens showcase language selection, hides
 * the popup and, when the owner has an ivWK view, starts the wicket keeper guide on it.
 */
package app.scorecard.listeners

import android.view.View
import app.scorecard.listeners.ScoringState.matchDetail
import android.widget.ImageView
import widget.popup.ItemActionListener
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt
import com.norvirex.fcl.R

class WagonWheelTutorialListener(
    private val owner: WagonWheelActivityKt,
    private val targetView: View
) : ItemActionListener {
    override fun onItemAction(action: Int, view: View?) {
        if (action == targetView.id) {
            // The !! throws if matchDetail is null when an action arrives.
            matchDetail!!.hide()
        } else if (action == R.id.tvShowCaseLanguage) {
            AppUtils.selectShowcaseLanguage(owner)
            matchDetail!!.hide()
            if ((owner.findCachedViewById(com.norvirex.norvirex.R.id.ivWK) as ImageView?) != null) {
                owner.showWicketKeeperGuideFor(owner.findCachedViewById(com.norvirex.norvirex.R.id.ivWK) as ImageView?)
            }
        }
    }
}
