/*
 * Handles the playing-squad API reply for AddTeamFragment. On an error it shows an alert whose
 * button only dismisses it. On success, and only when a team is selected, it opens the
 * playing-squad screen for a result and sets the selection flag.
 */
package app.match.ui

import android.app.Dialog
import android.content.Intent
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.matches.PlayingSquadActivityNew
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class PlayingSquadCallback(val fragment: AddTeamFragment, val dialog: Dialog) : CallbackAdapter() {

    /**
     * Playing Squad callback
     */
    override fun onApiResponse(error: ErrorResponse?, resp: BaseResponse?) {
        // The dialog is hidden before the isAdded check, so the spinner is dismissed even after
        // the fragment has left.
        AppUtils.hideProgressDialog(dialog)
        if (!fragment.isAdded) {
            return
        }
        if (error != null) {
            Logger.d("err $error")
            AppUtils.showAlertDialog(
                fragment.activity,
                fragment.getString(R.string.msg_team_selection),
                error.message,
                fragment.getString(R.string.btn_another_team),
                "",
                DismissOnClickListener,
                true
            )
        } else {
            // The payload is only logged; the next screen gets its data from the static
            // selectedTeam.
            val json = resp!!.data.toString()
            Logger.d("Response  $json")

            // Without a selected team, a successful reply does nothing further and leaves the
            // selection flag unset.
            if (AddTeamFragment.selectedTeam == null) {
                return
            }

            val intent = Intent(fragment.activity, PlayingSquadActivityNew::class.java)
            intent.putExtra("selected_team_name", AddTeamFragment.selectedTeam)
            intent.putExtra("from_search", true)
            fragment.startActivityForResult(
                intent,
                AddTeamFragment.requestPlayingSquad
            )

            AppUtils.setSelectionFlag(fragment.activity, true)
        }
    }
}
