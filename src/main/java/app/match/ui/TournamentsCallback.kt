/*
 * Turns the tournaments API reply into a list of tournament models and opens the tournament
 * selection screen with them, expecting a result. The progress dialog is dismissed before anything
 * else. An error response, an empty array or a JSON parse failure each end in setTeamsResult with
 * -1 instead of opening the screen. The selection screen's result comes back to the teams activity
 * under the request code that the activity supplies.
 */
package app.match.ui

import android.app.Dialog
import android.content.Intent

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.matches.TeamsActivityKt
import com.norvirex.norvirex.matches.TournamentSelectionActivity
import com.norvirex.norvirex.model.TournamentModel

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

import org.json.JSONArray
import org.json.JSONException

class TournamentsCallback(private val activity: TeamsActivityKt, private val dialog: Dialog) : CallbackAdapter() {

    override fun onApiResponse(responseError: ErrorResponse?, responseSuccess: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (responseError != null) {
            Logger.d("err $responseError")
            TeamsActivityKt.setTeamsResult(activity, -1)
        } else {
            try {

                val tournamentList = ArrayList<TournamentModel>()
                // The data is serialized and parsed again, so anything that is not a JSON array
                // throws and ends in the -1 result.
                val jsonData = JSONArray(responseSuccess!!.data.toString())

                if (jsonData.length() > 0) {

                    val len = jsonData.length()

                    for (i in 0 until len) {

                        tournamentList.add(TournamentModel(jsonData.getJSONObject(i)))
                    }

                    if (tournamentList.size > 0) {

                        val intent = Intent(activity, TournamentSelectionActivity::class.java)
                        intent.putParcelableArrayListExtra("tournaments", tournamentList)
                        activity.startActivityForResult(intent, TeamsActivityKt.tournamentRequestCode(activity))
                        AppUtils.setActivityTransition(activity, true)
                    } else {
                        TeamsActivityKt.setTeamsResult(activity, -1)
                    }
                } else {
                    TeamsActivityKt.setTeamsResult(activity, -1)
                }
            } catch (ex: JSONException) {
                ex.printStackTrace()
                TeamsActivityKt.setTeamsResult(activity, -1)
            }
        }
    }
}
