/*
 * Handles the team top bowler API response for an AverageRunsFragment and does nothing once the
 * fragment is detached. On error it hides the whole top bowler card. On success it parses the
 * payload into GraphDataBestBowler, stored on the fragment, and sets the section title from its
 * graph config. Each team then gets its own list and card, built the same way. The outer card
 * stays visible only if at least one team has bowlers. The adapters are kept on the fragment in
 * the bestBatsmanAdapterTeamA/B fields.
 */
package app.insights.ui

import android.view.View
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.GraphDataBestBowler
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.orhanobut.logger.Logger

class TopBowlerCallback(private val fragment: AverageRunsFragment) : CallbackAdapter() {
    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        response: BaseResponse?
    ) {
        // Views are looked up through requireView, which would throw once the fragment is
        // detached, so this check comes first.
        if (!fragment.isAdded) return

        if (errorResponse != null) {
            Logger.d("getTeamTopBowlerComparison err $errorResponse")
            // Only the outer card is hidden on error; the per-team cards keep whatever state they
            // had.
            fragment.requireView().findViewById<CardView>(R.id.cardTopBowler).visibility = View.GONE
        } else {
            fragment.gson = Gson()
            Logger.d("getTeamTopBowlerComparison ${response!!.data}")
            // the payload has to be a JSON object
            val data = response.data as JsonObject
            // The model is stored on the fragment before any view is touched, because every step
            // below reads it back through bestBowlerData.
            fragment.bestBowlerData = fragment.gson!!.fromJson(response.data.toString(), GraphDataBestBowler::class.java)

            // The section title comes from the graph config and throws if graphConfig is null.
            fragment.requireView().findViewById<LinearLayout>(R.id.lnrTopBowler).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(R.id.tvTopBowler).text =
                fragment.bestBowlerData!!.graphConfig!!.name
            // Team A gets a list only when its bowler list is non-null and non-empty; otherwise
            // its card is hidden.
            if (fragment.bestBowlerData!!.teamA != null && !fragment.bestBowlerData!!.teamA.isNullOrEmpty()) {
                fragment.bestBatsmanAdapterTeamA = TopBowlerAdapter(
                    fragment.activity!!,
                    com.norvirex.fcl.R.layout.raw_top_player,
                    fragment.bestBowlerData!!.teamA
                )
                // cardColor is given a colour resource id, and showDivider turns on the adapter's
                // row dividers.
                fragment.bestBatsmanAdapterTeamA!!.cardColor = com.norvirex.fcl.R.color.dark_bold_text
                fragment.bestBatsmanAdapterTeamA!!.showDivider = true
                // The list lays out vertically in normal order.
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamATopBowler).layoutManager =
                    LinearLayoutManager(
                        fragment.activity,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                // Nested scrolling is turned off so the list does not scroll on its own inside the
                // scrolling page.
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamATopBowler).isNestedScrollingEnabled =
                    false
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamATopBowler).adapter =
                    fragment.bestBatsmanAdapterTeamA

                // The heading uses the fragment's teamA name, not a name from the response, and
                // throws if teamA is null.
                fragment.requireView().findViewById<TextView>(R.id.tvTopBowlerTeamAName).text =
                    fragment.teamA!!.name
                fragment.requireView().findViewById<CardView>(R.id.cardTeamATopBowler).visibility =
                    View.VISIBLE
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardTeamATopBowler).visibility =
                    View.GONE
            }

            // Team B mirrors team A with its own list, card and heading, using fragment.teamB for
            // the name.
            if (fragment.bestBowlerData!!.teamB != null && !fragment.bestBowlerData!!.teamB.isNullOrEmpty()) {
                fragment.bestBatsmanAdapterTeamB = TopBowlerAdapter(
                    fragment.activity!!,
                    com.norvirex.fcl.R.layout.raw_top_player,
                    fragment.bestBowlerData!!.teamB
                )
                fragment.bestBatsmanAdapterTeamB!!.cardColor = com.norvirex.fcl.R.color.dark_bold_text
                fragment.bestBatsmanAdapterTeamB!!.showDivider = true
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBTopBowler).layoutManager =
                    LinearLayoutManager(
                        fragment.activity,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBTopBowler).isNestedScrollingEnabled =
                    false
                fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBTopBowler).adapter =
                    fragment.bestBatsmanAdapterTeamB

                fragment.requireView().findViewById<CardView>(R.id.cardTeamBTopBowler).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.tvTopBowlerTeamBName).text =
                    fragment.teamB!!.name
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardTeamBTopBowler).visibility =
                    View.GONE
            }

            // The outer card is hidden only when both teams lack bowlers. For example, an empty
            // team A and three team B bowlers hide team A's card but keep team B's card and the
            // outer card visible.
            if ((fragment.bestBowlerData!!.teamA == null || fragment.bestBowlerData!!.teamA.isNullOrEmpty()) &&
                (fragment.bestBowlerData!!.teamB == null || fragment.bestBowlerData!!.teamB.isNullOrEmpty()))
                fragment.requireView().findViewById<CardView>(R.id.cardTopBowler).visibility = View.GONE
            else
                fragment.requireView().findViewById<CardView>(R.id.cardTopBowler).visibility =
                    View.VISIBLE
        }
    }
}
