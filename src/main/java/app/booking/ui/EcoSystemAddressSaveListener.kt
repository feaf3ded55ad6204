/*
 * On click, validates the address, stores the atCity text in the PREF_FILE_NAME preferences under
 * key_eco_system_address and opens the booking activity.
 */
package app.booking.ui

import android.view.View
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.android.view.AutoCompleteTextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.EcoSystemLocationActivityKt

class EcoSystemAddressSaveListener(private val activity: EcoSystemLocationActivityKt) : View.OnClickListener {
	override fun onClick(view: View) {
		activity.validateAddress()
		// The saved text is read from the field at click time, after validateAddress has run.
		PrefsHelper.getPrefsHelper(activity, PrefKeys.PREF_FILE_NAME).savePref(
			"key_eco_system_address",
			activity.findViewById<AutoCompleteTextView>(R.id.atCity).text.toString()
		)
		activity.openBookingActivity()
	}
}
