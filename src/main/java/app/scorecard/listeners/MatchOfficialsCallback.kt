/*
 * Handles the API reply for a match's officials. Errors are logged and dropped. On success, the
 * owner's officials list is rebuilt with one MatchOfficials per element of the reply's JSON array,
 * and then the owner redraws it.
 */
package app.scorecard.listeners

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.MatchOfficials
import com.google.gson.JsonArray
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class MatchOfficialsCallback(private val owner: MatchInfoFragment) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Nothing is changed on a fragment that is no longer attached to an activity.
        if (!owner.isAdded)
            return
        
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            return
        }

        val jsonArray = baseResponse!!.data as JsonArray
        Logger.d("JSON $jsonArray")
        try {
            owner.officials.clear()
            val jsonMatchOfficials = JSONArray(jsonArray.toString())
            // With an empty array the list is cleared but refreshOfficials is not called, so the
            // screen keeps whatever rows it last drew.
            if (jsonMatchOfficials.length() > 0) {
                for (i in 0 until jsonMatchOfficials.length()) {
                    val matchOfficials = MatchOfficials(jsonMatchOfficials.optJSONObject(i))
                    owner.officials.add(matchOfficials)
                }

                 owner.refreshOfficials()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
