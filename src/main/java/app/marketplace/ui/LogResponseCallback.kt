/*
 * Logs an API response for the marketplace fragment: errors go to debug level and the response
 * JSON is logged otherwise.
 */
package app.marketplace.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.orhanobut.logger.Logger
import org.json.JSONException
import app.main.ui.marketplace.MarketPlaceFragment

class LogResponseCallback(private val fragment: MarketPlaceFragment) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // Responses that arrive after the fragment is detached from its activity are dropped
        // without logging.
        if (!fragment.isAdded) return
        if (error != null) {
            Logger.d("err $error")
            return
        }

        try {
            Logger.e(response?.jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
