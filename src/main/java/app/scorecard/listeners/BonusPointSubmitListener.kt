/*
 * Turns the two bonus point fields of the dialog into one JSON request and hands it to the host
 * activity that opened the dialog. The values are read straight from the fragment's view. The
 * match, tournament and team ids come from fields that bindData filled earlier.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import org.json.JSONArray
import org.json.JSONObject

public class BonusPointSubmitListener (val fragment: BonusPointDialogFragment
) : View.OnClickListener {

    /**
     * A user clicked on save button on dialog so this method will extract the data and pass it to the host activity
     *
     * @param view view on which click event is fired
     */
    override fun onClick(view: View) {
        // At least one team needs a value. When both fields are empty, a toast is shown and the
        // dialog stays open.
        if (AppUtils.isEmpty(fragment.requireView().findViewById<EditText>(R.id.etTeamABonusPoint).text.toString()) && AppUtils.isEmpty(fragment.requireView().findViewById<EditText>(R.id.etTeamBBonusPoint).text.toString())) {
            AppUtils.showToast(
                fragment.activity,
                fragment.getString(com.norvirex.fcl.R.string.error_enter_value_for_bonus_point),
                1,
                true
            )
            return
        }
        fragment.dialog!!.dismiss()
        val postObject = JSONObject()
        val bonusPoint = JSONArray()

        postObject.put("match_id", fragment.matchId)
        postObject.put("tournament_id", fragment.tournamentId)

        // An empty field counts as 0; otherwise the text is parsed with toInt, which throws for
        // text that is not an integer. For example, team A "3" and team B empty give bonus_points
        // [{team_id: A, bonus_point: 3}, {team_id: B, bonus_point: 0}].
        var teamObject = JSONObject()
        teamObject.put("team_id", fragment.teamAId)
        teamObject.put(
            "bonus_point",
            if (AppUtils.isEmpty(fragment.requireView().findViewById<EditText>(R.id.etTeamABonusPoint).text.toString())) 0 else fragment.requireView().findViewById<EditText>(
                R.id.etTeamABonusPoint
            ).text.toString().toInt()
        )
        bonusPoint.put(teamObject)
        // A fresh object is needed here because the first one is already stored in the array.
        teamObject = JSONObject()
        teamObject.put("team_id", fragment.teamBId)
        teamObject.put(
            "bonus_point",
            if (AppUtils.isEmpty(fragment.requireView().findViewById<EditText>(R.id.etTeamBBonusPoint).text.toString())) 0 else fragment.requireView().findViewById<EditText>(
                R.id.etTeamBBonusPoint
            ).text.toString().toInt()
        )
        bonusPoint.put(teamObject)
        postObject.put("bonus_points",bonusPoint)

        // Only these two host types receive the data; with any other host, the dialog closes and
        // nothing is submitted.
        if (fragment.activity is ScoreBoardActivity) {
            (fragment.activity as ScoreBoardActivity).submitBonusPoints(postObject)
        } else if (fragment.activity is UpcomingMatchInfoActivityKt) {
            (fragment.activity as UpcomingMatchInfoActivityKt).submitBonusPoint(postObject)
        }

    }

}
