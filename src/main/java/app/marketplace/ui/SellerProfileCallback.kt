/*
 * Fills the seller profile screen from the profile API reply. An error reply, or a reply whose
 * data is not a JSON object, closes the progress dialog and shows a message. Otherwise the data is
 * parsed into a MarketPlaceProfileModel stored on the activity. The rest of the method reads that
 * stored model to set labels, edit controls and the payment card. The dialog is closed and
 * getSellerPostList is called only after the whole fill, whether it finished or threw.
 */
package app.marketplace.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.norvirex.android.view.CircleImageView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.SellerProfileActivityKt
import com.norvirex.norvirex.marketplace.model.MarketPlaceProfileModel
import com.norvirex.norvirex.model.User
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class SellerProfileCallback(private val activity: SellerProfileActivityKt, private val progressDialog: Dialog) :
    CallbackAdapter() {
    @SuppressLint("SetTextI18n")
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Error path: the dialog is closed before the message is shown, and nothing on the screen
        // is changed.
        if (errorResponse != null) {
            AppUtils.cancelProgressDialog(progressDialog)
            Logger.d("err $errorResponse")
            AppUtils.showErrorMessage(activity, errorResponse.message, 1, false)
        } else {
            // The safe cast gives null when data is absent or is another JSON type such as an
            // array, so both cases end in the retry message below instead of reaching Gson.
            val response: JsonElement? = baseResponse!!.data as? JsonObject
            if (response == null) {
                AppUtils.cancelProgressDialog(progressDialog)
                AppUtils.showErrorMessage(activity, "Please try again.", 1, false)
            } else {
                try {
                    // The org.json copy only feeds the log. A JSONException from it is caught
                    // below and skips every later step of the fill.
                    Logger.d("getMarketPlaceProfileDetails " + JSONObject(response.toString()))
                    // The model is stored on the activity before its display methods run. Each
                    // line below reads it back through the activity.
                    activity.mSellerProfileDetail = Gson().fromJson(
                        response.toString(),
                        MarketPlaceProfileModel::class.java
                    )

                    activity.displaySellerDetails()

                    // The server pattern yyyy-MM-dd'T'HH:mm:ss is rewritten as day, short month
                    // name and year, and prefixed with "Since ".
                    activity.findViewById<TextView>(R.id.tvSinceDate).text =
                        "Since " + AppUtils.parseDate(
                            activity.mSellerProfileDetail!!.createdDate,
                            "yyyy-MM-dd'T'HH:mm:ss",
                            "dd-MMM-yyyy"
                        )
                    // Without sellerSetting the seven labels below keep their current text. With
                    // it, each label takes its server text and falls back to its string resource
                    // only when that single field is null, so an empty server string shows as
                    // empty.
                    if (activity.mSellerProfileDetail!!.sellerSetting != null) {
                        activity.findViewById<TextView>(R.id.tvMyPostTitle).text =
                            activity.mSellerProfileDetail?.sellerSetting?.mypostheadertitle
                                ?: activity.getString(com.norvirex.fcl.R.string.my_posts)
                        activity.findViewById<TextView>(R.id.tvNoPostMsg).text =
                            activity.mSellerProfileDetail?.sellerSetting?.myposttext
                                ?: activity.getString(com.norvirex.fcl.R.string.no_my_post_msg)
                        activity.findViewById<Button>(R.id.btnStartSelling).text =
                            activity.mSellerProfileDetail?.sellerSetting?.mypostbuttontext
                                ?: activity.getString(com.norvirex.fcl.R.string.btn_start_selling)

                        activity.findViewById<TextView>(R.id.tvMySavedPostTitle).text =
                            activity.mSellerProfileDetail?.sellerSetting?.mysavedpostheadertitle
                                ?: activity.getString(com.norvirex.fcl.R.string.my_saved_ads)
                        activity.findViewById<TextView>(R.id.tvNoSavedPostMsg).text =
                            activity.mSellerProfileDetail?.sellerSetting?.mysavedposttext
                                ?: activity.getString(com.norvirex.fcl.R.string.no_saved_post)
                        activity.findViewById<TextView>(R.id.tvMyProfile).text =
                            activity.mSellerProfileDetail?.sellerSetting?.myprofileheadertext
                                ?: activity.getString(com.norvirex.fcl.R.string.my_profile)
                        activity.findViewById<TextView>(R.id.tvEditProfile).text =
                            activity.mSellerProfileDetail?.sellerSetting?.myprofilebuttontext
                                ?: activity.getString(com.norvirex.fcl.R.string.btn_edit)
                    }
                    activity.displayUserProfile()

                    // Only a positive sellerId shows the edit overlay, the edit background and the
                    // edit button. A null, zero or negative id hides all three through
                    // hideOverlay.
                    if (activity.mSellerProfileDetail?.sellerId != null && (activity.mSellerProfileDetail?.sellerId ?: 0) > 0) {
                        activity.findViewById<TextView>(R.id.tvCircleOverlayButton).visibility =
                            View.VISIBLE
                        activity.findViewById<CircleImageView>(R.id.imgEditBg).visibility =
                            View.VISIBLE
                        activity.findViewById<TextView>(R.id.tvEditProfile).visibility =
                            View.VISIBLE

                        // For a logged-in user, the seller id is copied into the stored current
                        // user, which is saved again as JSON. Logged-out sessions skip this.
                        if (!NorviRex.getInstance()
                                .isLoggedOut
                        ) {
                            val user: User = NorviRex.getInstance().currentUser
                            user.sellerId = activity.mSellerProfileDetail?.sellerId ?: -1
                            NorviRex.getInstance().saveCurrentUser(user.toJson())
                        }
                    } else {
                        hideOverlay()
                    }

                    // A null paymentInfo leaves the whole payment card as it is. The let only
                    // guards entry, and the body re-reads paymentInfo through the activity.
                    activity.mSellerProfileDetail!!.paymentInfo?.let {
                        activity.findViewById<TextView>(R.id.tvPaymentCardTitle).text =
                            activity.mSellerProfileDetail?.paymentInfo?.cardHeader
                        activity.findViewById<TextView>(R.id.tvPaymentCardDescription).text =
                            activity.mSellerProfileDetail?.paymentInfo?.cardDescription

                        // Only the value 1 marks a paid seller. Any other number, or null, takes
                        // the else branch that offers plans.
                        if (activity.mSellerProfileDetail?.paymentInfo?.isPaidSeller == 1) {
                            activity.findViewById<TextView>(R.id.tvActivatedDate).text =
                                AppUtils.parseDate(
                                    activity.mSellerProfileDetail?.paymentInfo?.planActivatedDate,
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    "dd/MM/yyyy"
                                )
                            activity.findViewById<TextView>(R.id.tvExpiryDate).text =
                                AppUtils.parseDate(
                                    activity.mSellerProfileDetail?.paymentInfo?.planExpiryDate,
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    "dd/MM/yyyy"
                                )
                            // postLeft is converted to text before formatting, so a null count
                            // appears as the text null in the note.
                            activity.findViewById<TextView>(R.id.tvPaymentNote).text =
                                activity.getString(
                                    com.norvirex.fcl.R.string.post_left_note,
                                    activity.mSellerProfileDetail?.paymentInfo?.postLeft.toString()
                                )
                            activity.findViewById<TextView>(R.id.tvPaymentNote).visibility =
                                View.VISIBLE
                            activity.findViewById<LinearLayout>(R.id.lnrPaymentDateDetails).visibility =
                                View.VISIBLE

                            // A paid seller sees the plan dates and the note, while the price row
                            // and the become-seller card are hidden.
                            activity.findViewById<LinearLayout>(R.id.layPaymentCardPrice).visibility =
                                View.GONE
                            activity.findViewById<CardView>(R.id.cardBecomeSeller).visibility =
                                View.GONE
                        } else {
                            // With two or more plans, the first two fill the two price slots and
                            // any further plans are not shown. Each unit is the plan type after a
                            // slash, so type X shows as /X.
                            if (!activity.mSellerProfileDetail?.paymentInfo?.planDetails.isNullOrEmpty() && activity.mSellerProfileDetail?.paymentInfo?.planDetails!!.size > 1) {
                                activity.findViewById<LinearLayout>(R.id.layPaymentCardPrice).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.tvPaymentCardPrice1).text =
                                    activity.getString(com.norvirex.fcl.R.string.price_rupees, activity.mSellerProfileDetail?.paymentInfo?.planDetails?.get(
                                        0
                                    )?.planPrice)
                                activity.findViewById<TextView>(R.id.tvPaymentCardUnit1).text =
                                    "/" + activity.mSellerProfileDetail?.paymentInfo?.planDetails?.get(
                                        0
                                    )?.planType

                                activity.findViewById<TextView>(R.id.tvPaymentCardPrice2).text =
                                    activity.getString(com.norvirex.fcl.R.string.price_rupees, activity.mSellerProfileDetail?.paymentInfo?.planDetails?.get(
                                        1
                                    )?.planPrice)
                                activity.findViewById<TextView>(R.id.tvPaymentCardUnit2).text =
                                    "/" + activity.mSellerProfileDetail?.paymentInfo?.planDetails?.get(
                                        1
                                    )?.planType
                            } else if (!activity.mSellerProfileDetail?.paymentInfo?.planDetails.isNullOrEmpty() && activity.mSellerProfileDetail?.paymentInfo?.planDetails!!.size > 0) {
                                activity.findViewById<LinearLayout>(R.id.layPaymentCardPrice).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.tvPaymentCardPrice1).text =
                                    activity.getString(com.norvirex.fcl.R.string.price_rupees, activity.mSellerProfileDetail?.paymentInfo?.planDetails?.get(
                                        0
                                    )?.planPrice)
                                activity.findViewById<TextView>(R.id.tvPaymentCardUnit1).text =
                                    "/" + activity.mSellerProfileDetail?.paymentInfo?.planDetails?.get(
                                        0
                                    )?.planType

                                activity.findViewById<TextView>(R.id.tvOr).visibility =
                                    View.GONE
                                activity.findViewById<TextView>(R.id.tvPaymentCardPrice2).visibility =
                                    View.GONE
                                activity.findViewById<TextView>(R.id.tvPaymentCardUnit2).visibility =
                                    View.GONE
                            }

                            // Both non-paid outcomes hide the date row and show the become-seller
                            // card, whose button text comes from the server.
                            activity.findViewById<LinearLayout>(R.id.lnrPaymentDateDetails).visibility =
                                View.GONE

                            activity.findViewById<CardView>(R.id.cardBecomeSeller).visibility =
                                View.VISIBLE

                            activity.findViewById<Button>(R.id.btnBecomeSeller).text =
                                activity.mSellerProfileDetail?.paymentInfo?.buttonText
                        }
                    }

                    // This is the last step of the fill and is skipped if anything above throws.
                    activity.checkIsProfileCompleted()
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // This runs after the try whether it finished or threw, so on this path the dialog
                // always closes and the post list is always requested.
                AppUtils.cancelProgressDialog(progressDialog)
                activity.getSellerPostList()
            }
        }
    }

    /**
     * Hides the same three edit controls that the positive-seller branch shows.
     */
    private fun hideOverlay() {
        activity.findViewById<TextView>(R.id.tvCircleOverlayButton).visibility =
            View.GONE
        activity.findViewById<CircleImageView>(R.id.imgEditBg).visibility =
            View.GONE
        activity.findViewById<TextView>(R.id.tvEditProfile).visibility =
            View.GONE
    }
}
