/*
 * Handles the plan-list API reply for the plan chooser screen. On error it hides the progress
 * dialog and shows the error message. On success it stores the seller id on the screen and, when
 * someone is logged in, on the saved user. It then parses each plans_details entry with Gson into
 * the screen's plans list and binds or refreshes the PlanAdapter that displays them.
 */
package app.marketplace.ui

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import app.marketplace.adapter.PlanAdapter
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan
import com.norvirex.norvirex.marketplace.model.MarketPlacePlan
import com.norvirex.fcl.R
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import org.json.JSONException

/**
 * A simple [CallbackAdapter] supporting plan fetch feature.
 *
 * @param plan [ActivityChooseMarketPlacePlan] to make the instance of this listener.
 */
class MarketPlanResponseCallback(private val plan: ActivityChooseMarketPlacePlan) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            // The progress dialog is hidden on both the error and the success path, so the screen
            // never stays blocked after a reply.
            AppUtils.hideProgressDialog(plan.progressDialog)
            Logger.d("err $error")
            AppUtils.showMessage(plan, error.message, 1, false)
            return
        }

        AppUtils.hideProgressDialog(plan.progressDialog)
        val jsonResponse = response!!.jsonObject
        Logger.d("getMarketPlacePlanData ${jsonResponse.toString()}")

        try {
            // optInt yields 0 when "seller_id" is absent or not a number, so a reply without it
            // stores 0 rather than leaving the field empty.
            plan.sellerId = jsonResponse.optInt("seller_id")

            if (!NorviRex.getInstance().isLoggedOut) {
                val user = NorviRex.getInstance().currentUser!!
                // The -1 fallback only applies if sellerId is null; the optInt result from the
                // line above is never null, so a missing id is saved as 0.
                user.sellerId = plan.sellerId ?: -1
                NorviRex.getInstance().saveCurrentUser(user.toJson())
            }

            val arrayPlanDetails = jsonResponse.optJSONArray("plans_details")

            if (arrayPlanDetails != null) {
                val length = arrayPlanDetails.length()

                // Index i counts every entry, including skipped non-object ones, so if entry 0 is
                // not an object no plan ends up preselected.
                for (i in 0 until length) {
                    val `object` = arrayPlanDetails.optJSONObject(i)

                    if (`object` != null) {
                        val marketPlacePlan = Gson().fromJson(`object`.toString(), MarketPlacePlan::class.java)

                        // The first plan is preselected
                        if (i == 0) {
                            marketPlacePlan.isSelected = true
                        }

                        // Parsed plans are appended to the list the adapter is built on.
                        plan.plans!!.add(marketPlacePlan)
                    }
                }

                // The adapter is created and attached to rvPostPlans on the first reply. On later
                // replies the existing adapter shares the same list, so notifying it is enough.
                if (plan.planAdapter == null) {
                    plan.planAdapter = PlanAdapter(R.layout.raw_market_place_plan, plan.plans!!, true)
                    plan.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvPostPlans).adapter = plan.planAdapter
                }
                else {
                    plan.planAdapter!!.notifyDataSetChanged()
                }
            }
        }
        catch (e: JSONException) {
            e.printStackTrace()
        }

    }

}
