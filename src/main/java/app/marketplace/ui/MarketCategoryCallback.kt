/*
 * Handles the form-data response on the search screen. It hides the progress bar and parses the
 * JSON into MarketPlaceFormData stored on the activity. If categories exist, it shows the category
 * section backed by a fresh CategoryAdapter; otherwise it hides the section.
 */
package app.marketplace.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.marketplace.adapter.CategoryAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt
import com.norvirex.norvirex.marketplace.model.MarketPlaceFormData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class MarketCategoryCallback(private val activity: ActivityMarketSearchKt) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // On error, both the progress bar and the whole category section are hidden. Nothing is
        // parsed, so formData keeps its previous value.
        if (error != null) {
            activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            Logger.d("err $error")
            activity.findViewById<RelativeLayout>(R.id.rtlCategories).visibility = View.GONE
            return
        }

        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // Assumes a response without error always carries a response; a null one throws here.
        Logger.d("Response  " + response!!.data.toString())

        // The cast requires data to be a Gson JsonObject; any other type throws
        // ClassCastException.
        val cat = response.data as JsonObject
        Logger.d("getMarketPlaceFormData $cat")
        // Serialising back to a string lets Gson map the object into MarketPlaceFormData. This
        // replaces formData on every successful call.
        activity.formData =
            Gson().fromJson(cat.toString(), MarketPlaceFormData::class.java)

        val categoryData = activity.formData?.categoryData

        // The section is shown only for a category list with at least one element. A missing or
        // empty list takes the hidden branch.
        if (activity.formData != null && categoryData != null && categoryData.isNotEmpty()) {
            activity.findViewById<RelativeLayout>(R.id.rtlCategories).visibility = View.VISIBLE
            activity.categoryAdapter =
                CategoryAdapter(activity, com.norvirex.fcl.R.layout.raw_post_category, categoryData, 1)
            activity.findViewById<RecyclerView>(R.id.rvCategory).adapter =
                activity.categoryAdapter
            activity.findViewById<RecyclerView>(R.id.rvCategory).isNestedScrollingEnabled =
                false
        } else {
            activity.findViewById<RelativeLayout>(R.id.rtlCategories).visibility = View.GONE
        }
    }
}
