/*
 * Handles the what's-included API response: dismisses the progress dialog, then parses a success
 * into a WhatsIncludedModel, stores it on the activity and binds it using the tag given at
 * construction, while an error is only logged.
 */
package app.insights.ui

import android.app.Dialog
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.GoMatchInsightActivityKt
import com.norvirex.norvirex.model.WhatsIncludedModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import app.logging.Logger

class WhatsIncludedCallback(private val activity: GoMatchInsightActivityKt, private val dialogRef: Ref.ObjectRef<Dialog?>, private val tag: String) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // The dialog is read through the ref when the response arrives, so a dialog assigned to it
        // after this callback was built is the one dismissed.
        AppUtils.dismissProgressDialog(dialogRef.element)
        if (error != null) {
            Logger.log("err $error")
        } else {
            activity.gson = Gson()
            val jsonObject = response?.data as JsonObject

            Logger.log("get_whats_included $jsonObject")
            val whatsIncludedModel = activity.gson.fromJson(jsonObject.toString(), WhatsIncludedModel::class.java)
            activity.whatsIncluded = whatsIncludedModel

            activity.bindWhatsIncluded(tag)
        }
    }
}
