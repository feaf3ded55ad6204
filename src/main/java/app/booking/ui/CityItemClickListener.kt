package app.booking.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt

class CityItemClickListener(
    private val academyActivity: RegisterAcademyActivityKt,
    private val cityAdapter: ArrayAdapter<String>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Matches the clicked label against cities ignoring case. The first match sets cityId;
        // with no match, cityId keeps its earlier value.
        for (city in academyActivity.cities) {
            if (cityAdapter.getItem(position)!!.equals(city.cityName, ignoreCase = true)) {
                academyActivity.cityId = city.pkCityId
                break
            }
        }
    }
}
