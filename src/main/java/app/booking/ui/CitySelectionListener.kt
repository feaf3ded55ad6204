/*
 * Maps a tapped city label back to its id: it scans the activity's cities for the first name equal
 * to the adapter item, ignoring case, and passes that pkCityId to setCityId.
 */
package app.booking.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.norvirex.norvirex.booking.AddCommentatorActivityKt

class CitySelectionListener(val commentatorActivity: AddCommentatorActivityKt,private val cityAdapter:ArrayAdapter<*>):AdapterView.OnItemClickListener{
    override fun onItemClick(parent: AdapterView<*>?,view: View?, position: Int, id: Long) {
        for (ground in commentatorActivity.cities) {
            // If no city matches, setCityId is not called and the stored city id stays unchanged.
            if ((cityAdapter.getItem(position) as String).equals(ground.cityName, true)) {
                commentatorActivity.setCityId(ground.pkCityId)
                break
            }
        }
    }
}
