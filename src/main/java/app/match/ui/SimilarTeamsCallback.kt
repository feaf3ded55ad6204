/*
 * Handles the similar-teams API reply for AddTeamFragment. On an error it falls back to
 * callAddTeam. On success it hides the progress dialog and trims the typed team name. It then
 * opens SimilarTeamsActivity for a result, with the name, city, team and tournament details as
 * extras.
 */
package app.match.ui

import android.content.Intent
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.team.SimilarTeamsActivity
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class SimilarTeamsCallback(val fragment: AddTeamFragment) : CallbackAdapter() {

    /**
     * Similar Team Callback
     */
    override fun onApiResponse(error: ErrorResponse?, resp: BaseResponse?) {
        if (!fragment.isAdded) {
            return
        }
        if (error != null) {
            // The progress dialog is not hidden on this path.
            Logger.d("err $error")
            AddTeamFragment.callAddTeam(fragment)
        } else {
            AppUtils.hideProgressDialog(fragment.getDialog())
            val json = resp!!.data.toString()
            Logger.d("Response  $json")

            val intent = Intent(fragment.activity, SimilarTeamsActivity::class.java)

            // requireView throws if the fragment has no view when the reply arrives.
            val etSearchName = fragment.requireView().findViewById<EditText>(R.id.etSearchName)
            var strTeamName: CharSequence = etSearchName.text.toString()
            // Trim leading and trailing characters up to and including the space
            var end = strTeamName.length - 1
            var st = 0

            // noVal turns true at the first non-space character from the start, and from then on
            // the loop scans from the end. Any character at or below ' ' counts as space. Trace
            // for "  ab " (end 4): st moves 0 to 2, and 'a' sets noVal. end then drops to 3, 'b'
            // breaks the loop, and subSequence(2,4) gives "ab". An all-space name leaves st past
            // end and yields "".
            var noVal = false
            while (st <= end) {
                val index = if (noVal) end else st
                val cpAt = strTeamName[index] <= ' '

                if (noVal) {
                    if (cpAt) {
                        end--
                    } else break
                } else {
                    if (cpAt) {
                        st++
                    } else {
                        noVal = true
                    }
                }
            }
            strTeamName = strTeamName.subSequence(st, end + 1)
            intent.putExtra("team_name", strTeamName.toString())
            intent.putExtra("city_id", AddTeamFragment.getCityId(fragment))
            intent.putExtra("teamId", AddTeamFragment.getTeamId(fragment))
            intent.putExtra("tournament_id", AddTeamFragment.getTournamentId(fragment))
            intent.putExtra("is_tournament_match", AddTeamFragment.isTournamentMatch(fragment))
            fragment.startActivityForResult(
                intent,
                AddTeamFragment.requestSelectTeam
            )

        }
    }


}
