/*
 * Loads a service's uploaded images into the activity's mediaList and decides when to add place
 * photos. Entries whose media value contains "default" are skipped. Every other entry becomes a
 * Media marked as a photo. If the load fails, nothing is kept, or only one image is kept, the
 * callback also calls fetchPlacePhotos with the place id. The progress dialog is hidden on every
 * path.
 */
package app.booking.ui

import android.view.View
import android.widget.LinearLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.ServicesImagesActivityKt
import com.norvirex.norvirex.model.Media
import com.google.gson.JsonArray
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class ServiceImagesLoadCallback constructor(private val activity: ServicesImagesActivityKt) : CallbackAdapter() {
    override fun onApiResponse(errResponse: ErrorResponse?, response: BaseResponse?) {
        if (errResponse != null) {
            Logger.d("err $errResponse")
            AppUtils.hideProgressDialog(activity.progressDialog)
            activity.findViewById<LinearLayout>(R.id.layBottom).visibility = View.GONE
            // On error, place photos are fetched instead. A null placeId is passed on as an empty
            // string.
            activity.fetchPlacePhotos(activity.placeId?:"")
            return
        }
        val arrData = response!!.data as JsonArray
        Logger.d("getAllCoaches $arrData")
        try {
            // The list is cleared before parsing. A JSONException keeps the entries added before
            // it.
            activity.mediaList.clear()
            val jsonArr = JSONArray(arrData.toString())
            for (i in 0 until jsonArr.length()) {
                val jsonObject = jsonArr.getJSONObject(i)
                val type = jsonObject.optString("media")
                // For example, three entries with one default image leave two Media items. The
                // uploader comes from uploaded_by, and the fifth constructor argument is always an
                // empty string.
                if (!type.contains("default")) {
                    val media = Media(jsonObject.optInt("media_id"), jsonObject.optString("media_type"), jsonObject.optString("media"),
                            jsonObject.optString("uploaded_by"), "", jsonObject.optString("orientation"))
                    media.isPhoto = 1
                    activity.mediaList.add(media)
                }
            }


        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
        }
        // adapter is asserted non-null here, so it must be set before the load finishes. When
        // images exist, the bottom bar is shown and the empty view hidden.
        if (activity.mediaList.size > 0) {
            activity.findViewById<LinearLayout>(R.id.layBottom).visibility = View.VISIBLE
            activity.showEmptyView(false, "")
            activity.adapter!!.notifyDataSetChanged()
            // With exactly one uploaded image, place photos are fetched as well. With two or more,
            // they are not.
            if (activity.mediaList.size < 2) {
                activity.fetchPlacePhotos(activity.placeId?:"")
            }
        } else {
            // With no uploaded images the list stays cleared and only place photos are fetched.
            activity.fetchPlacePhotos(activity.placeId?:"")
        }
        AppUtils.hideProgressDialog(activity.progressDialog)
    }
}
