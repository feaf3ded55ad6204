/*
 * Item click handler for the insights list that acts only for pro users. On a valid device it
 * opens player or team insights for the clicked row, chosen by the fragment's playerMode.
 * Otherwise it shows the device-list dialog. Non-pro users get no response.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.insights.TeamInsighsActivity
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.Team
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class InsightsItemClickListener(private val fragment: InsightsFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val norviRex = NorviRex.getInstance()
        // Requires a current user; isPro and isValidDevice are each compared against 1.
        val user = norviRex.currentUser!!
        if (user.isPro == 1) {
            if (user.isValidDevice == 1) {
                if (fragment.playerMode) {
                    val intent = Intent(fragment.activity, PlayerInsighsActivity::class.java)
                    // Player mode reads rows from fragment.adapter, while team mode reads them
                    // from fragment.insights, so position must index whichever list is shown.
                    val player = fragment.adapter!!.getData()[position] as Player
                    intent.putExtra("playerId", player.pkPlayerId)
                    fragment.startActivity(intent)
                } else {
                    val intent = android.content.Intent(fragment.activity, TeamInsighsActivity::class.java)
                    val team = fragment.insights!!.getData()[position] as Team
                    // The team id is converted to a string before it is put as the extra.
                    intent.putExtra("teamId", team.pk_teamID.toString())
                    fragment.startActivity(intent)
                }
            } else {
                val fm = fragment.childFragmentManager
                val dialogFragment = DeviceListDialogFragment.AlertDialogFactory.create()
                dialogFragment.setStyle(1, 0)
                dialogFragment.isCancelable = true
                dialogFragment.show(fm, "fragment_alert")
            }
        }
    }
}
