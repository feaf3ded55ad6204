/*
 * Closes the activity on any click, without setting a result.
 */
package app.booking.ui

import android.view.View
import com.norvirex.norvirex.booking.RegisterShopActivityKt

class RegisterShopCloseListener(private val activity: RegisterShopActivityKt) : View.OnClickListener {
	override fun onClick(view: View) {
		activity.finish()
	}
}
