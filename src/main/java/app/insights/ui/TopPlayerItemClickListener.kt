/*
 * Routes child-view clicks in a top-player list to the matching screen. The object passed in holds
 * a batting or a bowling adapter; batting is checked first, so the bowling branch runs only when
 * battingAdapter is null. Wagon-wheel or types-of-wickets views start their activity with the
 * row's player data, and the player image or name opens the player profile.
 */
package app.insights.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.norvirex.model.SuggestedBowlingOrderData
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class TopPlayerItemClickListener(private val fragment: BattingOrderAdapter) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (fragment.battingAdapter != null) {
            // view is force-unwrapped, and clicks on any child view not named in these checks fall
            // through with no action.
            if (view!!.id == R.id.ivTopPlayerWagonWheel || view.id == R.id.tvTopPlayerWagonWheel) {
                val intent = Intent(fragment.activity, PlayerWagonWheelActivityKt::class.java)
                intent.putExtra("playerId", fragment.battingAdapter!!.getData()[position].t.playerId)
                intent.putExtra(
                    "playerName",
                    fragment.battingAdapter!!.getData()[position].t.playerName
                )
                // Both branches send teamId as -1 and set isBatsman to match the list type.
                intent.putExtra("teamId", -1)
                intent.putExtra("isBatsman", true)
                // Only the batting launch forwards the current ball-type and inning filters from
                // oversFilters.
                intent.putExtra("ball_type", fragment.oversFilters.ballType)
                intent.putExtra("match_inning", fragment.oversFilters.matchInning)
                fragment.startActivity(intent)
            } else if (view.id == R.id.ivPlayer || view.id == R.id.tvPlayerName) {
                // playerId is force-unwrapped, so a row without one throws instead of opening a
                // profile.
                AppUtils.openPlayerProfile(
                    fragment.activity as AppCompatActivity?,
                    fragment.battingAdapter!!.getData()[position]
                        .t.playerId!!, null, null
                )
            }
        } else if (fragment.bowlingAdapter != null) {

            if (view!!.id == R.id.ivTopPlayerTypesOfWickets || view.id == R.id.tvTopPlayerTypesOfWickets) {
                val intent = Intent(fragment.activity, PlayerTypesOfWicketsActivityKt::class.java)
                // The row's data is cast to SuggestedBowlingOrderData to read its wk list; a row
                // of another type throws ClassCastException.
                intent.putStringArrayListExtra(
                    "filter_data_list",
                    (fragment.bowlingAdapter!!.getData()[position].t as SuggestedBowlingOrderData).wk
                )
                intent.putExtra(
                    "playerName",
                    fragment.bowlingAdapter!!.getData()[position].t.playerName
                )
                intent.putExtra(
                    "playerId",
                    fragment.bowlingAdapter!!.getData()[position].t.playerId
                )
                intent.putExtra(
                    "teamId",
                    -1
                )
                intent.putExtra("isBatsman", false)
                fragment.startActivity(intent)
            } else if (view.id == R.id.ivPlayer || view.id == R.id.tvPlayerName) {
                AppUtils.openPlayerProfile(
                    fragment.activity as AppCompatActivity?, fragment.bowlingAdapter!!.getData()[position].t.playerId!!, null, null
                )
            }

        }
    }

    // Long clicks on child views are ignored
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }


}
