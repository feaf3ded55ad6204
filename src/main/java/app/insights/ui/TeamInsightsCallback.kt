/*
 * Receives the team-profile response for TeamInsighsActivity and fills its header. An error or
 * data that is not an object closes the progress dialog and shows a toast. Otherwise the Gson
 * JsonObject is re-read as an org.json JSONObject and stored as the activity's Team. The same
 * object supplies the title, created date, logo, total matches and total tournaments. It also
 * starts loadTeamInsights for the activity's team id, and the progress dialog is closed on every
 * path.
 */
package app.insights.ui

import android.annotation.SuppressLint
import android.app.Dialog
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.TeamInsighsActivity
import com.norvirex.norvirex.model.Team
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

class TeamInsightsCallback(private val activity: TeamInsighsActivity, private val dialog: Dialog) :
    CallbackAdapter() {

    @SuppressLint("SetTextI18n")
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            // The dialog is dismissed before returning, because the final dismissal at the end is
            // not reached on this path.
            AppUtils.dismissProgressDialog(this@TeamInsightsCallback.dialog)
            Logger.debug("err $errorResponse")
            AppUtils.showToast(
                this@TeamInsightsCallback.activity,
                errorResponse.getMessage(),
                1,
                false
            )
            return
        }

        Logger.debug("get_player_profile_insights " + baseResponse!!.data)

        // The as? cast yields null for any data that is not a JsonObject, including null data.
        val jsonData = baseResponse.data as? JsonObject
        if (jsonData == null) {
            AppUtils.dismissProgressDialog(this@TeamInsightsCallback.dialog)
            AppUtils.showToast(this@TeamInsightsCallback.activity, "Please try again.", 1, false)
            return
        }

        try {
            // The Gson tree is re-parsed from its text so that Team and optString can read it
            // through org.json.
            val jsonObject = JSONObject(jsonData.toString())
            this@TeamInsightsCallback.activity.team = Team(jsonObject)
            // The name is stored on the activity first and then read back from it for the title.
            TeamInsighsActivity.setTeamName(
                this@TeamInsightsCallback.activity,
                jsonObject.optString("team_name")
            )
            (activity.findCachedView(R.id.tvTitle) as TextView?)!!.text =
                TeamInsighsActivity.getTeamName(this@TeamInsightsCallback.activity)
            (activity.findCachedView(R.id.txtDOB) as TextView?)!!.text = AppUtils.changeDateFormat(
                jsonObject.optString("created_date"),
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd"
            )

            val profileImg = jsonObject.optString("logo")
            // An empty logo value loads the player placeholder drawable instead of a URL.
            if (AppUtils.isEmptyString(profileImg)) {
                AppUtils.loadImage(
                    this@TeamInsightsCallback.activity,
                    "",
                    com.norvirex.fcl.R.drawable.ic_placeholder_player,
                    null,
                    600,
                    200,
                    activity.findCachedView(R.id.imgPlayer) as SquaredImageView?
                )
            } else {
                AppUtils.loadImageFromUrl(
                    this@TeamInsightsCallback.activity,
                    profileImg,
                    activity.findCachedView(R.id.imgPlayer) as SquaredImageView?,
                    false,
                    false,
                    -1,
                    false,
                    null,
                    "m",
                    "team_logo/"
                )
            }

            // The follow-up insights load starts while the progress dialog is still showing, and
            // the count fields are set after it.
            TeamInsighsActivity.loadTeamInsights(
                this@TeamInsightsCallback.activity,
                TeamInsighsActivity.getTeamId(this@TeamInsightsCallback.activity)
            )

            (activity.findCachedView(R.id.txtTotalMatches) as TextView).text =
                jsonObject.optString("total_matches")
            (activity.findCachedView(R.id.txtTotalTournaments) as TextView).text =
                jsonObject.optString("total_tournaments")
        } catch (e: JSONException) {
            // A parse error leaves the header partly filled, but execution still reaches the
            // dismissal below.
            e.printStackTrace()
        }

        // Closes the dialog both after success and after a caught JSONException.
        AppUtils.dismissProgressDialog(this@TeamInsightsCallback.dialog)
    }

}
