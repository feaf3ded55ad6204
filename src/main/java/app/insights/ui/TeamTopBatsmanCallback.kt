/*
 * Handles the top-batsman comparison response for an average runs fragment. An error hides the top
 * batsman card. A success parses the data into the fragment's graphData and shows the section
 * title from the graph config. Then, for each team, it either binds the batsman list to a new
 * adapter and shows that team's card with its name, or hides the card. The outer card stays
 * visible only when at least one team has entries.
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
import com.norvirex.norvirex.model.GraphDataBestBatsman
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class TeamTopBatsmanCallback(val fragment: AverageRunsFragment) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Late responses for a fragment that is no longer added are ignored before any view
        // lookup.
        if (!fragment.isAdded)
            return

        if (errorResponse != null) {
            Logger.e("getTeamTopBatsmanComparison err $errorResponse")
            fragment.requireView().findViewById<CardView>(R.id.cardTopBatsman)!!.visibility = View.GONE
            // On error nothing else runs, so graphData and the team adapters keep their earlier
            // values.
            return
        }
        fragment.gson = Gson()
        Logger.e("getTeamTopBatsmanComparison " + baseResponse!!.data.toString())
        var data = baseResponse.data as JsonObject
        // Gson maps the raw data string onto GraphDataBestBatsman; the title set below requires
        // its graphConfig to be non-null.
        fragment.graphData = fragment.gson!!.fromJson(baseResponse.data.toString(), GraphDataBestBatsman::class.java)

        fragment.requireView().findViewById<LinearLayout>(R.id.lnrTopBatsman).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.tvTopBatsman).text = fragment.graphData!!.graphConfig!!.name


        // A team's card is built only when its list is non-null and holds at least one batsman;
        // otherwise that card is hidden.
        if (fragment.graphData!!.teamA != null && !fragment.graphData!!.teamA!!.isEmpty()) {
            fragment.teamATopBatsmanAdapter =
                TeamTopBatsmanAdapter(fragment.activity!!, com.norvirex.fcl.R.layout.raw_top_player, fragment.graphData!!.teamA)
            // Both team adapters get the same card colour and divider setting, so the two lists
            // look alike.
            fragment.teamATopBatsmanAdapter!!.cardColor = com.norvirex.fcl.R.color.dark_bold_text
            fragment.teamATopBatsmanAdapter!!.showDivider = true
            fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamATopBatsman)!!.layoutManager =
                LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
            fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamATopBatsman)!!.isNestedScrollingEnabled = false
            fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamATopBatsman)!!.adapter = fragment.teamATopBatsmanAdapter
            // The heading uses the fragment's own teamA name, not a field of the response, so
            // teamA must be set before the response arrives.
            fragment.requireView().findViewById<TextView>(R.id.tvTopBatsmanTeamAName).text = fragment.teamA!!.name
            fragment.requireView().findViewById<CardView>(R.id.cardTeamATopBatsman)!!.visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<CardView>(R.id.cardTeamATopBatsman)!!.visibility = View.GONE
        }

        if (fragment.graphData!!.teamB != null && !fragment.graphData!!.teamB!!.isEmpty()) {
            fragment.teamBTopBatsmanAdapter =
                TeamTopBatsmanAdapter(fragment.activity!!, com.norvirex.fcl.R.layout.raw_top_player, fragment.graphData!!.teamB)
            fragment.teamBTopBatsmanAdapter!!.cardColor = com.norvirex.fcl.R.color.dark_bold_text
            fragment.teamBTopBatsmanAdapter!!.showDivider = true
            fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBTopBatsman)!!.layoutManager =
                LinearLayoutManager(fragment.activity, LinearLayoutManager.VERTICAL, false)
            fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBTopBatsman)!!.isNestedScrollingEnabled = false
            fragment.requireView().findViewById<RecyclerView>(R.id.rvTeamBTopBatsman)!!.adapter = fragment.teamBTopBatsmanAdapter

            fragment.requireView().findViewById<CardView>(R.id.cardTeamBTopBatsman)!!.visibility = View.VISIBLE
            // As for team A, the heading comes from fragment.teamB, which must be non-null.
            fragment.requireView().findViewById<TextView>(R.id.tvTopBatsmanTeamBName).text = fragment.teamB!!.name
        } else {
            fragment.requireView().findViewById<CardView>(R.id.cardTeamBTopBatsman)!!.visibility = View.GONE
        }

        // Example: teamA empty and teamB null gives GONE; teamA with one batsman and teamB empty
        // gives VISIBLE, with only team A's card shown inside.
        if ((fragment.graphData!!.teamA == null || fragment.graphData!!.teamA!!.isEmpty()) && (fragment.graphData!!.teamB == null || fragment.graphData!!.teamB!!.isEmpty())) {
            fragment.requireView().findViewById<CardView>(R.id.cardTopBatsman)!!.visibility = View.GONE
        } else {
            fragment.requireView().findViewById<CardView>(R.id.cardTopBatsman)!!.visibility = View.VISIBLE
        }
    }
}
