/*
 * Handles the reply to a profile-photo upload. It closes the loading dialog and shows any error.
 * On success it copies the returned url onto the current user, saves the user as JSON, and writes
 * the user's row into the user master table.
 */
package app.fragment

import android.app.Dialog
import android.content.ContentValues
import app.db.UserMasterTable
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.google.gson.JsonObject
import app.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import com.norvirex.android.util.AppUtils

internal class UploadProfilePicResponseCallback(private val activity: UserProfileActivityKt, private val dialog: Dialog) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        AppUtils.dismissDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
            AppUtils.showMessage(activity, error.message, 1, false)
            return
        }
        // A successful reply is expected to carry a Gson JsonObject; it is then converted to
        // org.json through its string form so optString can be used.
        val jsonObject = response!!.data as JsonObject
        Logger.log("uploadPlayerProfilePic $jsonObject")
        try {
            val user = NorviRex.getInstance().currentUser
            val json = JSONObject(jsonObject.toString())
            // optString returns an empty string when "url" is missing, and that empty value is
            // stored as the photo.
            user!!.profilePhoto = json.optString("url")
            // The url is set both on the local reference and on the current user fetched again
            // from the singleton before anything is saved.
            NorviRex.getInstance().currentUser!!.profilePhoto = json.optString("url")
            NorviRex.getInstance().saveCurrentUser(user.toJson())
            // Both saves use the local user, so its fields at this point are what gets stored.
            NorviRex.getInstance().appManager.bulkInsert(UserMasterTable.userMasterTable, arrayOf<ContentValues>(user.contentValue))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
