/*
 * Fills PremiumFeaturePaymentDetailsActivity with payment details from an API response. On error
 * it hides the progress dialog, toasts the message and returns. On success it sets the NEFT title,
 * NEFT description and Paytm title views from the JSON object, turns each "neft_body" entry into a
 * TitleValueModel appended to the activity's bankDetails list, and shows that list in the NEFT
 * RecyclerView.
 */
package app.premium.feature

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.premium.PremiumFeaturePaymentDetailsActivity
import com.google.gson.Gson
import com.orhanobut.logger.Logger

class PaymentDetailsCallback(private val activity: PremiumFeaturePaymentDetailsActivity) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.hideProgressDialog(activity.progressDialog)
        if (error != null) {
            Logger.d("err $error", *arrayOf<Any>())
            AppUtils.showToast(activity.applicationContext, error!!.message, 1, false)
            AppUtils.hideProgressDialog(activity.progressDialog)
            return
        }
        Logger.d(response)
        if (response != null) {
            val gson = Gson()
            val json = response.getJsonObject()

            activity.findViewById<com.norvirex.android.view.TextView>(R.id.tvNEFTTitle).text =
                json.optString("neft_header_title")
            activity.findViewById<com.norvirex.android.view.TextView>(R.id.tvNEFTDesc).text =
                json.optString("neft_header_description")
            activity.findViewById<com.norvirex.android.view.TextView>(R.id.tvPaytmTitle).text =
                json.optString("paytm_header_title")
            val jsonArray = json.optJSONArray("neft_body")
            // A missing or empty array leaves bankDetails and the RecyclerView as they were.
            if (jsonArray != null && jsonArray.length() > 0) {
                val len = jsonArray.length()
                for (i in 0 until len) {
                    val jo = jsonArray.optJSONObject(i)
                    val model = gson.fromJson(jo.toString(), TitleValueModel::class.java)
                    // Entries are appended and never cleared here, so a second response adds to
                    // the rows already held by the activity.
                    activity.bankDetails.add(model)
                }
                if (!activity.bankDetails.isNullOrEmpty()) {
                    // The adapter is built on the activity's own bankDetails list, not a copy made
                    // here.
                    val adapter = PaymentDetailsAdapter(com.norvirex.fcl.R.layout.raw_payment_details, activity.bankDetails)
                    activity.findViewById<RecyclerView>(R.id.recyclerNEFT).setAdapter(adapter)
                }
            }
        }
    }

}
