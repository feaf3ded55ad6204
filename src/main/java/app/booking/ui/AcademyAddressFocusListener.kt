/*
 * Runs the same check as the address click listener, but when the academy address field gains
 * focus. An empty field opens the place picker if fine location is granted; otherwise location
 * permissions are requested.
 */
package app.booking.ui

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt
import com.google.android.libraries.places.compat.ui.PlacePicker
import com.norvirex.android.util.AppUtils

class AcademyAddressFocusListener(private val activity: RegisterAcademyActivityKt) : View.OnFocusChangeListener {

	override fun onFocusChange(v: View?, hasFocus: Boolean) {
		// Losing focus does nothing.
		if (hasFocus) {
			// An address that is already filled in stops here, so the picker is not reopened.
			if (!AppUtils.isEmptyString(activity.findViewById<EditText>(R.id.etAcademyAddress).text.toString())) {
				return
			}
			if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				val builder = PlacePicker.IntentBuilder()
				activity.startActivityForResult(builder.build(activity), activity.placePickerRequestCode)
			} else {
				// Uses the same request code 1 as the click listener, so both paths lead to one
				// permission result.
				ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1)
			}
		}
	}
}
