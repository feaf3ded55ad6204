/*
 * Handles the sign-in reply. The progress dialog is closed, and an error is shown as a message. A
 * success records the is_new and campaign flags, saves the current user with its access token,
 * then branches. A new user is also inserted into the user table, added to the my_player_ids list
 * and starts a metadata fetch. An existing user is sent to the existing-user flow.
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
 * A callback for handling the sign-in response.
 *
 * @see [com.norvirex.norvirex.login.SignUpActivityNew]
 */
class SignUpNewSignInCallback(private val activity: SignUpActivityNew,
                      private val progressDialog: Dialog?) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {
        // Closed before any branch, so it goes away on error, success and parse failure alike.
        AppUtils.dismissProgressDialog(progressDialog)
        if (errorResponse != null) {
            Logger.log("sign in response: %s", errorResponse.code)
            AppUtils.showMessage(activity, errorResponse.message, 1, false)
        } else {
            Logger.log("sign in response: %s", response)
            val jsonObject:JsonObject = response!!.data  as JsonObject
            try {
                val data = JSONObject(jsonObject.toString())
                // optBoolean gives false for a missing is_new, which sends the reply down the
                // existing-user path; the campaign flag is true only for the value 1.
                SignUpActivityNew.setNewUser(activity, data.optBoolean("is_new"))
                SignUpActivityNew.setCampaignStart(activity, data.optInt("is_campaign_start") == 1)

                // The cast does not copy, so this is the same object as jsonObject and
                // response.data, and the access_token added here is part of what saveCurrentUser
                // stores.
                val jsonUser: JsonObject = response.data as JsonObject
                jsonUser.addProperty("access_token", response.accessToken)
                NorviRex.getInstance().saveCurrentUser(response.data as JsonObject)
                if (SignUpActivityNew.isNewUser(activity)) {
                    NorviRex.getInstance().saveTrueProfile(activity.trueProfile)
                    val user = User.fromJson(jsonUser)
                    NorviRex.getInstance().appManager.bulkInsert(
                            UserMasterTable.userMasterTable,
                            arrayOf<ContentValues?>(user.contentValue))
                    val playerIds = PrefsHelper.getPrefsHelper(activity, PrefKeys.PREF_NAME)!!.getString("my_player_ids")
                    // ids are stored comma separated; compare whole entries
                    if (!playerIds.split(",").contains(user.userId.toString())) {
                        // An empty list gets the bare id with no leading comma.
                        val newPlayerIds: String = if (playerIds.equals("",true))
                            user.userId.toString()
                        else
                            playerIds + "," + user.userId

                        PrefsHelper.getPrefsHelper(
                                activity,
                                PrefKeys.PREF_NAME)!!.putString("my_player_ids", newPlayerIds)
                    }
                    val udid = AppUtils.udid(activity)
                    // The device udid fills the mobile argument, the paging and sync arguments
                    // start as null, and the source is the country code without '+', so "+44"
                    // becomes "44".
                    SignUpActivityNew.fetchMetadata(activity, udid, null,
                            null, null, user.countryCode.replace("+", ""))
                    AppUtils.applyTransition(activity)
                } else {
                    SignUpActivityNew.showExistingUserFlow(activity)
                    AppUtils.applyTransition(activity)
                }
            } catch (e: JSONException) {
                // If the JSONObject parse at the top of the try fails, nothing is saved or shown,
                // and the dialog is already closed.
                e.printStackTrace()
            }

        }
    }
}
