/*
 * Binds the service profile API response onto ServicesProfileActivity. An API error shows its
 * message and reattaches the app bar listener; data that is not a JSON object shows a retry
 * message. Otherwise the data becomes serviceDetails, which sets the ids later read by
 * ServiceCallDialogListener, fills the header, cost, ratings, About tab and images, and loads tab
 * 0.
 */
package app.booking.ui

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.CircleImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.ServicesProfileActivity
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class ServiceDetailsCallback(val activity: ServicesProfileActivity, val dialog: Dialog) : CallbackAdapter() {
    // Binds service profile data from the network response.
    override fun onApiResponse(err: ErrorResponse?, responseData: BaseResponse?) {
        if (err != null) {
            AppUtils.dismissDialog(dialog)
            Logger.e("err $err")
            AppUtils.showMessage(activity, err.message, 1, false)
            activity.setAppBarListener()
            return
        }

        val baseResponse = responseData
        // The as? cast gives null when data is absent or not a JsonObject, which the check below
        // turns into a message instead of a crash.
        val getServicesDetails = baseResponse!!.data as? JsonObject
        if (getServicesDetails == null) {
            AppUtils.dismissDialog(dialog)
            AppUtils.showMessage(activity, "Please try again.", 1, false)
            return
        }


        try {
            // Re-parsed into org.json so the opt getters below return defaults for missing keys, 0
            // for optInt and an empty string for optString, instead of throwing.
            activity.serviceDetails = JSONObject(getServicesDetails.toString())
            Logger.e("getServicesDetails " + activity.serviceDetails)

            // A missing service_id therefore leaves mServiceId at 0, which is then what the call
            // dialog logs.
            activity.mServiceId = activity.serviceDetails!!.optInt("service_id")
            activity.mPlayerRole = activity.serviceDetails!!.optInt("type_id")
            activity.serviceType = activity.serviceDetails!!.optString("type")
            activity.mCategoryId = activity.serviceDetails!!.optInt("created_by")
            activity.findViewById<TextView>(R.id.tvPlayerName).text = activity.serviceDetails!!.optString("name")
            activity.findViewById<TextView>(R.id.tvServiceType).text = "(" + activity.serviceDetails!!.optString("type") + ")"


            val minPrice = activity.serviceDetails!!.optString("price")
            // An empty price shows N/A; otherwise a price of 500 is shown as the rupees string
            // followed by 500.
            if (AppUtils.isEmpty(minPrice)) {
                activity.findViewById<TextView>(R.id.tvCost).text = "N/A"
            } else {
                activity.findViewById<TextView>(R.id.tvCost).text = activity.getString(com.norvirex.fcl.R.string.rupees) + activity.serviceDetails!!.optString("price")
            }

            activity.updateRatings(activity.serviceDetails)
            val title = activity.serviceDetails!!.optString("name")
            activity.applyTitleFont(title)

            // The About fragment is updated only if the adapter has cached it and it is attached;
            // otherwise no details are pushed to it here.
            val oa = activity.mPagerAdapter!!
            val od =
                    (oa.getCachedFragment(0)) as ServiceAboutFragment?
            if (od != null && od.isAdded)
                od.showDetails(activity.serviceDetails!!)

            val imgUrl = activity.serviceDetails!!.optString("profile_photo")
            // The avatar lives in the collapsing header; the reviews tab has a plain imgPlayer of its own.
            val imgPlayer = activity.findViewById<View>(R.id.layoutcollapse).findViewById<CircleImageView>(R.id.imgPlayer)
            // Without a photo, both the blurred background and the avatar fall back to the player
            // placeholder.
            if (AppUtils.isEmpty(imgUrl)) {
                AppUtils.loadImage(activity, "", com.norvirex.fcl.R.drawable.ic_placeholder_player, null, 600, 200, activity.findViewById<ImageView>(R.id.imgBlurBackground))
                imgPlayer.setImageResource(com.norvirex.fcl.R.drawable.ic_placeholder_player)
            } else {
                AppUtils.loadImage(activity, imgUrl, -1, null, -1, -1, activity.findViewById<ImageView>(R.id.imgBlurBackground))
                AppUtils.loadCircleImage(activity, imgUrl, imgPlayer, false, false, -1, false, null, "s", "services_media/")
            }
            // The listener gets this callback and the photo URL, which may be empty.
            imgPlayer.setOnClickListener(ContactNumberClickListener(this, imgUrl))

            activity.loadTabFragment(0)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Reached after a successful bind or a caught exception, so the app bar listener is
        // attached only once binding has been attempted.
        AppUtils.dismissDialog(dialog)
        activity.setAppBarListener()
    }
}
