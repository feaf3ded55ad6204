/*
 * Sends a tapped ecosystem entry to BookingActivity, after logging the tap to analytics, with a
 * "pos" extra chosen by keywords in the entry's title. The entry is read from ecoSystemList at the
 * tapped position, so the adapter rows must follow that list's order.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.BookingActivity
import com.norvirex.norvirex.booking.BookingServiceLandingActivityKt
import app.ui.handlers.AnalyticsHelper

class EcoSystemItemClickAdapter(val landingActivity:BookingServiceLandingActivityKt):com.chad.library.adapter.base.listener.OnItemClickListener(){
    override fun onSimpleItemClick(baseItemAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val bookingServiceModel = landingActivity.ecoSystemList.get(position)

        // Any exception from analytics is caught and printed, so a logging failure never stops the
        // navigation below.
        try {

            AnalyticsHelper.getInstance(landingActivity).logEventWithParams(
                "Book_A_Service_Landing_Page",
                "item_name",
                bookingServiceModel.title
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Titles are checked in this order, ignoring case, and the first hit wins: ACADEMIES gives
        // 0, SHOP 1, GROUND 2, UMPIRE 3, SCORER 4 and COMMENTATOR 5. For example, "Book a Ground"
        // gets pos 2, and a title containing both SHOP and GROUND gets 1.
        if (bookingServiceModel.title.contains("ACADEMIES", true)) {
            val serviceIntent = Intent(landingActivity, BookingActivity::class.java)
            serviceIntent.putExtra("pos", 0)
            landingActivity.startActivity(serviceIntent)

        } else if (bookingServiceModel.title.contains("SHOP", true)) {
            val serviceIntent = Intent(landingActivity, BookingActivity::class.java)
            serviceIntent.putExtra("pos", 1)
            landingActivity.startActivity(serviceIntent)

        } else if (bookingServiceModel.title.contains("GROUND", true)) {
            val serviceIntent = Intent(landingActivity, BookingActivity::class.java)
            serviceIntent.putExtra("pos", 2)
            landingActivity.startActivity(serviceIntent)

        } else if (bookingServiceModel.title.contains("UMPIRE", true)) {
            val serviceIntent = Intent(landingActivity, BookingActivity::class.java)
            serviceIntent.putExtra("pos", 3)
            landingActivity.startActivity(serviceIntent)

        } else if (bookingServiceModel.title.contains("SCORER", true)) {
            val serviceIntent = Intent(landingActivity, BookingActivity::class.java)
            serviceIntent.putExtra("pos", 4)
            landingActivity.startActivity(serviceIntent)

        } else if (bookingServiceModel.title.contains("COMMENTATOR", true)) {
            val serviceIntent = Intent(landingActivity, BookingActivity::class.java)
            serviceIntent.putExtra("pos", 5)
            landingActivity.startActivity(serviceIntent)

        }
    }
}
