/*
 * Handles the payment-details API response for the pro user screen. On error it hides the content,
 * shows the message and closes the progress dialog. On success it parses PaymentDetails with Gson
 * and stores it, with its devices, on the activity. It then fills the pro plan and match insights
 * cards, reveals the content, and binds the device list when that list is not empty.
 */
package app.insights.ui

import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.ProUserActivityKt
import com.norvirex.norvirex.model.PaymentDetails
import com.norvirex.norvirex.model.ProPlan
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

import org.json.JSONException

class ProPlanDetailsCallback (private val activity: ProUserActivityKt): CallbackAdapter(){
    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        // The error path returns early, so none of the success views are filled, and it closes the
        // progress dialog here instead of at the end.
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            val container = activity.findViewById<RelativeLayout>(R.id.container)
            container.visibility = View.INVISIBLE
            val layBottom = activity.findViewById<LinearLayout>(R.id.layBottom)
            layBottom.visibility = View.INVISIBLE
            AppUtils.showMessage(activity.applicationContext, errorResponse.message, 1, false)
            AppUtils.hideProgressDialog(activity.progressDialog)
            return
        }
        // Assumes a non-null response whose data is a JsonObject; otherwise the cast or !! throws
        // here, outside the try block.
        val jsonObject1 = baseResponse!!.data as JsonObject
        Logger.d("getUserPaymentDetails $jsonObject1")
        try {
            val gson = Gson()
            // The object is turned back into a string for Gson. The parsed details and their
            // device list are kept on the activity for the adapter below.
            activity.paymentDetails = gson.fromJson(jsonObject1.toString(), PaymentDetails::class.java)
            activity.devices = activity.paymentDetails!!.devices

            val tvProCardPrice: TextView = activity.findViewById(R.id.tvProCardPrice)
            // The price is shown after the rupees string resource, e.g. a price of 499 gives that
            // string followed by 499.
            tvProCardPrice.text = StringBuilder().append(activity.getString(com.norvirex.fcl.R.string.rupees)).append(activity.paymentDetails!!.price).toString()

            val tvProCardPeriod: TextView = activity.findViewById(R.id.tvProCardPeriod)
            tvProCardPeriod.text = StringBuilder().append("/").append(activity.paymentDetails!!.planName).toString()

            val tvProCardDescription: TextView = activity.findViewById(R.id.tvProCardDescription)
            tvProCardDescription.text = (activity.paymentDetails!!.planDescription)

            val tvDeviceNote: TextView = activity.findViewById(R.id.tvDeviceNote)
            tvDeviceNote.text = StringBuilder().append("*").append(activity.paymentDetails!!.title).toString()

            val tvActivatedDate: TextView = activity.findViewById(R.id.tvActivatedDate)
            // Dates arrive in the yyyy-MM-dd'T'HH:mm:ss pattern and are shown as dd/MM/yyyy.
            tvActivatedDate.text = (AppUtils.formatDate(activity.paymentDetails!!.planActivatedDate,
                "yyyy-MM-dd'T'HH:mm:ss",
                "dd/MM/yyyy"))

            val tvExpiryDate: TextView = activity.findViewById(R.id.tvExpiryDate)
            tvExpiryDate.text = (AppUtils.formatDate(activity.paymentDetails!!.planExpiryDate, "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy"))

            // An isRenew value of 1 shows the renew card. Both branches hide the match insights
            // card and the other-plan text.
            if (activity.paymentDetails!!.isRenew == 1) {
                val cardRenew = activity.findViewById<CardView>(R.id.cardRenew)
                cardRenew.visibility = View.VISIBLE
                val cardMatchInsights = activity.findViewById<CardView>(R.id.cardMatchInsights)
                cardMatchInsights.visibility = View.GONE
                val tvOtherPlan = activity.findViewById<TextView>(R.id.tvOtherPlan)
                tvOtherPlan.visibility = View.GONE
            } else {
                val cardRenew = activity.findViewById<CardView>(R.id.cardRenew)
                cardRenew.visibility = View.GONE
                val cardMatchInsights = activity.findViewById<CardView>(R.id.cardMatchInsights)
                cardMatchInsights.visibility = View.GONE
                val tvOtherPlan = activity.findViewById<TextView>(R.id.tvOtherPlan)
                tvOtherPlan.visibility = View.GONE
            }

            // The match insights plan must be present, or the !! throws. Its title, price, period
            // and description are rendered from HTML.
            val matchInsightsPlan: ProPlan = activity.paymentDetails!!.matchInsightsPlan!!
            val tvMatchCardTitle: TextView = activity.findViewById(R.id.tvMatchCardTitle)
            tvMatchCardTitle.text = Html.fromHtml(matchInsightsPlan.title)

            val tvMatchCardPrice: TextView = activity.findViewById(R.id.tvMatchCardPrice)
            tvMatchCardPrice.text =
                Html.fromHtml(matchInsightsPlan.price)

            val tvMatchCardPeriod: TextView = activity.findViewById(R.id.tvMatchCardPeriod)
            tvMatchCardPeriod.text =
                Html.fromHtml(matchInsightsPlan.period)

            val tvMatchCardDescription: TextView = activity.findViewById(R.id.tvMatchCardDescription)
            tvMatchCardDescription.text =
                Html.fromHtml(matchInsightsPlan.description)

            val btnGoToMyMatches = activity.findViewById<Button>(R.id.btnGoToMyMatches)
            btnGoToMyMatches.text = matchInsightsPlan.buttonText1

            val btnPastOrders = activity.findViewById<Button>(R.id.btnPastOrders)
            btnPastOrders.text = matchInsightsPlan.buttonText2

            // Content is revealed only after every field is filled, so an exception earlier leaves
            // the visibility of the container and bottom bar unchanged.
            val container = activity.findViewById<RelativeLayout>(R.id.container)
            container.visibility = View.VISIBLE
            val layBottom = activity.findViewById<LinearLayout>(R.id.layBottom)
            layBottom.visibility = View.VISIBLE
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Requires devices to have been set. An empty list leaves the RecyclerView without a new
        // adapter.
        if (!activity.devices!!.isEmpty()) {
            // The adapter is kept on the activity and uses the raw_pro_device row layout for the
            // devices list.
            activity.deviceAdapter = DeviceListAdapter(
                com.norvirex.fcl.R.layout.raw_pro_device,
                activity.devices, activity
            )

            val rvDevices = activity.findViewById<RecyclerView>(R.id.rvDevices)
            rvDevices.adapter = activity.deviceAdapter
        }
        // The success path closes the progress dialog last, after the views and device list are
        // set.
        AppUtils.hideProgressDialog(activity.progressDialog)
    }
}
