/*
 * Completes the seller profile save. The dialog passed in is closed first on every response. An
 * error shows its message and keeps the screen open. On success the server message is shown, and
 * the screen finishes. If the activity holds a sellerInfo, it is updated from the form and
 * returned under seller_info with RESULT_OK. If not, no result is set here.
 */
package app.marketplace.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.AutoCompleteTextView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.EditSellerProfileActivityKt
import com.norvirex.norvirex.marketplace.model.MarketPlaceProfileModel
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

/**
 * Dismisses the loading dialog and, on success, returns the updated [MarketPlaceProfileModel]
 * to the calling activity via RESULT_OK.
 */
class SellerProfileSaveCallback(
    private val activity: EditSellerProfileActivityKt,
    private val dialog: Dialog
) : CallbackAdapter() {
    public override fun onApiResponse(errorResp: ErrorResponse?, res: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (errorResp != null) {
            com.orhanobut.logger.Logger.d("err $errorResp")
            AppUtils.showMessage(activity, errorResp.message, 1, false)
        } else {
            // A success callback needs a non-null res whose data is a Gson JsonObject. It is
            // re-parsed as an org.json JSONObject so message can be read with optString.
            val jsonObject = res!!.data as JsonObject
            com.orhanobut.logger.Logger.d("JSON $jsonObject")
            try {
                val resJsonObject = JSONObject(jsonObject.toString())
                AppUtils.showMessage(activity, resJsonObject.optString("message"), 2, false)
                // sellerInfo is read again before each assignment, and each field is written only
                // while it is non-null.
                if (activity.sellerInfo != null) {
                    val i = Intent()
                    val model: MarketPlaceProfileModel? = activity.sellerInfo
                    if (model != null)
                        model.name = activity.findViewById<EditText>(R.id.edtName).text.toString()

                    val model1 = activity.sellerInfo
                    if (model1 != null)
                        // cityId is the value stored when a city is picked from the dropdown,
                        // while cityName below takes the raw text of the location field.
                        model1.cityId = activity.cityId

                    val model2 = activity.sellerInfo
                    if (model2 != null)
                        model2.cityName =
                            activity.findViewById<AutoCompleteTextView>(R.id.edtLocation).text.toString()
                    val model3 = activity.sellerInfo
                    if (model3 != null) model3.email =
                        activity.findViewById<EditText>(R.id.edtEmail).text.toString()

                    val model4 = activity.sellerInfo
                    if (model4 != null) model4.mobile =
                        activity.findViewById<EditText>(R.id.edtMobile).text.toString()

                    val model5 = activity.sellerInfo
                    if (model5 != null) model5.website =
                        activity.findViewById<EditText>(R.id.edtWebsite).text.toString()

                    // The model goes on the intent after all edits, so the caller gets the updated
                    // fields.
                    i.putExtra("seller_info", activity.sellerInfo)
                    activity.setResult(Activity.RESULT_OK, i)
                }
                // finish runs whether or not sellerInfo existed. A JSONException skips it and
                // leaves the screen open.
                activity.finish()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
