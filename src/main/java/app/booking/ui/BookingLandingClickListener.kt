/*
 * Any click on the bound view makes the landing activity rerun setupRecyclerViews; the view itself
 * is ignored.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.BookingServiceLandingActivityKt

class BookingLandingClickListener(private val landingActivity: BookingServiceLandingActivityKt):View.OnClickListener{

    override fun onClick(v: View?) {
        landingActivity.setupRecyclerViews()
    }
}
