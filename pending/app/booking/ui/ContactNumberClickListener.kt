package app.booking.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import kotlin.jvm.internal.Ref

/**
 * phoneRef is read on each click, so the current element is dialled; it must hold a String or
 * null.
 */
class ContactNumberClickListener(private val details: ServiceDetailsCallback,private val phoneRef:Ref.ObjectRef<*>) : View.OnClickListener {
	override fun onClick(p0: View?) {
		AppUtils.makeCall(details.activity,phoneRef.element as String?)
	}
}
