/*
 * Handles the sponsors list API reply by logging the error response when one is present. A
 * successful response is ignored.
 */
package app.scorecard.listeners

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.orhanobut.logger.Logger

class SponsorsListCallback : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("getSponsorsList err $errorResponse")
        }

    }
}
