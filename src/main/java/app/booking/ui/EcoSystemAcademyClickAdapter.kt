/*
 * Handles taps on the ecosystem list by looking up the tapped entry by position in the landing
 * activity's ecoSystemList; only titles containing "ACADEMIES" open MyAcademiesActivityKt.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.BookingServiceLandingActivityKt
import com.norvirex.norvirex.booking.MyAcademiesActivityKt
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

class EcoSystemAcademyClickAdapter(val landingActivity:BookingServiceLandingActivityKt):com.chad.library.adapter.base.listener.OnItemClickListener(){
    override fun onSimpleItemClick(baseItemAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The row position is used directly as an index, so the adapter rows must be in the same
        // order as ecoSystemList.
        val bookingServiceModel = landingActivity.ecoSystemList.get(position)

        // The match is a case-insensitive substring test, so "My Academies" qualifies; any other
        // title only shows the under-development toast.
        if (bookingServiceModel.title.contains("ACADEMIES", true)) {
            val serviceIntent = Intent(landingActivity, MyAcademiesActivityKt::class.java)
            landingActivity.startActivity(serviceIntent)

        } else {
            AppUtils.showToast(landingActivity, landingActivity.getString(R.string.msg_under_development), 3, false)
        }
    }
}
