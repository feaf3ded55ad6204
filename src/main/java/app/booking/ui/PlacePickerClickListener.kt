/*
 * Opens the place picker from a click on RegisterShopActivityKt when the address field already
 * holds text, with the same checks as the address focus listener. Without fine location
 * permission, it asks for fine and coarse location under request code 1. With that permission, the
 * picker's result returns to the activity under placePickerRequestCode.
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

internal class PlacePickerClickListener(
    private val activity: RegisterShopActivityKt
) : View.OnClickListener {
    override fun onClick(v: View) {
        // An address that AppUtils.isNotEmpty rejects makes the click do nothing.
        if (AppUtils.isNotEmpty(activity.findViewById<EditText>(R.id.etAcademyAddress).text.toString())) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Only the permission request happens here; the picker is not started.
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
