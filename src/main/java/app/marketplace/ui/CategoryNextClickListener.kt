/*
 * Click handler for the category screen's next step. If the selection passes the screen's check,
 * it puts the chosen category and subcategory ids into a new request and opens the image screen
 * for a result, passing along settings and seller info from the loaded form data. Otherwise it
 * shows a minimum-selection warning.
 */
package app.marketplace.ui

import android.content.Intent
import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.norvirex.marketplace.ActivityChooseImageKt
import com.norvirex.fcl.R
import com.andrognito.flashbar.Flashbar

class CategoryNextClickListener(private val activity: ActivityChooseCategoryKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isSelectionValid()) {
            val addMarketPlaceDateRequest = AddMarketPlaceDateRequestKt()
            addMarketPlaceDateRequest.categoryId = activity.getCategoryId()
            addMarketPlaceDateRequest.subCategoryId = activity.getSubCategoryId()
            val intent = Intent(activity, ActivityChooseImageKt::class.java)
            intent.putExtra("add_post_request", addMarketPlaceDateRequest)
            // Form data may still be null if FormDataCallback has not yet stored it; the safe
            // calls then pass null for both extras.
            intent.putExtra("market_place_setting_data", activity.getFormData()?.settingData)
            intent.putExtra("seller_info", activity.getFormData()?.sellerInfo)
            // The existing post data and the edit flag are forwarded only in edit mode, and
            // isTournamentEdit must be non-null here.
            if (activity.isTournamentEdit!!) {
                intent.putExtra("market_place_data", activity.marketPlaceData)
                intent.putExtra("is_tournament_edit", activity.isTournamentEdit!!)
            }
            activity.startActivityForResult(intent, activity.requestCode)
            AppUtils.overrideTransition(activity, true)
        } else {
            AppUtils.showSnackBar(activity, Flashbar.Gravity.BOTTOM, 3000L, "", activity.getString(R.string.categories_minimum_selection_limit), 1, true, "", null, "", null)
        }
    }
}
