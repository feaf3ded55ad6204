/*
 * Applies a successful profile-update reply to the edit-profile activity's user. Values typed into
 * the form and the ids set by the spinner listeners are combined with fields returned by the
 * server. The user is then saved, a flag is set in app preferences and the activity closes. On an
 * error reply only a toast appears and the activity stays open.
 */
package app.fragment

import android.app.Dialog
import android.text.TextUtils

import app.db.UserMasterTable

import com.norvirex.android.view.EditText
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.user.EditUserProfileActivityKt
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper

import app.logging.Logger

import org.json.JSONException
import org.json.JSONObject

class ProfileUpdateCallback(val activity: EditUserProfileActivityKt, val dialog: Dialog) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgressDialog(dialog)
        if (error != null) {
            Logger.log("err $error")
            AppUtils.showToastMessage(activity, error.message, 1, false)
        } else {
            try {

                val result = baseResponse!!.data as JsonObject
                Logger.log("JSON $result")
                val jsonObject = JSONObject(result.toString())
                // A non-empty name is trimmed of leading and trailing characters at or below the
                // space character, which covers whitespace and control characters. An empty field
                // is stored as it is.
                activity.user!!.setName(if (!TextUtils.isEmpty(activity.findViewById<EditText>(R.id.edtName).text.toString()))
                    activity.findViewById<EditText>(R.id.edtName).text.toString().trim { it <= ' ' }
                else
                    activity.findViewById<EditText>(R.id.edtName).text.toString())
                activity.user!!.setEmail(activity.findViewById<EditText>(R.id.edtEmail).text.toString())
                activity.user!!.setDob(activity.findViewById<EditText>(R.id.tvDOB).text.toString())
                activity.user!!.setMobile(activity.findViewById<EditText>(R.id.edtMobile).text.toString())
                // Role and bowling type names come from the reply, but their numeric ids come from
                // the strings that PlayingRoleSelectListener and BowlingStyleSelectListener set.
                // An id that AppUtils.isEmptyString reports as empty becomes 0; otherwise it is
                // parsed, so "7" gives 7.
                activity.user!!.setPlayerRole(jsonObject.optString("player_role"))
                activity.user!!.setPkPlayingRoleId(if (AppUtils.isEmptyString(activity.playingRoleId)) 0 else Integer.parseInt(activity.playingRoleId))
                activity.user!!.setBattingHand(activity.battingHand)
                activity.user!!.setBowlingType(jsonObject.optString("bowling_type"))
                activity.user!!.setPkBowlingTypeId(if (AppUtils.isEmptyString(activity.bowlingTypeId)) 0 else Integer.parseInt(activity.bowlingTypeId))
                activity.user!!.setCityId(activity.cityId)
                // Pro status, device validity and gender are read with optInt, so a key missing
                // from the reply yields 0.
                activity.user!!.setIsPro(jsonObject.optInt("is_pro"))
                activity.user!!.setIsValidDevice(jsonObject.optInt("is_valid_device"))
                activity.user!!.setGender(jsonObject.optInt("gender"))
                // The user is saved in two places, its JSON through saveCurrentUser and its
                // content values in the user master table, before the success toast and finish().
                NorviRex.getInstance().saveCurrentUser(activity.user!!.toJson())
                NorviRex.getInstance().getAppManager().insert(UserMasterTable.userMasterTable, arrayOf(activity.user!!.getContentValue()))
                AppUtils.showToastMessage(activity, "Your profile successfully updated.", 2, false)
                // The is_update_profile flag is written to app preferences before the activity
                // finishes, recording that an update succeeded.
                PrefsHelper.getInstance(activity, PrefKeys.APP_PREFERENCES)!!.putBoolean("is_update_profile", true)
                activity.finish()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }
}
