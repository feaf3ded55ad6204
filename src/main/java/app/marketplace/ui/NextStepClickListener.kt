/*
 * Controls the city step of the add-post flow. When isCitySelectionValid passes, it forwards
 * everything the buyers contact screen needs in one Intent. The shared addPostRequest is updated
 * in place with the chosen cities, so it carries data from earlier steps plus this one. The result
 * comes back to the activity under its requestCode.
 */
package app.marketplace.ui

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt
import com.norvirex.norvirex.marketplace.ActivityBuyersContactKt
import com.norvirex.norvirex.marketplace.ActivityChooseLocationKt
import com.norvirex.fcl.R

/**
 * Handles the "Next" button click on the city picker screen.
 * Validates that the minimum number of cities is selected before navigating to [ActivityBuyersContactKt].
 */
class NextStepClickListener(private val activity: ActivityChooseLocationKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity!!.isCitySelectionValid()) {
            val request: AddMarketPlaceDateRequestKt = activity.addPostRequest!!
            // addPostRequest must be non-null here. selectedCityIds replaces any city ids set
            // earlier.
            request!!.cityIds = activity.selectedCityIds
            val intent = Intent(activity, ActivityBuyersContactKt::class.java)
            intent.putExtra("add_post_request", activity.addPostRequest)
            intent.putExtra("market_place_setting_data", activity.marketPlaceSettingData)
            // image_list and seller_info are copied unchanged from the intent that opened this
            // screen. That intent must have extras, or the !! throws.
            intent.putParcelableArrayListExtra(
                "image_list",
                activity.intent.extras!!.get("image_list") as ArrayList<out Parcelable>?
            )
            intent.putExtra(
                "seller_info",
                activity.intent.extras!!.get("seller_info") as Parcelable?
            )
            // These extras are sent only in edit mode. A new post sends neither, so the next
            // screen gets no market_place_data.
            if (activity.isTournamentEdit!!) {
                intent.putExtra("market_place_data", activity.marketPlaceData)
                intent.putExtra("is_tournament_edit", activity.isTournamentEdit!!)
            }
            activity.startActivityForResult(intent, activity.requestCode)
            AppUtils.applyTransition(activity, true)
        } else {
            // An invalid selection keeps the user on this screen and shows the minimum-cities
            // message as the snackbar body.
            AppUtils.showSnackBar(
                activity,
                com.andrognito.flashbar.Flashbar.Gravity.BOTTOM,
                3000,
                "",
                activity.getString(R.string.city_minimum_selection_limit),
                1,
                true,
                "",
                null,
                "",
                null
            )
        }
    }

}
