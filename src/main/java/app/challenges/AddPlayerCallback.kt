/*
 * Handles the reply for SelectPlayerOrTeamDialog when a player is picked. Whether the call fails
 * or not, it hides the progress bar and shows the content. On success it builds a Player from the
 * JSON, stores it and the photo path on the dialog, and fills the title, highlighted message, name
 * and picture. When someone is logged in, it also copies two account flags into the saved current
 * user. Errors end in a toast.
 */
package app.challenges

import android.view.View
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.fcl.R
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import org.json.JSONException
import kotlinx.android.synthetic.main.dialog_add_player.*

class AddPlayerCallback(val fragment: SelectPlayerOrTeamDialog) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // A dialog that has already detached has no views left to update.
        if (!fragment.isAdded) {
            return
        }

        // The loading state is cleared before the error check, so the content layout shows again
        // after a failure too.
        fragment.progressBar.visibility = View.GONE
        fragment.layContent.visibility = View.VISIBLE

        if (error != null) {
            Logger.log("err $error")
            AppUtils.showToast(fragment.activity, error.message, 1, false)
            return
        }

        try {
            val jsonObject = response!!.jsonObject
            Logger.log("getPlayerProfileApi $jsonObject")

            val player = Player(jsonObject)
            fragment.player = player

            fragment.tvTitle.text = "Add " + jsonObject.optString("name") + "?  "
            // With no selected team the word "Team" is used, e.g. name "Sam" builds the message
            // from ("Sam", "Team") and highlights "Sam".
            val teamName = fragment.selectedTeam?.name ?: "Team"
            fragment.tvMsg.text = AppUtils.highlightText(fragment.activity,
                    fragment.getString(R.string.add_player_to_team_msg, jsonObject.optString("name"), teamName)
                    , jsonObject.optString("name"))

            fragment.tvPlayerName.text = jsonObject.optString("name")


            fragment.label = jsonObject.optString("profile_photo")
            val norviRex = NorviRex.getInstance()
            // Only when logged in are is_pro and is_valid_device copied onto the current user,
            // which is then saved back in its JSON form.
            if (!norviRex.isLoggedOut) {
                val user = NorviRex.getInstance().currentUser
                user.setIsPro(jsonObject.optInt("is_pro"))
                user.setIsValidDevice(jsonObject.optInt("is_valid_device"))

                NorviRex.getInstance().saveCurrentUser(user.toJson())
            }

            // A missing profile_photo key also lands here as empty, since optString returns "" for
            // absent keys, so the local placeholder is shown.
            if (!AppUtils.isEmptyString(fragment.label)) {
                AppUtils.loadImage(fragment.activity, fragment.label,
                        fragment.ivPlayerIcon,
                        true, true, -1, false, null, "s", "user_profile/")

            } else {
                fragment.ivPlayerIcon.setImageResource(R.drawable.ic_placeholder_player)
            }


        } catch (e: JSONException) {
            // Any JSONException inside the try is only printed, leaving the dialog with whatever
            // was filled before it.
            e.printStackTrace()
        }

    }
}
