/*
 * Handles the academy detail reply for RegisterAcademyActivityKt and writes it into the screen's
 * fields and lists. The reply is re-read as an org.json object, so a missing key falls back to an
 * empty string or zero instead of throwing. Fees are replaced only when the reply has some, while
 * coaches and media are always rebuilt and their adapters refreshed.
 */
package app.booking.ui

import android.app.Dialog
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt
import com.norvirex.norvirex.model.AcademyFeesModel
import com.norvirex.norvirex.model.Media
import com.norvirex.norvirex.model.TeamPlayers
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_academy_registration.*
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Fills the academy registration form from the saved academy's detail (the same reply the academy
 * detail screen reads): its fields, place, city, fees, coaches and photos. On error the form stays
 * as it was.
 */
class AcademyDetailCallback(private val activity: RegisterAcademyActivityKt,
                            private val progressRef: Ref.ObjectRef<out Dialog?>) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // The dialog is read from the shared reference when the reply arrives, so a dialog set
        // after the call started is still closed.
        AppUtils.dismissDialog(progressRef.element)
        if (errorResponse != null) {
            Logger.d("getCoachDetail $errorResponse")
            return
        }
        try {
            val detail = JSONObject((baseResponse!!.data as JsonObject).toString())
            activity.run {
                etAcademyName.setText(detail.optString("center_name"))
                etAcademyFees.setText(detail.optString("price"))
                etAcademyAddress.setText(detail.optString("address"))
                etAcademyNumber.setText(detail.optString("contact_number"))
                etContactName.setText(detail.optString("contact_person_name"))
                edtAboutAcademy.setText(detail.optString("description"))
                atCity.setText(detail.optString("city_name"))
                cityId = detail.optInt("city_id")
                placeId = detail.optString("place_id")
                // Latitude and longitude are taken only when present, so an absent value keeps
                // what the activity already had instead of becoming NaN.
                if (!AppUtils.isEmpty(detail.optString("latitude"))) {
                    latitude = detail.optDouble("latitude")
                }
                if (!AppUtils.isEmpty(detail.optString("longitude"))) {
                    longitude = detail.optDouble("longitude")
                }

                val fees = detail.optJSONArray("academy_fees")
                // An absent or empty fees array keeps the current fee rows;
                // [{"price":500,"months":3}] replaces them with one AcademyFeesModel(500, 3).
                if (fees != null && fees.length() > 0) {
                    academyFees.clear()
                    for (i in 0 until fees.length()) {
                        val fee = fees.getJSONObject(i)
                        academyFees.add(AcademyFeesModel(fee.optInt("price"), fee.optInt("months")))
                    }
                    academyFeesAdapter.notifyDataSetChanged()
                }

                // Cleared before reading, so a reply without coaches leaves the list empty; each
                // coach's name comes from its contact_person_name.
                coachList.clear()
                val coaches = detail.optJSONArray("coaches")
                if (coaches != null) {
                    for (i in 0 until coaches.length()) {
                        val coachObject = coaches.getJSONObject(i)
                        val coach = TeamPlayers()
                        coach.setName(coachObject.optString("contact_person_name"))
                        coach.setProfilePhoto(coachObject.optString("profile_photo"))
                        coach.setPlayerSkills(coachObject.optString("coach_profile"))
                        coachList.add(coach)
                    }
                }
                coachHorozontalAdapter.setNewData(coachList)

                // Media is handled the same way; the fifth Media argument is always an empty
                // string.
                mediaList.clear()
                val media = detail.optJSONArray("media")
                if (media != null) {
                    for (i in 0 until media.length()) {
                        val mediaObject = media.getJSONObject(i)
                        mediaList.add(Media(mediaObject.optInt("media_id"), mediaObject.optString("media_type"),
                                mediaObject.optString("media"), mediaObject.optString("uploaded_by"), "",
                                mediaObject.optString("orientation")))
                    }
                }
                mediaAdapter.setNewData(mediaList)
            }
        } catch (e: JSONException) {
            // getJSONObject throws on an element that is not an object; the fields and lists
            // filled before it keep their new values.
            e.printStackTrace()
        }
    }
}
