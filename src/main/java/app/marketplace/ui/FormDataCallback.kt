/*
 * Handles the form-data response for the category screen. On error it hides the progress dialog
 * and shows the message. On success it parses the data into MarketPlaceFormData and stores it on
 * the activity. When categories exist, it also fills the limit label, builds a CategoryAdapter
 * bound to the category list and, in edit mode, restores the earlier selection.
 */
package app.marketplace.ui

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt
import com.norvirex.norvirex.marketplace.model.MarketPlaceFormData
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.marketplace.adapter.CategoryAdapter
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class FormDataCallback(private val activity: ActivityChooseCategoryKt) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            AppUtils.dismissProgress(activity.progressDialog)
            Logger.d("err $error")
            AppUtils.showToast(activity, error.message, 1, false)
            return
        }

        // The progress dialog is dismissed on both paths, and here before any parsing.
        AppUtils.dismissProgress(activity.progressDialog)
        Logger.d("Response  ${response!!.data.toString()}")
        // The cast requires data to be a JsonObject; Gson then re-parses its string form into the
        // model.
        val jsonObject = response.data as JsonObject
        Logger.d("getMarketPlaceFormData $jsonObject")
        activity.setFormData(Gson().fromJson(jsonObject.toString(), MarketPlaceFormData::class.java))
        // The label and adapter are set only when categoryData is non-empty; otherwise the list is
        // left as it was.
        if (activity.getFormData() != null && activity.getFormData()?.categoryData != null && !activity.getFormData()?.categoryData.isNullOrEmpty()) {
            // The limit falls back to 3 when settingData or categoryselectionlimit is missing,
            // both in this label and in the adapter below.
            activity.findViewById<com.norvirex.android.view.TextView>(R.id.tvCategoryLimit).text = activity.getString(com.norvirex.fcl.R.string.categories_selection_limit, activity.getFormData()?.settingData?.categoryselectionlimit?.toString()
                    ?: "3")
            activity.setCategoryAdapter(CategoryAdapter(activity, com.norvirex.fcl.R.layout.raw_post_category, activity.getFormData()?.categoryData!!, activity.getFormData()?.settingData?.categoryselectionlimit
                    ?: 3))
            activity.findViewById<RecyclerView>(R.id.rvCategory).adapter = activity.getCategoryAdapter()
            // The prefill runs only after the adapter is attached, and only in edit mode.
            if (activity.isTournamentEdit!!) {
                activity.prefillSelection()
            }
        }
    }
}
