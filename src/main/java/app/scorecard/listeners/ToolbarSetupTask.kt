/*
 * Runnable that finds the settings action view inside the activity's toolbar, stores it on the
 * activity, and then passes it to showHelpShowcase.
 */
package app.scorecard.listeners

import androidx.appcompat.widget.Toolbar
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.fcl.R

class ToolbarSetupTask(private val activity: UpcomingMatchInfoActivityKt) : Runnable {
    override fun run() {
        activity.itemSetting = activity.findViewById<Toolbar>(com.norvirex.norvirex.R.id.toolbar).findViewById(R.id.action_settings)
        activity.showHelpShowcase(activity.itemSetting)
    }
}
