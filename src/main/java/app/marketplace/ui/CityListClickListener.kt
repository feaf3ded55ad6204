/*
 * On tap, replaces the single-city card with a vertical list of all the post's cities. This
 * happens only when the detail screen holds more than one city; with a null list or one city,
 * nothing changes.
 */
package app.marketplace.ui

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.MarketPlacePostDetailActivity

class CityListClickListener(private val activity: MarketPlacePostDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            if (activity.cityList != null && activity.cityList!!.size > 1) {
                findViewById<RecyclerView>(R.id.rvCities).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvCities).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                // A fresh adapter is built on each tap from the activity's current city list.
                val cityAdapter = MarketPlacePostDetailActivity.CityAdapter(com.norvirex.fcl.R.layout.raw_city, activity.cityList!!)
                cityAdapter.openLoadAnimation(2)
                findViewById<RecyclerView>(R.id.rvCities).adapter = cityAdapter
                // Hiding the card after the list is shown leaves only one of the two city views
                // visible.
                findViewById<CardView>(R.id.cvCity).visibility = View.GONE
            }

        }
    }
}
