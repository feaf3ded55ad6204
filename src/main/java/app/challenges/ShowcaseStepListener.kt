/*
 * Handles taps inside the arrange-match activity's showcase help steps. The language action
 * switches the showcase language, hides the step, and then acts on which target was shown. Other
 * actions either just hide the step or move on to the search-team help anchored on the second tab.
 */
package app.challenges

import android.view.View
import com.norvirex.norvirex.team.ArrangeMatchActivityKt
import com.norvirex.fcl.R
import com.google.android.material.tabs.TabLayout
import com.norvirex.android.util.AppUtils
import widget.popup.ItemActionListener

class ShowcaseStepListener(private val activity: ArrangeMatchActivityKt) : ItemActionListener {

    override fun onItemAction(actionViewId: Int, mTargetView: View) {
        if (actionViewId == R.id.tvShowCaseLanguage) {
            AppUtils.switchShowcaseLanguage(activity)
            activity.hideShowcase()

            // The showcase target is matched by id and ends the showcase. The second tab's view is
            // matched by reference and gets the search-team help again. Any other target stays
            // hidden.
            if (mTargetView.id == activity.getShowcaseTargetView()!!.id) {
              activity.onShowcaseFinished()
            } else if (mTargetView == activity.findViewById<TabLayout>(com.norvirex.norvirex.R.id.tabLayout).getTabAt(1)!!.view) {
                activity.showSearchTeamHelp(mTargetView)
            }

            return
        }

        // The tab layout itself or btnSkip only hides the step. The showcase target or btnNext
        // leads to the help for the tab at index 1, and only btnNext hides the current step first.
        if (actionViewId == activity.findViewById<TabLayout>(com.norvirex.norvirex.R.id.tabLayout).id) {
            // tabLayout clicked
            activity.hideShowcase()
        } else if (actionViewId == activity.getShowcaseTargetView()!!.id) {
            val tab = activity.findViewById<TabLayout>(com.norvirex.norvirex.R.id.tabLayout).getTabAt(1)!!
            activity.showSearchTeamHelp(tab.view)
        } else if (actionViewId == R.id.btnNext) {
            activity.hideShowcase()

            val tab = activity.findViewById<TabLayout>(com.norvirex.norvirex.R.id.tabLayout).getTabAt(1)!!
            activity.showSearchTeamHelp(tab.view)
        } else if (actionViewId == R.id.btnSkip) {
            activity.hideShowcase()
        }
    }

}
