/*
 * Maps the city name tapped in an adapter back to its id and stores it as the register-ground
 * activity's cityId.
 */
package app.booking.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvirex.norvirex.booking.RegisterGroundActivityKt

class RegisterGroundCityItemClickListener(private val activity: RegisterGroundActivityKt, private val adapter: ArrayAdapter<*>) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: android.widget.AdapterView<*>?, view: android.view.View?, position: Int, id: Long) {
        for (city in activity.cities) {
            val item = adapter.getItem(position) as String
            // Case is ignored and the first matching city wins; with no match the previous cityId
            // stays.
            if (item.equals(city.cityName, true)) {
                activity.cityId = city.pkCityId
                break
            }
        }
    }
}
