/*
 * Maps the checked radio button to team A or team B on the penalty run screen.
 */
package app.scorecard.listeners

import android.widget.RadioGroup
import com.norvirex.norvirex.scorecard.PenaltyRunActivityKt
import com.norvirex.fcl.R

class PenaltyRunTeamListener(val activity: PenaltyRunActivityKt) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        when (checkedId) {
            R.id.rbTeamA -> {
                // The selection is applied first, then the change hook runs. Ids other than the
                // two buttons, such as -1 when the group is cleared, do nothing.
                PenaltyRunActivityKt.selectTeamA(activity)
                PenaltyRunActivityKt.onPenaltyTeamChanged(activity)
            }

            R.id.rbTeamB -> {
                PenaltyRunActivityKt.selectTeamB(activity)
                PenaltyRunActivityKt.onPenaltyTeamChanged(activity)
            }
        }
    }
}
