/*
 * Handles the plan-list response for the market screen. After hiding the progress dialog, it turns
 * each plans_details entry into a MarketPlacePlan, marks the first one selected and appends them
 * to the activity's plans list. It then either creates a PlanAdapter for the plan list or
 * refreshes the existing one.
 */
package app.marketplace.ui

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityWhatsInMarketKt
import com.norvirex.norvirex.marketplace.model.MarketPlacePlan
import com.norvirex.fcl.R
import com.google.gson.Gson
import org.json.JSONException
import app.marketplace.adapter.PlanAdapter
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class PlanListCallback(private val activity: ActivityWhatsInMarketKt) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            AppUtils.dismissProgress(activity.progressDialog)
            Logger.d("err $error")
            AppUtils.showToast(activity, error.message, 1, false)
            return
        }

        AppUtils.dismissProgress(activity.progressDialog)
        val jsonObject = response!!.jsonObject
        Logger.d("getMarketPlacePlanData $jsonObject")
        try {
            // A missing or non-array plans_details ends handling without touching the list or
            // adapter.
            val jsonArray = jsonObject.optJSONArray("plans_details") ?: return
            for (i in 0 until jsonArray.length()) {
                // Entries that are not JSON objects yield null and are skipped, but their index
                // still counts. For example, if entry 0 is not an object, no plan is preselected.
                val eachObject = jsonArray.optJSONObject(i)

                eachObject?.let {
                    val categoryData = Gson().fromJson(it.toString(), MarketPlacePlan::class.java)
                    // the first plan is preselected
                    if (i == 0) {
                        categoryData.isSelected = true
                    }
                    // Plans are appended, not replaced, so plans must be non-null, and a second
                    // response appends its plans again.
                    activity.plans!!.add(categoryData)
                }
            }

            if (activity.adapter == null) {
                activity.adapter = PlanAdapter(R.layout.raw_market_place_plan, activity.plans!!, false)
                activity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvPostPlans).adapter = activity.adapter
            } else {
                activity.adapter!!.notifyDataSetChanged()
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
