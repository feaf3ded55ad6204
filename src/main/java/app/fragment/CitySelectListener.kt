/*
 * When an entry is picked, finds the City whose cityName matches the picked adapter string,
 * ignoring case, and stores its pkCityId as the activity's cityId.
 */
package app.fragment

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.user.EditUserProfileActivityKt

class CitySelectListener internal constructor(
        private val activity: EditUserProfileActivityKt,
        private val cities: ArrayList<City>?,
        private val adapter: ArrayAdapter<*>) :
        AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The loop never stops early, so with duplicate names the last match wins; with no match,
        // cityId keeps its earlier value.
        for (model in cities!!) {
            if ((adapter.getItem(position)!! as String).equals(model.cityName, ignoreCase = true)) {
                activity.cityId = model.pkCityId
            }
        }
    }
}
