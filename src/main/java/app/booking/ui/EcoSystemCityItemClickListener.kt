/*
 * Maps the tapped city name back to its id by checking each of the activity's cities, ignoring
 * case. The first match's pkCityId goes into cityId; with no match cityId keeps its old value.
 */
package app.booking.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvirex.norvirex.booking.EcoSystemLocationActivityKt

class EcoSystemCityItemClickListener(
	private val activity: EcoSystemLocationActivityKt,
	private val adapter: ArrayAdapter<*>
) :
	AdapterView.OnItemClickListener {
	override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
		for (city in activity.cities) {
			if ((adapter.getItem(position) as String).equals(city.cityName, true)) {
				activity.cityId = city.pkCityId
				break
			}
		}
	}
}
