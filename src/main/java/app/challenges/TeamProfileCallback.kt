/*
 * Handles the reply for SelectPlayerOrTeamDialog when a team is picked. Whether the call fails or
 * not, it hides the progress bar and shows the content. On success it stores a Team parsed from
 * the JSON and its logo URL on the dialog, sets the title and name, and hides the message line.
 * Errors end in a toast.
 */
package app.challenges

import android.view.View
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Team
import com.norvirex.fcl.R
import app.logging.Logger
import com.norvirex.android.util.AppUtils
import org.json.JSONException
import kotlinx.android.synthetic.main.dialog_add_player.*

class TeamProfileCallback(val fragment: SelectPlayerOrTeamDialog) : CallbackAdapter() {

    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        // A dialog that has already detached has no views left to update.
        if (!fragment.isAdded) {
            return
        }

        fragment.progressBar.visibility = View.GONE
        fragment.layContent.visibility = View.VISIBLE

        if (error != null) {
            Logger.log("err $error")
            AppUtils.showToast(fragment.activity, error.message, 1, false)
            return
        }

        try {
            val jsonObject = response!!.jsonObject
            Logger.log("getTeamProfileInfo $jsonObject")

            val team = Team(jsonObject)
            fragment.team = team
            if (fragment.team != null) {
                // For example, the team name "Lions" gives the title "Select Lions?".
                fragment.tvTitle.text = "Select " + fragment.team!!.name + "?"
                val teamName = if (fragment.selectedTeam != null) fragment.selectedTeam!!.name else "Team"
                fragment.tvMsg.visibility = View.GONE

                fragment.tvPlayerName.text = fragment.team!!.name


                fragment.label = fragment.team!!.teamLogoUrl
                // An empty teamLogoUrl shows the player placeholder drawable. Otherwise the logo
                // loads with "s" and "team_logo/", where the player reply passes "user_profile/".
                if (!AppUtils.isEmptyString(fragment.label)) {
                    AppUtils.loadImage(fragment.activity, fragment.label,
                            fragment.ivPlayerIcon,
                            true, true, -1, false, null, "s", "team_logo/")
                } else {

                    fragment.ivPlayerIcon.setImageResource(R.drawable.ic_placeholder_player)

                }
            }


        } catch (e: JSONException) {
            // Any JSONException inside the try is only printed, leaving the dialog as filled up to
            // that point.
            e.printStackTrace()
        }

    }
}
