/*
 * Fills the My Academies screen from the academy list response. On success it clears
 * activity.academies and rebuilds it from the response array as BookCoachModel rows. It then
 * attaches a new editable BookCoachAdapter to rvCoaches, or shows the empty state when no rows
 * remain. On error it shows the empty state with the server message. The progress dialog is hidden
 * on every path.
 */
package app.booking.ui

import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.MyAcademiesActivityKt
import com.norvirex.norvirex.model.BookCoachModel
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class MyAcademiesListCallback constructor(private val activity: MyAcademiesActivityKt) : CallbackAdapter() {
    override fun onApiResponse(errResponse: ErrorResponse?, response: BaseResponse?) {
        if (errResponse != null) {
            Logger.d("err $errResponse")
            AppUtils.hideProgressDialog(activity.progressDialog)
            activity.updateEmptyState(true, errResponse.message)
            return
        }
        // A successful response is asserted to be present, and its data must be a Gson JsonArray.
        // The array is read again through its string form so that each item can be given to
        // BookCoachModel as an org.json object.
        val arrData = response!!.data as JsonArray
        Logger.d("getAllCoaches $arrData")
        try {
            // Clearing first keeps rows from a previous load from piling up. If a JSONException
            // stops the loop, the rows parsed before it stay and are still shown.
            activity.academies.clear()
            val jsonArr = JSONArray(arrData.toString())
            for (i in 0 until jsonArr.length()) {
                val jsonObject = jsonArr.getJSONObject(i)
                val row = BookCoachModel(jsonObject)
                activity.academies.add(row)
            }
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        }
        // A new adapter is made on each non-empty load. It is marked editable so that its rows can
        // raise the delete and edit clicks.
        if (activity.academies.size > 0) {
            activity.adapter = BookCoachAdapter(activity, R.layout.raw_book_coaching, activity.academies)
            activity.adapter!!.editable = true
            val rvCoaches: RecyclerView = activity.findViewById(com.norvirex.norvirex.R.id.rvCoaches)
            rvCoaches.adapter = activity.adapter
            activity.updateEmptyState(false, "")
        } else {
            // The existing adapter, if any, is told to refresh so that rows from the now cleared
            // list disappear.
            activity.adapter?.notifyDataSetChanged()
            activity.updateEmptyState(true, "")
        }
        AppUtils.hideProgressDialog(activity.progressDialog)
    }
}
