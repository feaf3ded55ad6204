/*
 * Opens the place picker when the address field of RegisterShopActivityKt gains focus while it
 * already holds text. If fine location is not yet granted, it asks for location permission instead
 * of opening the picker. The picker's result comes back to the activity under its
 * placePickerRequestCode.
 */
package app.booking.ui

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.booking.RegisterShopActivityKt
import com.google.android.libraries.places.compat.ui.PlacePicker

internal class AddressFocusListener(
    private val activity: RegisterShopActivityKt
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus, or an address that AppUtils.isNotEmpty rejects, does nothing.
        if (hasFocus && AppUtils.isNotEmpty(activity.findViewById<EditText>(R.id.etAcademyAddress).text.toString())) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Fine and coarse location are both requested under request code 1, and the picker
                // is not started in this branch.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), 1
                )
            } else {
                val placePicker = PlacePicker.IntentBuilder()
                activity.startActivityForResult(placePicker.build(activity), activity.placePickerRequestCode)
            }
        }
    }
}
