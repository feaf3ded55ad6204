/*
 * Routes child-view taps in the team insights top-batsman list. The wagon-wheel icon or label
 * opens PlayerWagonWheelActivityKt for that batsman, and the photo or name passes the player id to
 * AppUtils.openPlayerProfile. Rows are read from the fragment's topBatSmanAdapter at the tapped
 * position and cast to TopBatsman.
 */
package app.insights.ui

import android.content.Intent
import android.view.View

import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.TopBatsman
import com.norvirex.fcl.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.util.AppUtils
import androidx.appcompat.app.AppCompatActivity

class TopBatsmanClickListener(val fragment: TeamInsightsFragment) :
        OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
            // teamId is converted with toInt(), and isBatsman is always true for this list.
            val intent = Intent(fragment.activity!!, PlayerWagonWheelActivityKt::class.java)
            intent.putExtra("playerId", (fragment.topBatSmanAdapter!!.getData()[position] as TopBatsman).playerId)
            intent.putExtra("playerName", (fragment.topBatSmanAdapter!!.getData()[position] as TopBatsman).playerName)
            intent.putExtra("teamId", (fragment.teamId.toInt()))
            intent.putExtra("isBatsman", true)
            fragment.startActivity(intent)
        } else if (view.id == R.id.ivPlayer || view.id == R.id.tvPlayerName) {
            AppUtils.openPlayerProfile(fragment.activity as AppCompatActivity?, (fragment.topBatSmanAdapter!!.getData()[position] as TopBatsman).playerId, null, null)
        }
    }

    /**
     * This is left empty, so a tap on the row itself does nothing.
     */
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

}
