/*
 * Handles the API reply to a team-selection request for SimilarTeamsActivity, first closing the
 * progress dialog it was given. On success, a team that passes isTeamMember is returned as the
 * activity result; any other team goes to showTeamMembers. On error, selection mode 0 shows an
 * alert with the server message and a button wired to DismissDialogListener. Any other mode makes
 * the same choice as the success path, but it also returns a team whose id is in getTeamIds().
 */
package app.challenges

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.team.SimilarTeamsActivity
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

class TeamSelectCallback(
    private val activity: SimilarTeamsActivity,
    private val dialog: Dialog,
    private val selectionMode: Int,
    private val team: Team
) : CallbackAdapter() {

    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        // This runs before both branches, so the progress dialog is closed on success and error
        // alike.
        AppUtils.dismissProgressDialog(dialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            if (selectionMode == 0) {
                AppUtils.showAlertDialog(
                    activity,
                    activity.getString(R.string.msg_team_selection),
                    errorResponse.message,
                    activity.getString(R.string.btn_another_team), "",
                    DismissDialogListener, true
                )
            } else {

                if (SimilarTeamsActivity.isTeamMember(activity, team) || activity.getTeamIds()!!.contains(team.getPk_teamID())) {
                    val intent = Intent()
                    intent.putExtra("Selected Team", team)
                    intent.putExtra("from_search", true)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else {
                    SimilarTeamsActivity.showTeamMembers(activity, team, true)
                }

            }
            return
        }

        // The success path checks isTeamMember only, while the error path above also accepts ids
        // listed by getTeamIds().
        Logger.d("Response  " + baseResponse!!.getData().toString())
        if (SimilarTeamsActivity.isTeamMember(activity, team)) {
            val intent = Intent()
            intent.putExtra("Selected Team", team)
            intent.putExtra("from_search", true)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            SimilarTeamsActivity.showTeamMembers(activity, team, true)
        }
    }
}
