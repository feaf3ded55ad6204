package app.marketplace.adapter

import com.norvirex.norvirex.model.City
import com.norvirex.fcl.R
import d.g.a.a.a.g_2
import d.g.a.a.a.j_2

class CityAdapter(layoutResId: Int, data: ArrayList<City>) :
    g_2<City, j_2>(layoutResId, data) {
    /**
     * Both arguments are forced non-null, so a null row or city throws.
     */
    override fun a(helper: j_2?, cityData: City?) {
        helper!!.a(R.id.tvCityName, cityData!!.cityName)
        // For example, activeUsers 12 gives "Total Users : 12".
        helper.a(R.id.tvActiveUsers, "Total Users : " + cityData.activeUsers.toString())
        helper.a(*intArrayOf(R.id.imgDeleteLocation))
    }
}
