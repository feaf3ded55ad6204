/*
 * Handles the plan screen's single action button, whose visible text decides what a tap does. With
 * "post your first ad" or "take me to market place" showing, the screen finishes with RESULT_OK
 * and a matching boolean extra. With any other text, it hides the payment status and brings back
 * the plan chooser layout and title.
 */
package app.marketplace.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.ActivityChooseMarketPlacePlan

/**
 * Listener to manage the action button of [ActivityChooseMarketPlacePlan]: it either shows the
 * plan list again or finishes the screen with a result depending on the button text.
 *
 * @param plan [ActivityChooseMarketPlacePlan]
 */
class PlanActionButtonListener(private val plan: ActivityChooseMarketPlacePlan) : View.OnClickListener {

    override fun onClick(v: View) {
        // Both text comparisons ignore case. Any label other than these two strings, such as a
        // retry label, takes this branch.
        if (!plan.findViewById<Button>(R.id.btnAction).text.toString()
                .equals(plan.getString(com.norvirex.fcl.R.string.btn_post_your_first_ad), true)
            && !plan.findViewById<Button>(R.id.btnAction).text.toString()
                .equals(plan.getString(com.norvirex.fcl.R.string.btn_take_me_to_market_place), true)) {
            plan.findViewById<View>(R.id.layoutPaymentStatus).visibility = View.GONE
            plan.findViewById<LinearLayout>(R.id.lnrPayment).visibility = View.VISIBLE
            plan.findViewById<LinearLayout>(R.id.layBottom).visibility = View.VISIBLE
            plan.title = plan.getString(com.norvirex.fcl.R.string.title_choose_your_plan)
        }
        else {
            // The result intent carries exactly one flag: "hasAddOption" for the first-ad label or
            // "is_market_place" for the marketplace label.
            val intent = Intent()

            if (plan.findViewById<Button>(R.id.btnAction).text.toString()
                    .equals(plan.getString(com.norvirex.fcl.R.string.btn_post_your_first_ad), true)) {
                intent.putExtra("hasAddOption", true)
            }
            else if (plan.findViewById<Button>(R.id.btnAction).text.toString()
                    .equals(plan.getString(com.norvirex.fcl.R.string.btn_take_me_to_market_place), true)) {
                intent.putExtra("is_market_place", true)
            }

            // setResult comes before finish so the caller receives RESULT_OK. The progress dialog
            // is dismissed afterwards as the screen closes.
            plan.setResult(Activity.RESULT_OK, intent)
            plan.finish()
            AppUtils.hideProgressDialog(plan.progressDialog)
        }
    }

}
