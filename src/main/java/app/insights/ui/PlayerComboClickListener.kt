/*
 * Handles taps in the team player-combination list by opening the player profile for the tapped
 * combination's playerId, with the two remaining arguments passed as null.
 */
package app.insights.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.norvirex.model.TeamPlayerCombination
import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.listener.OnItemClickListener

class PlayerComboClickListener(private val fragment: TeamInsightsFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast is nullable, so a detached fragment passes a null activity on to
        // openPlayerProfile.
        val baseActivity = fragment.activity as AppCompatActivity?
        val combination: TeamPlayerCombination =
            fragment.teamCombinationAdapter!!.data[position] as TeamPlayerCombination
        AppUtils.openPlayerProfile(
            baseActivity, combination.playerId,
            null, null
        )
    }
}
