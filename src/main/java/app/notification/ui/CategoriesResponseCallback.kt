/*
 * Turns the category-list API reply into NotificationCategory objects in the activity's shared
 * categories list, then shows them in recycle_notification with switches off. An error reply is
 * shown as a message instead, and the progress dialog is dismissed on both paths.
 */
package app.notification.ui

import androidx.recyclerview.widget.RecyclerView

import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.NotificationCategory
import com.norvirex.norvirex.notification.NotificationCategoriesActivityKt
import com.google.gson.JsonArray

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

import org.json.JSONArray
import org.json.JSONException

internal class CategoriesResponseCallback(private val activity: NotificationCategoriesActivityKt) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            AppUtils.showMessage(activity.applicationContext, errorResponse!!.message, 1, false)
            Logger.d("err " + errorResponse)
            val code = errorResponse!!.code
            AppUtils.dismissDialog(activity.progressDialog)
        } else if (baseResponse != null) {
            val data = baseResponse!!.data as JsonArray
            Logger.d("getAllRounds " + data)
            try {
                // The list is cleared before parsing, so a repeated load replaces the entries
                // instead of appending; if parsing throws midway, the entries parsed so far stay.
                activity.categories.clear()
                val jsonArray = JSONArray(data.toString())
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val notificationCategory = NotificationCategory(jsonObject)
                    activity.categories.add(notificationCategory)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // With no categories, no adapter is set, so the RecyclerView keeps whatever it showed
            // before.
            if (activity.categories.size > 0) {
                val adapter = NotificationCategoryAdapter(activity.categories,false)
                val rvNotificationCategories = activity.findViewById<RecyclerView>(R.id.recycle_notification)
                rvNotificationCategories.setAdapter(adapter)
            }
            AppUtils.dismissDialog(activity.progressDialog)

        } else {
            // A reply with neither part present raises NullPointerException, and the progress
            // dialog stays up.
            throw NullPointerException()
        }
    }
}
