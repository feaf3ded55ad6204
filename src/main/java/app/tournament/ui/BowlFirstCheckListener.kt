/*
 * Sets the target title to a fixed question whenever the bowl-first option becomes checked.
 */
package app.tournament.ui

import android.widget.CompoundButton
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt

class BowlFirstCheckListener(val activity: CalculateNRRActivityKt) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(b: CompoundButton?, checked: Boolean) {
        // Unlike the bat-first listener, this text takes no team name, and unchecking leaves the
        // title unchanged.
        if (checked)
            activity.findViewById<TextView>(R.id.tvTargetTitle).text = activity.getString(com.norvirex.fcl.R.string.what_is_the_target).toString()
    }
}
