/*
 * Fills the current-form comparison section of the average-runs fragment from the team form API
 * reply. An error hides the whole current-form card. On success, the reply is parsed into
 * LastMatches stored on the fragment, and the section title comes from its graph config name. Each
 * team's last-matches list is then handled on its own: a non-empty list gets an adapter, a
 * RecyclerView setup, a team name and a visible card, while a null or empty list hides that team's
 * card. The outer card shows if either team has matches. Statements for both teams are always
 * passed to the fragment's setStatements.
 */
package app.insights.ui

import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.LastMatches
import com.norvirex.android.view.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class TeamFormComparisonCallback(private val fragment: AverageRunsFragment) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // A reply that arrives after the fragment is detached is ignored.
        if (fragment.isAdded) {
            if (errorResponse != null) {
                Logger.d("getTeamCurrentFormComparison err $errorResponse")
                // An error returns before lnrCurrentForm or any team card is changed.
                fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm).visibility =
                    View.GONE
                return
            }
            fragment.gson = Gson()
            // Precondition: a success reply must be non-null and carry data, or the !! throws.
            Logger.d("getTeamCurrentFormComparison " + baseResponse!!.data.toString())
            val jsonResponse = baseResponse.data as JsonObject
            // The data is serialized back to a string and parsed with Gson into LastMatches, which
            // replaces any earlier value on the fragment.
            fragment.lastMatches =
                fragment.gson!!.fromJson(baseResponse.data.toString(), LastMatches::class.java)
            fragment.requireView().findViewById<LinearLayout>(R.id.lnrCurrentForm).visibility =
                View.VISIBLE
            // graphConfig is asserted non-null, so a reply without it throws here.
            fragment.requireView().findViewById<TextView>(R.id.tvCurrentForm).text =
                fragment.lastMatches!!.graphConfig!!.name
            // A null list and an empty list are treated alike, and both take the else branch that
            // hides team A's card.
            if (null != fragment.lastMatches!!.teamA && !fragment.lastMatches!!.teamA!!.isEmpty()) {
                // The adapter is keyed by team A's pk_teamID as a string, so fragment.teamA must
                // already be set before this callback runs.
                fragment.setTeamALastMatches(
                    TeamLastMatchesAdapter(
                        fragment.teamA!!.pk_teamID.toString(),
                        com.norvirex.fcl.R.layout.raw_last_matches,
                        fragment.lastMatches!!.teamA
                    )
                )
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamALastMatches)
                    .layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamALastMatches)
                    .isNestedScrollingEnabled = false
                // The RecyclerView gets fragment.teamAAdapter after setTeamALastMatches has run,
                // so it shows whatever adapter the fragment holds at that point.
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamALastMatches).adapter =
                    fragment.teamAAdapter
                fragment.requireView().findViewById<TextView>(R.id.tvCurrentFormTeamAName).text =
                    fragment.teamA!!.name
                fragment.requireView().findViewById<CardView>(R.id.cardTeamACurrentForm).visibility =
                    View.VISIBLE
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardTeamACurrentForm).visibility =
                    View.GONE
            }

            // Team B mirrors team A with its own views. Swapping the order of the name and
            // visibility steps has no effect.
            if (null != fragment.lastMatches!!.teamB && !fragment.lastMatches!!.teamB!!.isEmpty()) {
                fragment.setTeamBLastMatches(
                    TeamLastMatchesAdapter(
                        fragment.teamB!!.pk_teamID.toString(),
                        com.norvirex.fcl.R.layout.raw_last_matches,
                        fragment.lastMatches!!.teamB
                    )
                )
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBLastMatches)
                    .layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBLastMatches)
                    .isNestedScrollingEnabled = false
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBLastMatches).adapter =
                    fragment.teamBAdapter
                fragment.requireView().findViewById<CardView>(R.id.cardTeamBCurrentForm).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.tvCurrentFormTeamBName).text =
                    fragment.teamB!!.name
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardTeamBCurrentForm).visibility =
                    View.GONE
            }

            //check both team data are empty then hide card
            if ((null == fragment.lastMatches!!.teamA || fragment.lastMatches!!.teamA!!.isEmpty()) && (null == fragment.lastMatches!!.teamB || fragment.lastMatches!!.teamB!!.isEmpty())) {
                // The outer card is hidden only when both lists are null or empty. For example,
                // team A empty and team B with 3 matches leaves the outer card visible and team
                // A's card gone.
                fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm).visibility =
                    View.GONE
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardCurrentForm).visibility =
                    View.VISIBLE
            }

            //show statement
            fragment.setStatements(
                fragment.lastMatches!!.statementsTeamA,
                fragment.requireView().findViewById(R.id.rvCurrentFormTeamAStatement),
                fragment.requireView().findViewById(R.id.rawCurrentFormTeamADivider),
                0
            )
            // Team B's statements are passed even when its last-matches list is empty. That pairs
            // its statement list with its own RecyclerView and divider, using the same final
            // argument as team A.
            fragment.setStatements(
                fragment.lastMatches!!.statementsTeamB,
                fragment.requireView().findViewById(R.id.rvCurrentFormTeamBStatement),
                fragment.requireView().findViewById(R.id.rawCurrentFormTeamBDivider),
                0
            )
        }
    }
}
