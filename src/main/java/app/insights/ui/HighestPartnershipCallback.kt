/*
 * Handles the API reply for the highest-partnership comparison on an AverageRunsFragment by
 * parsing the reply data with Gson into a HighestPartnershipModel and drawing it. The parsed
 * model, the Gson instance and the two per-team adapters are written into fields of the fragment,
 * so this callback and the fragment share that state. Each team's partnership list gets its own
 * vertical RecyclerView card, shown only when that team's list is non-empty. The outer card is
 * hidden when the request fails or when both lists are empty.
 */
package app.insights.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.HighestPartnershipModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class HighestPartnershipCallback(private val fragment: AverageRunsFragment) : CallbackAdapter() {
        override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
            // Stop if the fragment is no longer attached to its activity, because every step below
            // reaches the fragment's views through requireView().
            if (!fragment.isAdded) {
                return
            }

            // On any error, the whole highest-partnership card is hidden and no model is stored on
            // the fragment.
            errorResponse?.let {
                Logger.d("getHighestPartnershipComparison err $it")
                fragment.requireView().findViewById<CardView>(R.id.cardHighestPartnership)!!.visibility = View.GONE
                return
            }

            fragment.gson = Gson()
            Logger.d("getHighestPartnershipComparison " + baseResponse!!.data.toString())
            var jsonObject = baseResponse.data as JsonObject
            // When there is no error, baseResponse is expected to be non-null, and the !! above
            // throws otherwise. The data is turned back into a JSON string and parsed into the
            // model.
            val responseHighestPartnershipModel = fragment.gson!!.fromJson<HighestPartnershipModel>(baseResponse.data.toString(), HighestPartnershipModel::class.java)
            fragment.responseHighestPartnershipModel = responseHighestPartnershipModel

            fragment.requireView().findViewById<LinearLayout>(R.id.lnrHighestPartnership).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvHighestPartnership).text =
                fragment.responseHighestPartnershipModel!!.graphConfig!!.name

            if (fragment.responseHighestPartnershipModel!!.teamA != null && fragment.responseHighestPartnershipModel!!.teamA!!.isNotEmpty()) {
                // Team A's rows use the best-duo row layout and the graph config from the same
                // reply. The list's non-null state comes from the check above, but graphConfig
                // must also be non-null or !! throws.
                fragment.adapterHighestPartnershipTeamA = HighlightsPlayerAdapter(com.norvirex.fcl.R.layout.raw_highlights_best_duo, fragment.responseHighestPartnershipModel!!.teamA!!, fragment.responseHighestPartnershipModel!!.graphConfig!!)
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamAHighestPartnership)!!.layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamAHighestPartnership)!!.isNestedScrollingEnabled = false
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamAHighestPartnership)!!.adapter = fragment.adapterHighestPartnershipTeamA
                // The heading takes the team name from the fragment's own teamA, not from the
                // reply, so the fragment must already hold a non-null teamA when a non-empty list
                // arrives.
                fragment.requireView().findViewById<TextView>(R.id.tvHighestPartnershipTeamAName).text =
                    fragment.teamA!!.name
                fragment.requireView().findViewById<CardView>(R.id.cardTeamAHighestPartnership)!!.visibility = View.VISIBLE
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardTeamAHighestPartnership)!!.visibility = View.GONE
            }

            // Team B repeats the team A steps with its own adapter, views and the fragment's teamB
            // name.
            if (fragment.responseHighestPartnershipModel!!.teamB != null && fragment.responseHighestPartnershipModel!!.teamB!!.isNotEmpty()) {
                fragment.adapterHighestPartnershipTeamB = HighlightsPlayerAdapter(com.norvirex.fcl.R.layout.raw_highlights_best_duo, fragment.responseHighestPartnershipModel!!.teamB!!, fragment.responseHighestPartnershipModel!!.graphConfig!!)
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBHighestPartnership)!!.layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBHighestPartnership)!!.isNestedScrollingEnabled = false
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBHighestPartnership)!!.adapter = fragment.adapterHighestPartnershipTeamB
                fragment.requireView().findViewById<CardView>(R.id.cardTeamBHighestPartnership)!!.visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.tvHighestPartnershipTeamBName).text =
                    fragment.teamB!!.name
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardTeamBHighestPartnership)!!.visibility = View.GONE
            }
            // Example: if teamA is empty and teamB is null, both negated checks are true and the
            // outer card is hidden. If either list has at least one entry, the outer card is
            // shown.
            if ((fragment.responseHighestPartnershipModel!!.teamA != null && fragment.responseHighestPartnershipModel!!.teamA!!.isNotEmpty()).not() && (fragment.responseHighestPartnershipModel!!.teamB != null && fragment.responseHighestPartnershipModel!!.teamB!!.isNotEmpty()).not()) {
                fragment.requireView().findViewById<CardView>(R.id.cardHighestPartnership)!!.visibility = View.GONE
            } else {
                // CardView extends FrameLayout, so looking up the same id as a FrameLayout here
                // still sets the visibility of the same card.
                fragment.requireView().findViewById<FrameLayout>(R.id.cardHighestPartnership)!!.visibility = View.VISIBLE
            }
        }

    }
