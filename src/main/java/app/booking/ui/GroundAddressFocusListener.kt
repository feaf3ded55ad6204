/*
 * Runs the same address flow as GroundAddressClickListener, but when the address field gains focus
 * rather than on a tap. With the field empty, it requests fine and coarse location if fine
 * location is missing, and otherwise opens the place picker.
 */
package app.booking.ui

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.RegisterGroundActivityKt
import com.google.android.libraries.places.compat.ui.PlacePicker
import com.norvirex.android.util.AppUtils

class GroundAddressFocusListener(private val activity:RegisterGroundActivityKt):View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Losing focus does nothing, and neither does a non-empty address, so a chosen address
        // does not reopen the picker.
        if (hasFocus) {
            if (AppUtils.isEmpty(activity.findViewById<EditText>(R.id.etAcademyAddress).text.toString())) {
                if ( androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Request code 1 matches the click listener, so permission results from either
                    // path arrive at the activity the same way.
                    androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf( Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION), 1)
                } else {
                    val builder = PlacePicker.IntentBuilder()
                    activity.startActivityForResult(builder.build(activity), activity.placePickerRequestCode)
                }
            }
        }
    }
}
