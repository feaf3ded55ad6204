/*
 * Sets fragment.cityId from the tapped suggestion by comparing the adapter's string at that
 * position, ignoring case, against every city name.
 */
package app.match.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvirex.norvirex.model.City

internal class AddTeamCityItemClickListener(private val fragment: AddTeamFragment, private val cities: ArrayList<City>, private val adapter: ArrayAdapter<*>) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The loop does not stop at a match, so duplicate names leave the last city's id, and no
        // match leaves cityId unchanged.
        for (city in cities) {
            if ((adapter.getItem(position)!! as String).equals(city.cityName, ignoreCase = true)) {
                fragment.cityId = city.pkCityId
            }
        }
    }
}
