/*
 * Turns a server list of cities into FilterModel entries for the marketplace fragment's location
 * filter, then opens the filter UI. A reply is ignored once the fragment is detached. Otherwise
 * the loading dialog passed in is dismissed before either the error message or the parsed list is
 * handled.
 */
package app.marketplace.ui

import android.app.Dialog
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONException
import app.main.ui.marketplace.MarketPlaceFragment

class CityFilterCallback(private val fragment: MarketPlaceFragment, private val dialog: Dialog?) :
    CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, jsonResponse: BaseResponse?) {
        // A late reply after the fragment has left its activity must not touch its views or its
        // activity, which is null by then.
        if (!fragment.isAdded) {
            return
        }
        AppUtils.dismissDialog(dialog)
        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            AppUtils.showMessage(fragment.activity, errorResponse.message, 1, false)

        } else {
            try {
                val cities = jsonResponse!!.jsonArray
                Logger.d("", "onApiResponse: $cities")
                // A null array opens nothing; an empty array still calls invokeOpenFilter, with no
                // new entries.
                if (cities != null) {
                    val citySize = cities.length()

                    for (i in 0 until citySize) {
                        val state = FilterModel()
                        try {
                            state.id = cities.getJSONObject(i).optString("city_id")
                            state.name = cities.getJSONObject(i).optString("city_name")
                            // An entry is pre-checked when its city_id equals the fragment's
                            // selectedIndex as text, ignoring case; e.g. a selectedIndex of 12
                            // checks the city whose id is "12".
                            state.isCheck = fragment.selectedIndex.toString().equals(state.id, true)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        fragment.locationFilters.add(state)
                    }
                    fragment.invokeOpenFilter()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
