/*
 * Handles the server reply to a profile picture upload. It first closes the progress dialog. On an
 * error it shows the error message in a toast. On success it writes the returned url into the
 * current user and stores that user both through saveCurrentUser and in the user master table.
 */
package app.fragment

import android.app.Dialog

import app.db.UserMasterTable

import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.user.EditUserProfileActivityKt
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils

import app.logging.Logger

import org.json.JSONException
import org.json.JSONObject

class ProfilePicUploadCallback(val activity: EditUserProfileActivityKt, val dialog: Dialog) : CallbackAdapter() {

    /**
     * The dialog is hidden before the branch, so it closes on both the error path and the success
     * path.
     */
    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgressDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
            AppUtils.showToastMessage(activity, error.message, 1, false)
        } else {

            try {
                // The successful reply's Gson object is turned back into text and parsed as an
                // org.json JSONObject so that optString can read the url.
                val result = baseResponse!!.data as JsonObject
                Logger.log("uploadPlayerProfilePic $result")
                val profilePictureUrl = NorviRex.getInstance().currentUser
                val jsonObjectUpdatePic = JSONObject(result.toString())
                if (profilePictureUrl != null) {
                    profilePictureUrl.setProfilePhoto(jsonObjectUpdatePic.optString("url"))
                    val user = NorviRex.getInstance().currentUser
                    if (user != null) {
                        user.setProfilePhoto(jsonObjectUpdatePic.optString("url"))
                        // Both stores get the same user: first its JSON form through
                        // saveCurrentUser, then its content values inserted into the user master
                        // table.
                        NorviRex.getInstance().saveCurrentUser(profilePictureUrl.toJson())
                        NorviRex.getInstance().appManager.insert(UserMasterTable.userMasterTable, arrayOf(profilePictureUrl.contentValue))
                    } else {
                        Logger.log("uploadPlayerProfilePic current user not available")
                    }
                } else {
                    Logger.log("uploadPlayerProfilePic current user not available")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
