/*
 * Handles the reply to loading a tournament's rounds. It rebuilds the activity's shared rounds
 * list from the JSON array, records in preferences that this tournament has rounds, installs a new
 * RoundAdapter using the activity's select mode, and toggles the empty message. Any error other
 * than code 23010 skips parsing and shows the empty message.
 */
package app.tournament.ui

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Round
import com.norvirex.norvirex.tournament.TournamentRoundsActivityKt
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class RoundsLoadCallback(val activity: TournamentRoundsActivityKt) : CallbackAdapter() {

    /**
     * onApiResponse
     *
     * @param errorResponse ErrorResponse
     * @param baseResponse BaseResponse
     */
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {

        // an error with code 23010 goes on to the normal response handling
        if (errorResponse != null && errorResponse.code != 23010) {
            Logger.d("err $errorResponse")
            AppUtils.dismissDialog(activity.progressDialog)
            val msg = activity.getString(R.string.add_Rounds_msg)
            activity.showEmptyState(true, msg)
        } else {

            // For code 23010 this branch runs too, so that reply still needs a non-null
            // baseResponse whose data is a JSON array.
            val data = baseResponse!!.data as JsonArray
            Logger.d("getAllRounds $data")
            try {
                // Clearing first replaces the list; a parse error midway keeps only the rounds
                // read before it.
                activity.rounds.clear()
                val rounds = JSONArray(data.toString())
                for (i in 0 until rounds.length()) {
                    val round = Round(rounds.getJSONObject(i))
                    activity.rounds.add(round)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            if (activity.rounds.size > 0) {
                // The key ends with the tournament id, so each tournament is tracked separately.
                PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME)!!.putBoolean(
                    PrefKeys.KEY_ROUNDS_ADDED + activity.tournamentId,
                    true
                )
                activity.adapter =
                    RoundAdapter(
                        R.layout.raw_add_rounds,
                        activity.rounds,
                        activity,
                        activity.selectMode,
                        false
                    )
                activity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvMatches)
                    .adapter = activity.adapter
                activity.showEmptyState(false, "")
            } else {
                val msg = activity.getString(R.string.add_Rounds_msg)
                activity.showEmptyState(true, msg)
            }
            // The dialog is dismissed in both outcomes, after either the list or the empty message
            // is shown.
            AppUtils.dismissDialog(activity.progressDialog)
        }
    }
}
