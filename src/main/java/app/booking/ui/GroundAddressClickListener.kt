/*
 * On a tap, opens the place picker to choose the ground address, but only while the address field
 * is empty. If fine location is not yet granted, it requests fine and coarse location instead, and
 * the picker is not opened on that tap.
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

class GroundAddressClickListener(private val activity: RegisterGroundActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isEmpty(activity.findViewById<EditText>(R.id.etAcademyAddress).text.toString())) {

            if ( androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION), 1)
            } else {
                val builder = PlacePicker.IntentBuilder()
                // The picked place comes back to the activity under its place-picker request code.
                activity.startActivityForResult(builder.build(activity), activity.placePickerRequestCode)
            }
        }
    }
}
