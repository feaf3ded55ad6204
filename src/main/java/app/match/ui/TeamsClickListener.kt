/*
 * Forwards every click on the attached view to the teams activity's openTournaments call.
 */
package app.match.ui

import android.view.View

import com.norvirex.norvirex.matches.TeamsActivityKt

class TeamsClickListener(val activity: TeamsActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openTournaments()
    }
}
