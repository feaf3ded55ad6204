/*
 * Handles the city response for the location chooser by merging the returned cities into the
 * activity's selected-locations list and refreshing the list in rvCategory. Both branches close
 * the activity's progress dialog, and an error only shows its message. The adapter is created and
 * attached on the first successful response, and later responses reuse it.
 */
package app.marketplace.ui

import androidx.recyclerview.widget.RecyclerView
import app.marketplace.adapter.CityAdapter
import com.norvirex.android.view.AutoCompleteTextView
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityChooseLocationKt
import com.norvirex.norvirex.model.City
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class CitiesLoadCallback(
    @JvmField val activity: ActivityChooseLocationKt
) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        when {
            error != null -> {
                AppUtils.dismissDialog(activity.getProgressDialog())
                Logger.d("err $error")
                AppUtils.showMessage(activity, error.message, 1, false)
            }
            else -> {
                AppUtils.dismissDialog(activity.getProgressDialog())
                // The cast fails if the success data is not a JSON array.
                val jsonArray = baseResponse!!.data as JsonArray
                Logger.d("getCityWithActiveUsers $jsonArray")
                try {
                    // The Gson array is parsed again as org.json so that each element can be
                    // passed to the City constructor as a JSONObject.
                    val jsonOBJ = JSONArray(jsonArray.toString())
                    for (i in 0 until jsonOBJ.length()) {
                        val jsonObject = jsonOBJ.optJSONObject(i)
                        val item = City(jsonObject)
                        // Duplicates are skipped through City equality. If A is already selected
                        // and the response holds A and B, only B is appended.
                        if (!ActivityChooseLocationKt.getSelectedLocations(activity)!!.contains(item)) {
                            ActivityChooseLocationKt.getSelectedLocations(activity)!!.add(item)
                        }
                    }
                    // The adapter wraps the selected list itself, so later additions need only
                    // notifyDataSetChanged. Both paths then clear the city input.
                    if (activity.getLocationAdapter() == null) {
                        activity.setLocationAdapter(CityAdapter(
                            R.layout.raw_post_selected_location,
                            ActivityChooseLocationKt.getSelectedLocations(activity)!!
                        ))
                        val rvCategory = activity.findCachedViewById(com.norvirex.norvirex.R.id.rvCategory) as RecyclerView
                        rvCategory.adapter = activity.getLocationAdapter()
                        (activity.findCachedViewById(com.norvirex.norvirex.R.id.atCity) as AutoCompleteTextView).setText("")
                    } else {
                        activity.getLocationAdapter()!!.notifyDataSetChanged()
                        (activity.findCachedViewById(com.norvirex.norvirex.R.id.atCity) as AutoCompleteTextView).setText("")
                    }
                } catch (e: JSONException) {
                    // A parse failure keeps any cities added before it and leaves the adapter and
                    // the text field untouched.
                    e.printStackTrace()
                }
            }
        }
    }
}
