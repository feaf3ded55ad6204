/*
 * Fills UpcomingMatchInfoActivityKt.matchOfficials from an array reply and asks the activity to
 * show them; an error reply is only logged.
 */
package app.scorecard.listeners

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.MatchOfficials
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.google.gson.JsonArray
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class UpcomingMatchOfficialsCallback(private val activity: UpcomingMatchInfoActivityKt) : CallbackAdapter() {

     override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
        } else {
            val jData = baseResponse!!.data
            // The payload is cast to a Gson JsonArray, then re-parsed as an org.json JSONArray
            // because MatchOfficials is built from org.json objects.
            val respArr = jData as JsonArray
            Logger.d("getMatchOfficial JSON $respArr")

            try {
                // Cleared first, so a repeated reply replaces the list instead of appending to it;
                // an empty array leaves the list empty and populateMatchOfficials is not called.
                activity.matchOfficials.clear()
                val jsonArray = JSONArray(respArr.toString())
                if (jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.optJSONObject(i)
                        val matchOfficials = MatchOfficials(jsonObject)
                        activity.matchOfficials.add(matchOfficials)
                    }
                    activity.populateMatchOfficials()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
