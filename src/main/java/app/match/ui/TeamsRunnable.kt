/*
 * Runnable that sets the teams activity's state to 0 when run.
 */
package app.match.ui

import com.norvirex.norvirex.matches.TeamsActivityKt

class TeamsRunnable(val activity: TeamsActivityKt) : Runnable {

    override fun run() {
        TeamsActivityKt.setTeamsState(activity, 0)
    }
}
