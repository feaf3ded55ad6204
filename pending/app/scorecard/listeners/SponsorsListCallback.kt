package app.scorecard.listeners

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import d.n.a.e

class SponsorsListCallback : CallbackAdapter() {
    /**
     * Only errors are logged; a successful response is ignored.
     */
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            e.a("getSponsorsList err $errorResponse")
        }

    }
}
