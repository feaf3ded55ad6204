/*
 * Turns the settings API reply into NotificationCategory objects in the activity's categories list
 * and shows them with switches. It keeps the adapter on the activity for later toggles. The first
 * category's description fills tvDescription, and the activity's canChange decides whether rows
 * can be toggled. An error reply is shown as a message, and the progress dialog is dismissed on
 * both paths.
 */
package app.notification.ui

import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.NotificationCategory
import com.norvirex.norvirex.notification.NotificationSettingsActivityKt
import com.google.gson.JsonArray

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

import org.json.JSONArray
import org.json.JSONException

internal class SettingsResponseCallback(val activity: NotificationSettingsActivityKt) : CallbackAdapter() {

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
                // Cleared first so a reload replaces the list; a parse failure keeps the entries
                // read before it.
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

            // An empty reply leaves categoryAdapter as it was and the RecyclerView untouched.
            if (activity.categories.size > 0) {

                activity.findViewById<TextView>(R.id.tvDescription).text = activity.categories[0].categoryDescription
                activity.categoryAdapter = NotificationCategoryAdapter(activity.categories, true)
                // Set before attaching, so the first bind already disables the switches when
                // changes are not allowed.
                activity.categoryAdapter!!.selectable = activity.canChange
                val rvNotificationCategories = activity.findViewById<RecyclerView>(R.id.recycle_notification)
                rvNotificationCategories.setAdapter(activity.categoryAdapter)
            }
            AppUtils.dismissDialog(activity.progressDialog)

        } else {
            // A reply with neither part present raises NullPointerException without dismissing the
            // dialog.
            throw NullPointerException()
        }
    }
}
