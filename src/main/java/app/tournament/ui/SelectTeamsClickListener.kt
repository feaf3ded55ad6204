/*
 * Click handler for the team selection. When at least one team is selected, it finishes the
 * hosting activity with RESULT_OK and puts the adapter's selectedTeams under the extra "Selected
 * Team". With none selected, it only shows the select-teams toast and the screen stays open.
 */
package app.tournament.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvirex.fcl.R
import app.logging.Logger
import com.norvirex.android.util.AppUtils

/**
 * Returns the selected teams to the calling screen.
 */
class SelectTeamsClickListener(private val fragment: TournamentMyTeamsFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (fragment.teamAdapter!!.selectedTeams.size > 0) {
            Logger.log("Selected data ${fragment.teamAdapter!!.selectedTeams.size}")
            val intent = Intent()
            intent.putExtra(
                "Selected Team",
                fragment.teamAdapter!!.selectedTeams
            )
            fragment.activity!!.setResult(Activity.RESULT_OK, intent)
            fragment.activity!!.finish()
        } else {
            AppUtils.showToast(fragment.activity, fragment.getString(R.string.msg_select_teams), 3, false)
        }
    }
}
