/*
 * Handles the server reply to saving one buyer contact: an error closes the loading dialog, shows
 * the message and ends the chain, while success drops the head of the list and asks the activity
 * to save again at the same position.
 */
package app.marketplace.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityBuyersContactKt
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

/**
 * Response of saving a buyers contact; drops the saved contact and continues with the next one
 *
 */
class BuyersContactCallback(val activity: ActivityBuyersContactKt, private val position: Int) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            AppUtils.dismissProgressDialog(activity.loadingDialog)
            Logger.d("err $error")
            AppUtils.showSnackBar(activity, error.message, 1, false)
            return
        }
        Logger.d("JSON ${response!!.data as JsonObject}")
        response.jsonObject

        // Checking the size first keeps removeAt(0) from throwing when the list is already empty.
        if (activity.contactList!!.size > 0)
            activity.contactList!!.removeAt(0)
        activity.saveBuyersContactAt(position)
    }

}
