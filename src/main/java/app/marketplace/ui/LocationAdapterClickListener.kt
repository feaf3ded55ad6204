/*
 * Handles clicks inside rows of the selected-locations list. Only the delete icon acts, passing
 * the row position and the city name to the activity's removeLocation, and plain row taps do
 * nothing.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityChooseLocationKt
import com.norvirex.norvirex.model.City
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class LocationAdapterClickListener(
    @JvmField val activity: ActivityChooseLocationKt
) : OnItemClickListener() {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view!!.id) {
            R.id.imgDeleteLocation -> {
                // The row is read from the adapter's current data, so the position must still be
                // valid there, and the cast assumes City rows.
                val city = (activity.getLocationAdapter()!!.getData()[position] as City)
                ActivityChooseLocationKt.removeLocation(activity, position, city.cityName)
            }
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }
}
