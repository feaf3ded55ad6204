/*
 * Handles the reply to the seller profile request on the buyer-facing seller screen. An error
 * dismisses the given dialog and shows a toast, and data that is not a JSON object gets a retry
 * toast. Otherwise Gson parses the data into the activity's profile. The profile fills the title,
 * name, location, join date, photo and active-posts heading, and then the post list refreshes.
 */
package app.marketplace.ui

import android.app.Dialog
import android.widget.TextView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.CircleImageView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.SellerProfileForBuyerActivityKt
import com.norvirex.norvirex.marketplace.model.MarketPlaceProfileModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class SellerProfileLoadCallback(private val activity: SellerProfileForBuyerActivityKt, private val dialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        if (error != null) {
            activity.apply {
                AppUtils.dismissProgressDialog(dialog)
                Logger.d("err $error")
                AppUtils.showToast(this, error.message, 1, false)
            }
        } else {
            activity.apply {
                // A safe cast turns missing or non-object data into null, which the early return
                // below handles.
                val data = baseResponse!!.data as? JsonObject
                if (data == null) {
                    AppUtils.dismissProgressDialog(dialog)
                    AppUtils.showToast(this, "Please try again.", 1, false)
                    return
                }

                try {
                    // This JSONObject is built only for the log line, while Gson parses the
                    // profile from the same text. Malformed data throws here and skips every UI
                    // update.
                    val jsonObject = JSONObject(data.toString())
                    Logger.d("getMarketPlaceProfileDetails $jsonObject")
                    val gson = Gson()
                    marketPlaceProfile = gson.fromJson<MarketPlaceProfileModel>(data.toString(), MarketPlaceProfileModel::class.java)
                    /*set seller profile data*/
                    marketPlaceProfile!!.let { p ->
                        title = p.name

                        findViewById<TextView>(R.id.tvName).apply {
                            text = marketPlaceProfile!!.name
                        }

                        findViewById<TextView>(R.id.tvLocation).apply {
                            text = marketPlaceProfile!!.cityName
                        }

                        findViewById<TextView>(R.id.tvSinceDate).apply {
                            // Reformats the created date from the timestamp pattern to a day,
                            // abbreviated month and year form.
                            text = "Since " + AppUtils.formatDate(marketPlaceProfile!!.createdDate, "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yyyy")
                        }
                        // A null name throws here; the generic handler below catches it, so the
                        // photo and post-list steps are skipped.
                        applyTitleFontTo(marketPlaceProfile!!.name!!)

                        // Without a photo path, a bundled placeholder is shown instead of loading
                        // an image.
                        if (AppUtils.isEmptyString(marketPlaceProfile!!.profilePhoto)) {
                            findViewById<CircleImageView>(R.id.imgPlayer).apply {
                                setImageResource(com.norvirex.fcl.R.drawable.ic_placeholder_player)
                            }
                        } else {
                            AppUtils.loadImage(this, marketPlaceProfile!!.profilePhoto, findViewById<CircleImageView>(R.id.imgPlayer), false, false, -1, false, null, "m", "user_profile/")
                        }
                    }

                    // update my post title
                    marketPlaceProfile!!.let { profile ->
                        if (profile.sellerSetting != null) {
                            // The heading changes only when seller settings exist, and it falls
                            // back to the default active-post string if their title is null.
                            findViewById<TextView>(R.id.tvMyPostTitle).text = profile.sellerSetting?.myActiveHeaderTitle ?: getString(com.norvirex.fcl.R.string.active_post)
                        }
                        callUpdateMyPostList()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e : Exception) {
                    e.printStackTrace()
                }
                // This runs after success and after caught exceptions alike, so a parse failure
                // still closes the dialog and sets up the app bar.
                AppUtils.dismissProgressDialog(dialog)
                callSetupAppBarListener()
            }
        }
    }
}
