/*
 * Showcase action handler. Tapping the language view hides the keyboard, closes the showcase and
 * opens tab help at the anchor. Tapping the anchor only closes the showcase.
 */
package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.TeamInsighsActivity
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import widget.popup.ItemActionListener

class TeamInsightsTargetListener(private val activity: TeamInsighsActivity, private val anchorView: View) : ItemActionListener {

    override fun onItemAction(type: Int, view: View) {
        when (type) {

            R.id.tvShowCaseLanguage -> {
                AppUtils.hideKeyboard(activity)
                activity.dismissShowcase()

                activity.showTabHelp(anchorView)
            }
            // This branch is matched against the anchor's id at runtime; any other id does
            // nothing.
            anchorView.id -> {
                activity.dismissShowcase()
            }
        }
    }

}
