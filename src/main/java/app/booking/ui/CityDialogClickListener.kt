/*
 * Handles the buttons of the city confirmation dialog of EcoSystemLocationActivityKt. The negative
 * button only dismisses it. The positive button dismisses it, then looks up cityName through the
 * app manager, and either opens booking or shows an error toast.
 */
package app.booking.ui

import android.content.DialogInterface
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.booking.EcoSystemLocationActivityKt
import com.norvirex.fcl.R

internal class CityDialogClickListener(
    private val activity: EcoSystemLocationActivityKt,
    private val cityName: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
            DialogInterface.BUTTON_POSITIVE -> {
                dialog.dismiss()
                activity.cityId = NorviRex.getInstance().appManager.getCityIdByName(cityName)
                // Only an id above zero opens booking. Zero or below shows the city-not-matched
                // toast, and cityId keeps that value.
                if (activity.cityId > 0) {
                    activity.openBookingActivity()
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.error_city_not_match_database), 1, false)
                }
            }
        }
    }
}
