/*
 * Handles the rounds-list response for the add-group screen. On an error, it shows either an info
 * dialog wired to AddRoundsDialogListener or a toast, then hides the progress dialog. On success,
 * it rebuilds the activity's paired roundNames and roundsIds lists from rounds whose hasGroup is
 * 1, binds the names to the rounds spinner and calls setupRoundSpinner. If no round qualifies, it
 * sends the user to the add-rounds screen instead.
 */
package app.tournament.ui

import android.content.Intent
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Round
import com.norvirex.norvirex.tournament.AddGroupActivityKt
import com.norvirex.norvirex.tournament.AddRoundsActivityKt
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import org.json.JSONArray
import org.json.JSONException

/**
 * Loads the tournament rounds that have groups into the rounds spinner.
 */
class AllRoundsCallback(val activity: AddGroupActivityKt) : CallbackAdapter() {

    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        if (errorResponse != null) {
            Logger.log("err $errorResponse")
            // Only error code 23010 offers the dialog whose positive button opens the add-rounds
            // screen; every other error just shows the server's message as a toast.
            if (errorResponse.getCode() == 23010) {
                val listener = AddRoundsDialogListener(this)
                AppUtils.showInfoDialog(
                    activity,
                    activity.getString(R.string.add_rounds),
                    errorResponse.getMessage(),
                    "OK",
                    "",
                    listener,
                    false
                )
            } else {
                AppUtils.showToast(
                    activity.applicationContext,
                    errorResponse.getMessage(),
                    1,
                    false
                )
            }
            AppUtils.hideProgressDialog(activity.progressDialog)
            return
        }
        // A non-error response is expected to carry a Gson JsonArray in data; the cast throws if
        // it holds anything else.
        val jsonArray = baseResponse!!.data as JsonArray

        Logger.log("getAllRounds $jsonArray")
        try {
            // Both lists are cleared and filled together, so index i in roundNames matches index i
            // in roundsIds. A JSONException part way through keeps only the rounds added before
            // it.
            activity.roundsIds.clear()
            activity.roundNames.clear()
            val jsonData = JSONArray(jsonArray.toString())
            for (i in 0 until jsonData.length()) {
                val model = Round(jsonData.getJSONObject(i))
                if (model.hasGroup == 1) {
                    activity.roundNames.add(model.roundName)
                    activity.roundsIds.add(model.roundId)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The spinner lists roundNames in order, so a selected position also indexes the same
        // round's id in roundsIds.
        if (activity.roundNames.size > 0) {
            val adapter: ArrayAdapter<String> = ArrayAdapter(
                activity,
                R.layout.raw_spinner_item,
                R.id.tvName,
                activity.roundNames
            )
            val spinner = activity.findViewById<AppCompatSpinner>(com.norvirex.norvirex.R.id.spRounds)
            spinner.adapter = adapter
            activity.setupRoundSpinner()
        } else {
            AppUtils.showToast(
                activity.applicationContext,
                activity.getString(R.string.error_round_added),
                1,
                false
            )
            val intent = Intent(
                activity,
                AddRoundsActivityKt::class.java
            )
            intent.putExtra("tournament_id", activity.tournamentId)
            intent.putExtra("extra_tournament_rounds", ArrayList<Any>())
            activity.startActivityForResult(intent, activity.requestCode)
            AppUtils.hideProgressDialog(activity.progressDialog)
        }
    }
}
