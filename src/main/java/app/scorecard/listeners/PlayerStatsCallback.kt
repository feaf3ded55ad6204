/*
 * Handles the player stats reply for PlayerMatchDetailActivity by writing parsed values into the
 * activity's fields and views, then passing them to two pager fragments. The progress dialog is
 * held in a Ref.ObjectRef, so whatever dialog the ref holds when the reply arrives goes to
 * AppUtils.dismissDialog. On success, the header line is built from batting or bowling figures
 * depending on isBatsman. The wagon wheel object and the head-to-head array are parsed with Gson.
 * The wagon wheel and head-to-head fragments from the activity's pager adapter are then given the
 * results.
 */
package app.scorecard.listeners

import android.app.Dialog
import android.widget.TextView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.PlayerHeadToHead
import com.norvirex.norvirex.model.PlayerWagonWheelData
import com.norvirex.norvirex.scorecard.PlayerMatchDetailActivity
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import kotlin.jvm.internal.Ref

class PlayerStatsCallback(
        private val activity: PlayerMatchDetailActivity,
        private val dialog: Ref.ObjectRef<Dialog?>
) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Passed to dismissDialog before either branch, so this happens on error and success
        // alike.
        AppUtils.dismissDialog(dialog.element)

        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showMessage(activity, errorResponse.message, 1, true)
        } else {
            // Any exception stops parsing at that step and is only printed. Fields already written
            // keep their new values, and the fragments are not initialized.
            try {
                activity.gson = Gson()
                Logger.d("get_batting_stat_data " + baseResponse!!.data.toString())
                val jsonObject = baseResponse.jsonObject
                activity.playerName = jsonObject.optString("player_name")
                activity.mShareText = jsonObject.optString("share_text")

                // runs and balls are stored in filterType and overNumber and used by both
                // branches; the bowling line reuses filterType as its runs figure.
                activity.filterType = jsonObject.optInt("runs")
                activity.overNumber = jsonObject.optInt("balls")
                if (activity.isBatsman) {
                    activity.findViewById<TextView>(R.id.tvName).text = activity.playerName
                    // Batting line: runs 45 and balls 30 give "45 (30)".
                    activity.findViewById<TextView>(R.id.tvRun).text = "${activity.filterType} (${activity.overNumber})"
                } else {
                    activity.teamName = jsonObject.optString("overs")
                    activity.fielderPosition = jsonObject.optInt("maidens")
                    activity.tabIndex = jsonObject.optInt("wickets")
                    activity.findViewById<TextView>(R.id.tvName).text = activity.playerName
                    // Bowling line in the order overs-maidens-runs-wickets, for example
                    // "4-0-28-2".
                    activity.findViewById<TextView>(R.id.tvRun).text = "${activity.teamName}-${activity.fielderPosition}-${activity.filterType}-${activity.tabIndex}"
                }

                val wagnonWhleData = jsonObject.optJSONObject("wagon_wheel").toString()

                activity.playerWagonWheelData = activity.gson.fromJson(wagnonWhleData, PlayerWagonWheelData::class.java)

                val jsonArrayHeadToHead = jsonObject.optJSONArray("head_to_head")
                if (jsonArrayHeadToHead != null && jsonArrayHeadToHead.length() > 0) {
                    for (j in 0 until jsonArrayHeadToHead.length()) {
                        val playerHeadToHead = activity.gson.fromJson(jsonArrayHeadToHead.optJSONObject(j).toString(), PlayerHeadToHead::class.java)
                        // Entries are appended to whatever headToHeadList already holds.
                        activity.headToHeadList.add(playerHeadToHead)
                    }
                }
                // Pager items 0 and 1 must be these fragment types; any other type throws and
                // lands in the catch below.
                activity.playerWagonWheelFragmentKt = activity.statesPagerAdapter.getItem(0) as PlayerWagonWheelFragment
                activity.playerHeadToHeadFragmentKt = activity.statesPagerAdapter.getItem(1) as PlayerHeadToHeadFragment
                activity.playerWagonWheelFragmentKt.initialize(activity.playerName, activity.matchId, activity.innings, activity.playerId, activity.playerWagonWheelData, activity.isBatsman)
                activity.playerHeadToHeadFragmentKt.showHeadToHead(activity.headToHeadList, activity.isBatsman, activity.playerId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
