/*
 * Handles the reply to a request for default ad sponsors on the match screen. On an error it
 * clears the activity's premium flag, hides the banner container and has the options menu rebuilt.
 * On a non-empty JSON array it hands the sponsors to the activity with the stored ad type and
 * count, then sets the premium flag.
 */
package app.scorecard.listeners

import android.view.View
import android.widget.FrameLayout
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import app.logging.Logger
import org.json.JSONException

class DefaultAdSponsorsCallback(private val activity: UpcomingMatchInfoActivityKt, private val adType: Int, private val adCount: Int) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            Logger.debug("getDefaultAdsSponsorsList err $error")
            activity.isPremiumTournament = false
            val layBanner = activity.findViewById<FrameLayout>(R.id.layBanner)
            layBanner.visibility = View.GONE
            // Makes Android run the menu callbacks again so they can read the cleared flag.
            activity.invalidateOptionsMenu()
            return
        }

        try {
            val jsonArray = response!!.jsonArray
            // A null or empty array leaves the banner and the premium flag as they were.
            if (jsonArray != null && jsonArray.length() > 0) {
                Logger.debug("getDefaultAdsSponsorsList $jsonArray")
                activity.setSponsorData(jsonArray, adType, false, adCount)
                activity.isPremiumTournament = true
            }
        } catch (e: JSONException) {
            // A JSONException from the sponsor data is printed and otherwise ignored.
            e.printStackTrace()
        }

    }
}
