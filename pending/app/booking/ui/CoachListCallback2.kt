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

/**
 * Handles the coach list response: fills academyArrayList, binds a new BookCoachAdapter and
 * switches the empty state.
 */
class CoachListCallback2 constructor(private val activity: MyAcademiesActivityKt) : CallbackAdapter() {
    override fun onApiResponse(errResponse: ErrorResponse?, response: BaseResponse?) {
        if (errResponse != null) {
            Logger.d("err $errResponse")
            // The progress dialog is hidden on both the error and success paths, so every call
            // that shows it ends with it closed.
            AppUtils.hideProgressDialog(activity.progressDialog)
            activity.setEmptyState(true, errResponse.message)
            return
        }
        // With no error, response and its data are assumed to be a JsonArray; anything else throws
        // here.
        val arrData = response!!.data as JsonArray
        Logger.d("getAllCoaches $arrData")
        try {
            // The list is cleared before parsing, so a JSONException midway keeps only the rows
            // read so far, and those still decide the empty state.
            activity.academyArrayList.clear()
            val jsonArr = JSONArray(arrData.toString())
            for (i in 0 until jsonArr.length()) {
                val jsonObject = jsonArr.getJSONObject(i)
                val row = BookCoachModel(jsonObject)
                activity.academyArrayList.add(row)
            }
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        }
        if (activity.academyArrayList.size > 0) {
            // A new adapter is built on every successful load and marked editable.
            activity.academyAdapter = BookCoachAdapter(activity, R.layout.raw_book_coaching, activity.academyArrayList)
            activity.academyAdapter!!.isEditable = true
            val rvCoaches: RecyclerView = activity.findViewById(com.norvirex.norvirex.R.id.rvCoaches)
            rvCoaches.adapter = activity.academyAdapter
            activity.setEmptyState(false, "")
        } else {
            activity.setEmptyState(true, "")
        }
        AppUtils.hideProgressDialog(activity.progressDialog)
    }
}
