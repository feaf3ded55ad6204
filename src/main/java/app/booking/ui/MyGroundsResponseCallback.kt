/*
 * Handles the my-grounds API reply for MyGroundsActivityKt. On error it shows the empty state.
 * Otherwise it turns the Gson array into an org.json array, builds one BookGroundModel per element
 * into the activity's grounds list, and then shows either the list or the empty state. The
 * progress dialog is dismissed on both paths.
 */
package app.booking.ui

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.MyGroundsActivityKt
import com.norvirex.norvirex.model.BookGroundModel
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

/**
 * Rebuilds grounds from the response. A new GroundsAdapter is installed only when at
 * least one ground was parsed.
 */
class MyGroundsResponseCallback(val groundsActivity: MyGroundsActivityKt):CallbackAdapter(){
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.dismissProgressDialog(groundsActivity.progressDialog)
            groundsActivity.updateEmptyState(true,"")
            return
        }
        // The data must be a Gson JsonArray, or this cast fails; it is then reserialized through
        // toString so that org.json can read it.
        val jsonArray = baseResponse!!.data as JsonArray
        Logger.d("get_my_grounds $jsonArray")
        try {
            // grounds is cleared before parsing. A JSONException stops parsing midway, and the
            // models read before it stay in grounds and are still shown below.
            groundsActivity.grounds.clear()
            val ecoSystemArray = JSONArray(jsonArray.toString())
            for (i in 0 until ecoSystemArray.length()) {
                val jsonObject = ecoSystemArray.getJSONObject(i)
                val bookMyGroundModel = BookGroundModel(jsonObject)
                groundsActivity.grounds.add(bookMyGroundModel)
            }
        } catch (exp: JSONException) {
            exp.printStackTrace()
        }

        if (groundsActivity.grounds.isNotEmpty()) {
            groundsActivity.adapter = GroundsAdapter(groundsActivity,R.layout
                .raw_book_ground, groundsActivity.grounds)
            groundsActivity.adapter!!.enabled = true
            // A new adapter replaces the old one on every non-empty reply instead of updating it.
            groundsActivity.findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvCoaches).adapter = groundsActivity.adapter

            groundsActivity.updateEmptyState(false,"")
        }else{
            groundsActivity.updateEmptyState(true,"")
        }
        AppUtils.dismissProgressDialog(groundsActivity.progressDialog)

    }
}
