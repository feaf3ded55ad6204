/*
 * Opens ServicesImagesActivityKt for the current shop and waits for its result under the
 * activity's finishRequestCode. It passes the shop id, the place id, the selected city id and a
 * fixed type id of 2 as extras.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.RegisterShopActivityKt
import com.norvirex.norvirex.booking.ServicesImagesActivityKt

internal class ServicesImagesClickListener(
    private val activity: RegisterShopActivityKt
) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, ServicesImagesActivityKt::class.java)
        intent.putExtra("extra_academy_id", activity.shopId)
        intent.putExtra("extra_place_id", activity.placeId)
        intent.putExtra("city_id", activity.selectedCityId)
        intent.putExtra("extra_type_ID", 2)
        activity.startActivityForResult(intent, activity.finishRequestCode)
    }
}
