/*
 * Handles the server reply to a round and group mapping request made from
 * MapRoundsGroupsActivityKt. On error it dismisses the dialog and logs the error. For one specific
 * error code it then retries; for any other code it shows the message. On success it shows a
 * confirmation and builds a result Intent from the activity's selected round and group. It also
 * flags MatchesActivity to refresh, sets RESULT_OK and finishes the activity.
 */
package app.tournament.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.norvirex.android.util.AppUtils
import app.logging.Logger
import com.norvirex.norvirex.MatchesActivity
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.norvirex.model.Round
import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt
import com.norvirex.fcl.R

internal class MapRoundsGroupsCallback(
    private val activity: MapRoundsGroupsActivityKt,
    private val dialog: Dialog?,
    private val roundPosition: Int,
    private val groupPosition: Int
) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, resp: BaseResponse?) {
        if (error != null) {
            AppUtils.dismissDialog(dialog)
            Logger.error("err $error")
            // Only code 20031 triggers prepareRetry and a new updateMatchRounds call, with the
            // same round and group positions given to this callback; the dialog is already
            // dismissed by then.
            if (error.code == 20031) {
                AppUtils.prepareRetry()
                activity.updateMatchRounds(roundPosition, groupPosition)
            } else
                AppUtils.showMessage(activity, error.message, 1, false)
            return
        } else {
            AppUtils.showMessage(
                activity,
                activity.getString(R.string.rounds_groups_map_successfully),
                2,
                false
            )
            AppUtils.dismissDialog(dialog)
            val intent = Intent()
            val roundsAdapter = activity.roundsAdapter
            // The round comes from the adapter's current selectedPosition, not from roundPosition,
            // and roundsAdapter must be non-null here or this line throws.
            val selectedRound = roundsAdapter!!.data[roundsAdapter.selectedPosition] as Round
            intent.putExtra(
                "tournament_round_id",
                selectedRound.roundId
            )
            // A group id is read only when the round's hasGroup is exactly 1 and a group adapter
            // exists; otherwise the extra is the string "0", so callers receive a String in both
            // branches only if groupId is also a String.
            if (selectedRound.hasGroup == 1 && activity.groupAdapter != null) {
                val groupsAdapter = activity.groupAdapter
                val selectedGroup =
                    groupsAdapter!!.data[groupsAdapter.getSelectedPosition()] as GroupsModelKt
                intent.putExtra(
                    "tournament_group_id",
                    selectedGroup.groupId
                )
            } else
                intent.putExtra("tournament_group_id", "0")
            // Set before finishing so MatchesActivity can act on it when it resumes.
            MatchesActivity.refreshOnReturn = true
            activity.setResult(Activity.RESULT_OK, intent)
            AppUtils.finishWithTransition(activity)
        }
    }
}
