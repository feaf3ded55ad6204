/*
 * Maps the picked autocomplete text back to a city id. The clicked item's string is compared,
 * ignoring case, with each cityName in the activity's cities, and the first match's pkCityId is
 * stored; if none matches, the stored id is left unchanged.
 */
package app.booking.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvirex.norvirex.booking.AddScorerActivityKt

class ScorerCityItemClick(val activity: AddScorerActivityKt, val adapter: ArrayAdapter<*>) : AdapterView.OnItemClickListener {
    // Stores the id of the city whose name matches the picked item.
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        for (city in activity.cities) {
            if ((adapter.getItem(position) as String).equals(city.cityName, ignoreCase = true)) {
                activity.setCityId(city.pkCityId)
                break
            }
        }
    }
}
