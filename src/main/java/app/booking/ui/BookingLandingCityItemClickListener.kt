/*
 * Maps a tapped city-list entry back to its city record by a case-insensitive name match, then
 * stores that record's id on the activity and in preferences.
 */
package app.booking.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvirex.norvirex.booking.BookingServiceLandingActivityKt
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper

class BookingLandingCityItemClickListener(
    private val activity: BookingServiceLandingActivityKt,
    private val adapter: ArrayAdapter<*>
) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
        for (cityData in activity.cities) {
            // The first matching city wins and the loop stops, so duplicate names resolve to the
            // earliest entry; with no match nothing changes.
            if ((adapter.getItem(position)!! as String).equals(
                    cityData.cityName,
                    ignoreCase = true
                )
            ) {
                activity.selectedCityId = cityData.pkCityId
                PrefsHelper.getPrefs(activity, PrefKeys.ECO_SYSTEM_CITY)
                    .put("key_eco_system_city_id", activity.selectedCityId)
                break
            }
        }
    }
}
