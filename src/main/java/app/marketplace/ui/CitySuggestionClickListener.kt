/*
 * Adds the tapped city suggestion to the selection unless that city is already chosen or the limit
 * is reached. The tapped text is matched case-insensitively against the activity's full city list.
 * The first match ends the method, and no match does nothing.
 */
package app.marketplace.ui

import android.view.View
import android.widget.AdapterView
import com.norvirex.norvirex.marketplace.ActivityChooseLocationKt
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.andrognito.flashbar.Flashbar.Gravity

class CitySuggestionClickListener(
    @JvmField val activity: ActivityChooseLocationKt
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedLength: Int = ActivityChooseLocationKt.getSelectedLocations(activity)!!.size
        // The limit comes from the settings data, or is 3 when that is missing. With a limit of 3
        // and 3 cities selected, the else branch warns instead of adding.
        val selectionLimit = activity.getSettingData()?.citySelectionLimit ?: 3

        if (selectedLength < selectionLimit) {
            for (city in ActivityChooseLocationKt.getCityList(activity)!!) {
                val s = activity.getCityAdapter()!!.getItem(position)!!
                if (s.equals(city.cityName, ignoreCase = true)) {
                    if (ActivityChooseLocationKt.getSelectedLocations(activity)!!.contains(city)) {
                        AppUtils.showSnackbar(
                            activity, Gravity.BOTTOM, 3000L, "",
                            activity.getString(R.string.already_city_added, city.cityName), 3,
                            true, "", null, "", null
                        )
                        AppUtils.hideKeyboard(activity)
                    } else {
                        // Adding goes through the activity by city id rather than inserting into
                        // the list here.
                        ActivityChooseLocationKt.addCity(activity, city.pkCityId.toString())
                    }
                    return
                }
            }
        } else {
            AppUtils.hideKeyboard(activity)
            // The same limit is used in the message text, with a string fallback.
            val cityNameInfo = activity.getSettingData()?.citySelectionLimit ?: "3"
            val message = activity.getString(R.string.choose_location_limit_msg, cityNameInfo)
            AppUtils.showSnackbar(
                activity, Gravity.BOTTOM, 3000L, "",
                message, 1,
                true, "", null, "", null
            )
        }
    }
}
