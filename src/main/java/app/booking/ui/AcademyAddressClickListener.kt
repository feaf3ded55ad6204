/*
 * Opens the place picker when the academy address field is tapped while it is still empty. If fine
 * location has not been granted, it asks for location permissions instead.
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

class AcademyAddressClickListener(private val activity: RegisterAcademyActivityKt) : View.OnClickListener {
	override fun onClick(v: View?) {
		// A filled-in address is left alone, so tapping the field then does nothing.
		if (!AppUtils.isEmptyString(activity.findViewById<EditText>(R.id.etAcademyAddress).text.toString())) {
			return
		}
		if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			val builder = PlacePicker.IntentBuilder()
			// The picker result comes back to the activity under its placePickerRequestCode.
			activity.startActivityForResult(builder.build(activity), activity.placePickerRequestCode)
		} else {
			// Asks for fine and coarse location with request code 1; this branch does not open the
			// picker itself.
			ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1)
		}
	}
}
