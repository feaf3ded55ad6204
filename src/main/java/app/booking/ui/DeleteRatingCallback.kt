/*
 * Handles the result of a rating call for ReviewsFragment. An error is logged and shown as a
 * message. A non-null response reloads data, and the isDelete flag set at construction decides
 * what is reloaded. Any exception raised while handling the response is printed and goes no
 * further.
 */
package app.booking.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONObject

class DeleteRatingCallback(val fragment: ReviewsFragment, val isDelete: Boolean) : CallbackAdapter() {
    override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
        if (err != null) {
            Logger.d("err $err")
            AppUtils.showMessage(fragment.activity, err.getMessage(), 1, false)
            return
        }
        Logger.d("deleteRating $baseResponse")
        try {
            if (baseResponse != null) {
                // If data is not a JsonObject, the cast throws, the catch below takes it, and
                // nothing is reloaded.
                val respObj = JSONObject((baseResponse.data as JsonObject).toString())
                // A deleted reply reloads the rating details, anything else reloads the whole list
                if (isDelete) {
                    fragment.fetchRatingDetails(null, null, true)
                } else {
                    fragment.applyParamsAndLoad(fragment.entityId, fragment.ownerId, fragment.entityType, fragment.ecosystemType, true)
                }
            } else {
                // A null response goes to the same catch, so nothing reloads and no message is
                // shown.
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
