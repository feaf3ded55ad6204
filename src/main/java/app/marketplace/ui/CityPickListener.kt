package app.marketplace.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvirex.norvirex.marketplace.EditSellerProfileActivityKt
import com.norvirex.norvirex.model.City

/**
 * Sets the selected city id when the user picks a city from the autocomplete dropdown.
 */
class CityPickListener(
    private val activity: EditSellerProfileActivityKt,
    private val cities: ArrayList<City>,
    private val cityAdapter: ArrayAdapter<*>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The loop never stops early, so if several names match case-insensitively, the last one
        // wins. No match leaves cityId unchanged.
        cities.forEach {
            // The adapter items must be Strings, or the cast throws.
            if ((cityAdapter!!.getItem(position) as String).equals(it.cityName, true)) {
                activity.cityId = it.pkCityId

            }
        }

    }
}
