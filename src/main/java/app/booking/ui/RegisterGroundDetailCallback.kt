/*
 * Fills the ground registration form from the ground-detail API response. It first dismisses the
 * progress dialog held in the shared reference, then logs and stops if the call failed. On success
 * it copies the response fields into the activity's views and fields, appends non-default media to
 * the activity's photo list and refreshes the media adapter. A JSON error stops the fill part-way
 * and keeps whatever was already set.
 */
package app.booking.ui

import android.app.ProgressDialog
import android.view.View
import android.widget.LinearLayout
import com.norvirex.android.view.AutoCompleteTextView
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.RegisterGroundActivityKt
import com.norvirex.norvirex.model.Media
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * progressRef must hold a ProgressDialog, because onApiResponse casts its element without
 * checking.
 */
class RegisterGroundDetailCallback(private val activity: RegisterGroundActivityKt,
                            private val progressRef: Ref.ObjectRef<*>): CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        (progressRef.element as ProgressDialog).dismiss()

        if (error != null) {
            Logger.d("getCoachDetail ${error}")
        } else {
            Logger.d("getCoachDetail ${response}")
            // On success, data must be a Gson JsonObject; it is re-parsed as an org.json
            // JSONObject through its string form so the opt getters can be used.
            val ob = response!!.data as JsonObject

            try {
                var basicObj = JSONObject(ob.toString())
                val address = basicObj.optString("address")
                activity.findViewById<EditText>(R.id.etAcademyAddress).setText(address)
                val groundName = basicObj.optString("name")
                // placeId and cityId are stored on the activity, not just shown, because
                // GroundServicesClickListener sends them on to the next screen.
                activity.placeId = basicObj.optString("place_id")
                val groundType = basicObj.optString("ground_type")
                activity.findViewById<EditText>(R.id.etAcademyName).setText(groundName)
                activity.setTitle(groundName)
                activity.findViewById<EditText>(R.id.etAcademyNumber).setText(basicObj.optString("primary_mobile"))
                activity.findViewById<EditText>(R.id.etAcademyNumber2).setText(basicObj.optString("secondary_mobile"))
                activity.findViewById<EditText>(R.id.etContactName).setText(basicObj.optString("contact_person_name"))
                activity.findViewById<EditText>(R.id.edtAboutAcademy).setText(basicObj.optString("description"))
                activity.cityId = basicObj.optInt("city_id")
                activity.findViewById<AutoCompleteTextView>(R.id.atCity).setText(basicObj.optString("city_name"))

                val dayPrice = basicObj.optString("day_price")
                val nightPrice = basicObj.optString("night_price")

                if (!AppUtils.isEmpty(dayPrice)) {
                    // Only the text before the first slash is kept, so 500/hr fills 500, and a
                    // price with no slash is used whole.
                    activity.findViewById<EditText>(R.id.edtFeeDay).setText(dayPrice.split("/")[0])
                }

                if (!AppUtils.isEmpty(nightPrice)) {
                    activity.findViewById<EditText>(R.id.edtFeeNight).setText(nightPrice.split("/")[0])
                }

                // Coordinates are set only when the key has text, so a missing latitude leaves the
                // activity's current value.
                if (!AppUtils.isEmpty(basicObj.optString("latitude"))) {
                    activity.latitude = basicObj.optDouble("latitude")
                }
                if (!AppUtils.isEmpty(basicObj.optString("longitude"))) {
                    activity.longitude = basicObj.optDouble("longitude")
                }

                // Unlike the opt calls above, getJSONArray throws when media is missing, which
                // jumps to the catch and skips the photo step.
                val jArrayMedia = basicObj.getJSONArray("media")

                for (i in 0 until jArrayMedia.length()) {
                    val photoObj = jArrayMedia.getJSONObject(i)
                    val url = photoObj.optString("media")
                    // Entries whose URL contains default are skipped. Each other entry becomes a
                    // Media marked as a photo, with an empty fifth argument.
                    if (!url.contains("default")) {
                        val photo = Media(photoObj.optInt("media_id"), photoObj.optString("media_type"),
                                photoObj.optString("media"), photoObj.optString("uploaded_by"), "",
                                photoObj.optString("orientation"))
                        photo.setIsPhoto(1)
                        activity.photos.add(photo)
                    }
                }

                // The photo row stays shown without photos too, as it holds Add photos.
                if (activity.photos.size > 0) {
                    val layPhotos = activity.findViewById<LinearLayout>(R.id.layPhotos)
                    layPhotos.visibility = View.VISIBLE
                    activity.mediaAdapter.notifyDataSetChanged()
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
