/*
 * Binds each City to a row through the quick-adapter base, showing its name and active-user count.
 * It also registers the delete icon so that taps on it reach the adapter's child-click listener.
 */
package app.marketplace.adapter

import com.norvirex.norvirex.model.City
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CityAdapter(layoutResId: Int, data: ArrayList<City>) :
    BaseQuickAdapter<City, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, cityData: City?) {
        // Both arguments are force-unwrapped, so a null holder or city throws here.
        helper!!.setText(R.id.tvCityName, cityData!!.cityName)
        helper.setText(R.id.tvActiveUsers, "Total Users : " + cityData.activeUsers.toString())
        helper.addOnClickListener(*intArrayOf(R.id.imgDeleteLocation))
    }
}
