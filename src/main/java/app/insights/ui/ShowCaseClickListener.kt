package app.insights.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import widget.popup.ItemActionListener

/**
 * Tab help of the tournament ground page: the language item shows the help again on the same tab,
 * a tap on the tab itself closes it.
 */
class ShowCaseClickListener(private val fragment: TournamentGroundInsightsFragment, private val anchorView: View) : ItemActionListener {

    override fun onItemAction(type: Int, view: View?) {
        when (type) {
            R.id.tvShowCaseLanguage -> {
                AppUtils.hideKeyboard(fragment.activity)
                fragment.dismissShowcase()
                fragment.showTabShowcase(anchorView)
            }
            anchorView.id -> fragment.dismissShowcase()
        }
    }
}
