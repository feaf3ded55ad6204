package app.booking.ui

import android.view.View
import com.norvirex.android.util.AppUtils

/**
 * The number given at construction is dialled on each click.
 */
class ContactNumberClickListener(private val details: ServiceDetailsCallback,private val phone: String?) : View.OnClickListener {
	override fun onClick(p0: View?) {
		AppUtils.makeCall(details.activity,phone)
	}
}
