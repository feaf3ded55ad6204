/*
 * Fills the user's own profile screen from the reply to a player-profile request, writing both
 * into fields of the passed activity and straight into its views. An error, or data that is not a
 * JSON object, dismisses the progress dialog, shows a message and stops. Otherwise the reply is
 * read section by section: player header and counts, then the my_cricket_profile,
 * my_pro_membership, my_scan_tag, connections and my_pin_info blocks, and finally profile
 * preferences are saved. Any exception inside that sequence is only printed, so sections after the
 * failing one keep their earlier content. After the sequence, the dialog is dismissed, the app bar
 * listener is set up, and either a tutorial or the edit-profile hint is started.
 */
package app.fragment

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import app.ui.handlers.AnalyticsHelper
import app.insights.ui.DeviceListAdapter
import com.norvirex.android.view.Button
import com.norvirex.android.view.CircleImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.PaymentDetails
import com.norvirex.norvirex.model.PlayerData
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the requesting activity, whose fields (playerData, profileProgress, devices, profileModel)
 * are overwritten here, and the dialog that the handler dismisses on its early returns and after
 * the parsing sequence.
 */
class ProfileResponseCallback(
    val activity: UserProfileActivityKt,
    val dialog: Dialog
) : CallbackAdapter() {

    /**
     * An error takes precedence over any data; when error is null, baseResponse must be non-null,
     * because the `!!` below sits outside the try block and a null would escape this method before
     * the dialog is dismissed.
     */
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        if (error != null) {
            AppUtils.dismissDialog(dialog)
            Logger.d("err $error")
            AppUtils.showMessage(activity, error.message, 1, false)
            return
        }

        // The safe cast gives null when data is a Gson array, primitive or null, and all of those
        // lead to the generic retry message.
        val response = baseResponse!!.data as? JsonObject
        if (response == null) {
            AppUtils.dismissDialog(dialog)
            AppUtils.showMessage(activity, "Please try again.", 1, false)
            return
        }
        try {
            // Converts the Gson tree to org.json by round-tripping through its string form, so the
            // opt* accessors can be used; they return "" or 0 for missing keys instead of
            // throwing.
            val objectResponse = JSONObject(response.toString())
            Logger.d("getPlayerProfileApi $objectResponse")
            // optJSONObject returns null for a missing key, so a reply without my_profile_data or
            // its data object makes the next call throw; the generic catch then skips everything
            // after it, including the later sections and saveProfilePreferences.
            val myProfileObject = objectResponse.optJSONObject("my_profile_data")
            val jsonObject = myProfileObject.optJSONObject("data")
            // A new PlayerData replaces any earlier one on each response, so fields absent from
            // this reply fall back to the opt* defaults rather than to previous values.
            activity.playerData = PlayerData()
            activity.playerData!!.apply {
                playerId = jsonObject.optString("player_id")
                name = jsonObject.optString("name")
                dob = jsonObject.optString("dob")
                profilePhoto = jsonObject.optString("profile_photo")
                playerSkill = jsonObject.optString("player_skill")
                cityName = jsonObject.optString("city_name")
                battingHand = jsonObject.optString("batting_hand")
                playingRole = jsonObject.optString("playing_role")
                bowlingTypeCode = jsonObject.optString("bowling_type_code")
                bowlingStyle = jsonObject.optString("bowling_style")
                countryId = jsonObject.optString("country_code")
                playingRoleId = jsonObject.optInt("playing_role_id")
                bowlingTypeId = jsonObject.optInt("bowling_type_id")
                age = jsonObject.optString("age")
                gender = jsonObject.optInt("gender")
            }
            activity.title = activity.playerData!!.name
            // Missing progress reads as 0.
            activity.profileProgress = jsonObject.optInt("progress")
            val isTrialPro = myProfileObject.optInt("is_trial_pro")
            // Only the exact value 1 locks the profile and hides both edit labels; 0, a missing
            // key or any other number shows them.
            if (myProfileObject.optInt("is_profile_lock") == 1) {
                activity.findViewById<TextView>(R.id.tvEditProfile).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvCompletedProfile).visibility = View.GONE
            } else {
                activity.findViewById<TextView>(R.id.tvEditProfile).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tvCompletedProfile).visibility = View.VISIBLE
            }
            // Exactly 100 hides the progress layout; any other value, including a missing 0 or
            // anything above 100, goes through updateProgressView instead.
            if (activity.profileProgress == 100)
                activity.findViewById<LinearLayout>(R.id.layProgress).visibility = View.GONE
            else
                activity.updateProgressView()
            // Each count shows 0 when its key is missing.
            activity.findViewById<TextView>(R.id.tvFollowingCount).text =
                jsonObject.optInt("following_count").toString()
            activity.findViewById<TextView>(R.id.tvFollowersCount).text =
                jsonObject.optInt("follower_count").toString()
            activity.findViewById<TextView>(R.id.tvProfileViews).text =
                jsonObject.optInt("total_views").toString()

            activity.findViewById<TextView>(R.id.tvPlayerName).text = activity.playerData!!.name
            activity.findViewById<TextView>(R.id.tvLocation).text =
                activity.playerData!!.cityName
            activity.findViewById<TextView>(R.id.tvSinceDate).text = "Since " +
                AppUtils.formatDate(
                    jsonObject.optString("created_date"),
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "dd-MMM-yyyy"
                )
            // The name is set three times: as the activity title, as tvPlayerName, and through
            // setStyledName.
            activity.setStyledName(activity.playerData!!.name)

            // An empty photo value shows the placeholder drawable; otherwise the stored photo is
            // loaded into the same view.
            if (AppUtils.isEmptyString(activity.playerData!!.profilePhoto))
                activity.findViewById<CircleImageView>(R.id.imgPlayer)
                    .setImageResource(com.norvirex.fcl.R.drawable.ic_placeholder_player)
            else {
                AppUtils.loadImage(
                    activity,
                    activity.playerData!!.profilePhoto,
                    activity.findViewById<CircleImageView>(R.id.imgPlayer),
                    false,
                    false,
                    -1,
                    false,
                    null,
                    "m",
                    "user_profile/"
                )
            }

            // This tag follows is_pro in the profile data, while the membership block further down
            // decides on the current user's isPro together with is_trial_pro, so the two can
            // differ.
            if (jsonObject.optInt("is_pro") == 1) {
                activity.findViewById<ImageView>(R.id.ivProTag).visibility = View.VISIBLE
            } else {
                activity.findViewById<ImageView>(R.id.ivProTag).visibility = View.GONE
            }

            // The tag text is cleared as well as hidden when empty, so a value from an earlier
            // response does not stay behind the hidden view.
            if (!AppUtils.isEmptyString(jsonObject.optString("association_tag"))) {
                activity.findViewById<TextView>(R.id.tvAssociationTag).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tvAssociationTag).text =
                    jsonObject.optString("association_tag")
            } else {
                activity.findViewById<TextView>(R.id.tvAssociationTag).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvAssociationTag).text = ""
            }

            // Only with a logged-in current user does the handler log the own-profile analytics
            // event, copy the new player data and raw profile JSON into the user, and populate the
            // profile views.
            if (!NorviRex.getInstance().isLoggedOut && NorviRex.getInstance().currentUser != null) {
                AnalyticsHelper.getInstance(activity)
                    .logEventWithParams("Users_Viewing_Own_Profile")
                activity.updateUserFromPlayerData(activity.playerData, jsonObject)
                activity.populateProfileViews()
            }

            //my_cricket_profile
            val mMyCricketProfileObject = objectResponse.optJSONObject("my_cricket_profile")
            // A missing my_cricket_profile block makes this line throw, so the membership,
            // scan-tag, connections and PIN sections are skipped.
            activity.findViewById<TextView>(R.id.tvMyCricketProfileDesc).text =
                mMyCricketProfileObject.optString("description")
            activity.findViewById<Button>(R.id.btnGotoMyCricketProfile).text =
                mMyCricketProfileObject.optString("footer_button_1_text")
            //end my_cricket_profile


            //pro_membership
            val mMyProMembershipObject = objectResponse.optJSONObject("my_pro_membership")
            activity.findViewById<TextView>(R.id.tvGoProCardTitle).text =
                mMyProMembershipObject.optString("title")
            // Two or more entries fill both price and unit pairs from indices 0 and 1 and ignore
            // the rest; for example amount "499" with unit "year" shows "499" and "/year". A null,
            // empty or single-entry array hides the second pair and the "or" label and shows the
            // flat price field instead.
            val prices = mMyProMembershipObject.optJSONArray("prices")
            if (prices != null && prices.length() > 1) {
                activity.findViewById<TextView>(R.id.tvGoProCardPrice1).text =
                    prices.optJSONObject(0).optString("amount")
                activity.findViewById<TextView>(R.id.tvGoProCardUnit1).text =
                    "/" + prices.optJSONObject(0).optString("unit")
                activity.findViewById<TextView>(R.id.tvGoProCardPrice2).text =
                    prices.optJSONObject(1).optString("amount")
                activity.findViewById<TextView>(R.id.tvGoProCardUnit2).text =
                    "/" + prices.optJSONObject(1).optString("unit")
            } else {
                activity.findViewById<TextView>(R.id.tvOr).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvGoProCardPrice2).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvGoProCardUnit2).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvGoProCardPrice1).text =
                    mMyProMembershipObject.optString("price")
            }
            activity.findViewById<TextView>(R.id.tvProCardDescription).text =
                mMyProMembershipObject.optString("description")

            // The full pro layout needs the current user's isPro to be 1 and is_trial_pro, read
            // earlier from my_profile_data, to be 0; a trial pro with isPro 1 still gets the
            // become-pro card.
            if (NorviRex.getInstance().currentUser?.isPro == 1 && isTrialPro == 0) {
                activity.findViewById<CardView>(R.id.cardBecomePro).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.lnrProButtons).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.layGoProCardPrice).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.imgDivider).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tvActiveDevices).visibility = View.VISIBLE
                activity.findViewById<RecyclerView>(R.id.rvDevices).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tvDeviceNote).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tvProCardDescription).visibility = View.VISIBLE

                // The plan data is parsed twice: with Gson into PaymentDetails for devices, note
                // and renew flag, and read directly as JSON for the billing and date fields.
                val jpPlanDetails = mMyProMembershipObject.optJSONObject("data")
                val proDetails = Gson().fromJson(
                    jpPlanDetails.toString(),
                    PaymentDetails::class.java
                )

                // A null PaymentDetails throws a NullPointerException on purpose, which the
                // generic catch absorbs, leaving the rest of the membership block and later
                // sections unfilled.
                if (proDetails != null) {
                    activity.devices = proDetails.devices
                    if (jpPlanDetails != null) {
                        // The billing row appears only for a live subscription, is_cancel 0 with
                        // is_subscribe 1; for example is_cancel 1 with is_subscribe 1 hides it and
                        // installs no cancel listener.
                        if (jpPlanDetails.optInt("is_cancel") == 0 && jpPlanDetails.optInt("is_subscribe") == 1) {
                            activity.findViewById<LinearLayout>(R.id.layBilling).visibility =
                                View.VISIBLE
                            activity.findViewById<TextView>(R.id.tvBillingDate).text =
                                activity.getString(
                                    com.norvirex.fcl.R.string.billing_date, AppUtils.formatDate(
                                        jpPlanDetails.optString("plan_expiry_date"),
                                        "yyyy-MM-dd'T'HH:mm:ss",
                                        "dd/MM/yyyy"
                                    )
                                )

                            // The cancel listener gets this callback and the whole membership
                            // object, not just the plan data.
                            activity.findViewById<TextView>(R.id.btnCancelSubscription)
                                .setOnClickListener(
                                    CancelPopupClickListener(
                                        this,
                                        mMyProMembershipObject
                                    )
                                )
                        } else {
                            activity.findViewById<LinearLayout>(R.id.layBilling).visibility =
                                View.GONE
                        }
                        // Both keys must be present for the date row; has() is true even when a
                        // key holds JSON null, in which case optString supplies the text that
                        // formatDate receives.
                        if (jpPlanDetails.has("plan_activated_date") && jpPlanDetails.has("plan_expiry_date")) {
                            activity.findViewById<LinearLayout>(R.id.lnrProDateDetails).visibility =
                                View.VISIBLE
                            activity.findViewById<TextView>(R.id.tvActivatedDate).text =
                                AppUtils.formatDate(
                                    jpPlanDetails.optString("plan_activated_date"),
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    "dd/MM/yyyy"
                                )
                            activity.findViewById<TextView>(R.id.tvExpiryDate).text =
                                AppUtils.formatDate(
                                    jpPlanDetails.optString("plan_expiry_date"),
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    "dd/MM/yyyy"
                                )
                        } else {
                            activity.findViewById<LinearLayout>(R.id.lnrProDateDetails).visibility =
                                View.GONE
                        }
                    } else {
                        activity.findViewById<LinearLayout>(R.id.lnrProDateDetails).visibility =
                            View.GONE
                    }
                    activity.findViewById<TextView>(R.id.tvDeviceNote).text =
                        "*" + proDetails.deviceNote

                    // A null isRenew or any value other than 1 hides the renew card.
                    activity.findViewById<CardView>(R.id.cardRenew).visibility =
                        if (proDetails.isRenew != null && proDetails.isRenew.toInt() == 1) View.VISIBLE else View.GONE

                    // A null device list throws into the generic catch, while an empty list leaves
                    // the RecyclerView with whatever adapter it already had.
                    if (activity.devices != null) {
                        if (activity.devices?.isNotEmpty() == true) {
                            activity.profileModel = DeviceListAdapter(
                                com.norvirex.fcl.R.layout.raw_pro_device,
                                activity.devices, activity
                            )
                            activity.findViewById<RecyclerView>(R.id.rvDevices).adapter =
                                activity.profileModel
                        }
                    } else
                        throw NullPointerException()
                } else
                    throw NullPointerException()
            } else {
                // Non-pro and trial users lose all the management views and see the become-pro
                // card; layBilling, cardRenew and layGoProCardPrice are not set in this branch.
                activity.findViewById<LinearLayout>(R.id.lnrProButtons).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.lnrProDateDetails).visibility =
                    View.GONE
                activity.findViewById<ImageView>(R.id.imgDivider).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvActiveDevices).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.rvDevices).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tvDeviceNote).visibility = View.GONE
                activity.findViewById<CardView>(R.id.cardBecomePro).visibility = View.VISIBLE
                activity.findViewById<Button>(R.id.btnBecomePro).text =
                    mMyProMembershipObject.optString("footer_button_1_text")
            }
            //end pro_membership

            //my_scan_tag
            val profileScanTagObject = objectResponse.optJSONObject("my_scan_tag")
            // A missing my_scan_tag block throws here, which also skips populateConnections and
            // the PIN section.
            activity.findViewById<TextView>(R.id.tvScanTagTitle).text =
                profileScanTagObject.optString("title")
            activity.findViewById<TextView>(R.id.tvScanTagMessage).text =
                profileScanTagObject.optString("description")
            //end my_scan_tag

            activity.populateConnections(objectResponse)

            //my_pin
            val proProfilePinObject = objectResponse.optJSONObject("my_pin_info")
            activity.findViewById<TextView>(R.id.tvPinTitle).text =
                proProfilePinObject.optString("title")
            activity.findViewById<TextView>(R.id.tvPinMessage).text =
                proProfilePinObject.optString("description")
            // saveProfilePreferences is the last step inside the try, so it runs only when every
            // section above completed without an exception.
            activity.findViewById<Button>(R.id.btnSetPin).text =
                proProfilePinObject.optString("footer_button_1_text")
            //end my_pin

            activity.saveProfilePreferences()

        } catch (e: JSONException) {
            // A JSONException can come from the JSONObject constructor; neither catch informs the
            // user, and views keep whatever was set before the failure.
            e.printStackTrace()
        } catch (e: Exception) {
            // Catches the NullPointerExceptions from missing blocks and from the explicit throws
            // in the membership section.
            e.printStackTrace()
        }

        // Runs after the try whether or not parsing failed, so the dialog closes and the app bar
        // listener is set even on a partial fill.
        AppUtils.dismissDialog(dialog)
        activity.setupAppBarListener()
        // The tag is compared ignoring case; "pro_from_tag" starts the tutorial anchored on
        // rltGoPro, and any other value shows the edit-profile hint instead.
        if (activity.proFromTag.equals("pro_from_tag", ignoreCase = true)) {
            activity.scheduleTutorial(activity.findViewById<LinearLayout>(R.id.rltGoPro)
            )
        } else {
            activity.showEditProfileHint()
        }
    }
}
