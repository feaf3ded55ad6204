/*
 * When the off side option is checked and the fragment has wagon wheel data, shows the off side
 * run total in tvRun and lists its area entries in recycleBottom through a StatesAdapter.
 */
package app.scorecard.listeners

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.award.listeners.StatesAdapter
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R

class OffSideCheckListener(private val fragment: PlayerWagonWheelFragment): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Unchecking does nothing; offSide must be non-null whenever wagonWheelArea is set.
        if (isChecked && fragment.wagonWheelArea != null) {
            (fragment.findCachedViewById(R.id.tvRun) as TextView).text = fragment.getString(com.norvirex.fcl.R.string.side_run, fragment.wagonWheelArea!!.offSide!!.runs.toString())
            val statesAdapter = StatesAdapter(fragment.activity, com.norvirex.fcl.R.layout.raw_player_states, fragment.wagonWheelArea!!.offSide!!.area)
            (fragment.findCachedViewById(R.id.recycleBottom) as RecyclerView).adapter = statesAdapter
        }
    }
}
