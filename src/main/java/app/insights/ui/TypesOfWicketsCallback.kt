/*
 * Handles the reply for a player's types-of-wickets data. An error shows the message, dismisses
 * the progress dialog and clears hasData. Success parses the data object into the activity's
 * typeOfWicketGraph. A non-empty all list sets hasData and draws the chart through
 * setupTypeOfWicketsChart, while an empty result clears the chart and hides the legend. Both
 * success outcomes refresh the options menu and dismiss the dialog.
 */
package app.insights.ui

import android.view.View
import android.widget.LinearLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredPieChart
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.norvirex.model.PlayerTypeOfWicketGraph
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException

class TypesOfWicketsCallback(private val activity: PlayerTypesOfWicketsActivityKt) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, jsonResponse: BaseResponse?) {
        if (error != null) {
            Logger.d("err " + error)
            AppUtils.displayMessage(activity.applicationContext, error.message, 1, false)
            AppUtils.hideProgress(activity.progressDialog)
            activity.hasData = false
        } else {
            // A null response here throws at the assertion before anything is logged.
            val jsonObject = jsonResponse!!.data as JsonObject
            Logger.d("getPlayerTypesOfWicketsData " + jsonObject)
            try {
                val gson = Gson()
                activity.typeOfWicketGraph =
                        gson.fromJson(jsonObject.toString(), PlayerTypeOfWicketGraph::class.java)
                // Once the graph is parsed, its all list must be non-null or the assertion throws.
                // An empty list takes the clearing path below.
                if (activity.typeOfWicketGraph != null && activity.typeOfWicketGraph!!.all!!.isNotEmpty()) {
                    activity.hasData = true
                    PlayerTypesOfWicketsActivityKt.setupTypeOfWicketsChart(activity, activity.typeOfWicketGraph!!.all)
                    activity.invalidateOptionsMenu()
                    AppUtils.hideProgress(activity.progressDialog)

                    return
                }

                // Clearing the chart and emptying and hiding the legend removes any previously
                // drawn result, so a reload with no data leaves no old slices on screen.
                activity.findViewById<SquaredPieChart>(R.id.chartTypeOfWicket).clear()
                activity.findViewById<SquaredPieChart>(R.id.chartTypeOfWicket).clear()
                activity.findViewById<LinearLayout>(R.id.chartTypeOfWicketLegend).removeAllViews()
                activity.findViewById<LinearLayout>(R.id.chartTypeOfWicketLegend).visibility =
                        View.GONE
                activity.invalidateOptionsMenu()
                AppUtils.hideProgress(activity.progressDialog)
                return
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // This is reached only after a caught JSONException, so the dialog still closes on
            // that path.
            AppUtils.hideProgress(activity.progressDialog)
        }
    }
}
