/*
 * Rewrites the target title to name the selected team whenever the bat-first option becomes
 * checked.
 */
package app.tournament.ui

import android.widget.CompoundButton
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt

class BatFirstCheckListener(val activity: CalculateNRRActivityKt) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(b: CompoundButton?, checked: Boolean) {
        // Unchecking does nothing here; the title is only replaced when some option becomes
        // checked.
        if (checked) {
            activity.findViewById<TextView>(R.id.tvTargetTitle).text =
                activity.getString(com.norvirex.fcl.R.string.set_the_target, activity.selectedTeamName)
        }
    }
}
