/*
 * Handles the OTP verification reply in the same shape as the sign-in callback. The dialog is
 * closed, and an error is shown as a message. A success stores the is_new and campaign flags and
 * the current user with its access token. Every successful reply also marks the PIN as set. New
 * users are then inserted, added to my_player_ids and start a metadata fetch, while existing users
 * go to the existing-user flow.
 */
package app.award.listeners

import android.app.Dialog
import android.content.ContentValues
import app.logging.Logger
import app.db.UserMasterTable
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.login.SignUpActivityNew
import com.norvirex.norvirex.model.User
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

/**
 * A callback for handling the OTP verification response.
 *
 * @see [com.norvirex.norvirex.login.SignUpActivityNew]
 */
class SignUpNewVerifyOtpCallback(private val activity: SignUpActivityNew,
                         private val progressDialog: Dialog?) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {
        // Closed first, so it goes away whether the reply is an error, a success or unparseable.
        AppUtils.dismissProgressDialog(progressDialog)
        if (errorResponse != null) {
            Logger.log("sign in response: %s", errorResponse.code)
            AppUtils.showMessage(activity, errorResponse.message, 1, false)
        } else {
            Logger.log("sign in response: %s", response)
            val jsonObject:JsonObject = response!!.data  as JsonObject
            try {
                val data = JSONObject(jsonObject.toString())
                // A missing is_new reads as false and leads to the existing-user branch; only a
                // campaign value of 1 counts as started.
                SignUpActivityNew.setNewUser(activity, data.optBoolean("is_new"))
                SignUpActivityNew.setCampaignStart(activity, data.optInt("is_campaign_start") == 1)
                Logger.log("verify otp response: %s", response)
                // Same object as response.data, since the cast does not copy, so the saved user
                // carries the access_token added here.
                val jsonUser: JsonObject = response.data as JsonObject
                jsonUser.addProperty("access_token", response.accessToken)
                NorviRex.getInstance().saveCurrentUser(response.data as JsonObject)
                // Set for new and existing users alike, right after the user is saved and before
                // the branch.
                PrefsHelper.getPrefsHelper(activity, PrefKeys.PREF_NAME)!!.putBoolean("pref_is_set_pin", true)
                if (SignUpActivityNew.isNewUser(activity)) {
                    val user = User.fromJson(jsonUser)
                    NorviRex.getInstance().appManager.bulkInsert(
                            UserMasterTable.userMasterTable,
                            arrayOf<ContentValues?>(user.contentValue))
                    val playerIds = PrefsHelper.getPrefsHelper(activity, PrefKeys.PREF_NAME)!!.getString("my_player_ids")
                    // ids are stored comma separated; compare whole entries
                    if (!playerIds.split(",").contains(user.userId.toString())) {
                        // With an empty list the id is stored alone, without a leading comma.
                        val newPlayerIds: String = if (playerIds.equals("",true))
                            user.userId.toString()
                        else
                            playerIds + "," + user.userId

                        PrefsHelper.getPrefsHelper(
                                activity,
                                PrefKeys.PREF_NAME)!!.putString("my_player_ids", newPlayerIds)
                    }
                    val udid = AppUtils.udid(activity)
                    // The udid is passed where a mobile number goes, the paging and sync arguments
                    // are null for a first page, and the '+' is stripped from the country code.
                    SignUpActivityNew.fetchMetadata(activity, udid, null,
                            null, null, user.countryCode.replace("+", ""))
                } else {
                    SignUpActivityNew.showExistingUserFlow(activity)
                }
                // Applied after both branches, but skipped when the parse above throws.
                AppUtils.applyTransition(activity)
            } catch (e: JSONException) {
                // A parse failure leaves the flags, user and PIN preference unwritten and shows no
                // message.
                e.printStackTrace()
            }

        }
    }
}
