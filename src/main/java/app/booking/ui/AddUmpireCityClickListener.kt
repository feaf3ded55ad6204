/*
 * Maps the city name tapped in an adapter back to its id and stores it on the add-umpire activity.
 */
package app.booking.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvirex.norvirex.booking.AddUmpireActivityKt

class AddUmpireCityClickListener(private val activity: AddUmpireActivityKt, private val adapter: ArrayAdapter<*>) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: android.widget.AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
        for (city in activity.cities) {
            val item = adapter.getItem(position) as String
            // Case is ignored and the first matching city wins; with no match or no cities, the
            // stored id is left unchanged.
            if (item.equals(city.cityName, true)) {
                activity.setCityId(city.pkCityId)
                break
            }
        }
    }
}
