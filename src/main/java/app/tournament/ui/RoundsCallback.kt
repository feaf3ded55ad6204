/*
 * Handles the API response that lists the rounds for the mapping screen. On error it hides the
 * progress dialog and shows the empty state with the add-rounds message. On success each JSON
 * element becomes a Round, and a fresh RoundAdapter is attached to rvRoundRobin with the matching
 * round preselected. The progress dialog is hidden on both paths.
 */
package app.tournament.ui

import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.Button
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Round
import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt
import com.norvirex.fcl.R
import com.google.gson.JsonArray

import com.orhanobut.logger.Logger

import org.json.JSONArray
import org.json.JSONException

/**
 * Fills activity.allRounds and selects the round whose id equals activity.tournamentRoundId.
 */
class RoundsCallback(private val activity: MapRoundsGroupsActivityKt) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.hideProgressDialog(activity.dialog)
            activity.showEmptyState(true, activity.getString(R.string.add_Rounds_msg))
            return
        }

        // Expects a non-null response whose data is a Gson JsonArray; any other shape throws here.
        val data = response!!.data as JsonArray
        Logger.d("getAllRounds $data")

        // Index of the round matching the activity's selected round id, -1 if none
        var selctedIndex = -1
        try {
            // Cleared first so a repeated response replaces the list instead of appending to it.
            activity.allRounds.clear()
            // The Gson array is parsed again as an org.json array through its string form, so each
            // element can be read as a JSONObject for Round.
            val responseArr = JSONArray(data.toString())

            for (i in 0 until responseArr.length()) {
                val jsonObject = responseArr.getJSONObject(i)
                val round = Round(jsonObject)
                activity.allRounds.add(round)
                if (round.roundId == activity.tournamentRoundId) {
                    // i matches the index in activity.allRounds because every parsed round is added
                    // in order. If several rounds match, the last one wins.
                    selctedIndex = i
                }
            }
        } catch (e: JSONException) {
            // A parse error ends the loop early, but the rounds added before it stay in allRounds
            // and are still shown below.
            e.printStackTrace()
        }

        // With no parsed rounds, the existing adapter, button text and empty state are left
        // unchanged.
        if (activity.allRounds.size > 0) {
            val btnDone = activity.findViewById<Button>(com.norvirex.norvirex.R.id.btnDone)
            btnDone.text = activity.getString(R.string.btn_title_done)
            activity.roundsAdapter =
                RoundAdapter(
                    R.layout.raw_add_rounds,
                    activity.allRounds, activity, true, false
                )
            // Stays -1 when no round matched. For example, round ids 5, 8 and 9 with
            // tournamentRoundId 8 give index 1.
            activity.roundsAdapter!!.selectedPosition = selctedIndex
            val rvRoundRobin = activity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvRoundRobin)
            rvRoundRobin.adapter = activity.roundsAdapter
            activity.showEmptyState(false, "")
            if (selctedIndex > -1) {
                // selectRound receives false here, while a user tap through RoundClickListener
                // passes true.
                activity.selectRound(selctedIndex, false)
            }
        }

        AppUtils.hideProgressDialog(activity.dialog)

    }
}
