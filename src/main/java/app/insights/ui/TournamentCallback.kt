/*
 * Handles the API response for a paged tournament list and shows it in the fragment's
 * RecyclerView. On error it resets the request flags and marks load-more failed. It shows the
 * error state only if no tournaments are listed yet. On success it parses the JSON array into
 * tournament models. It then builds the adapter on the first load, replaces the data on refresh,
 * or appends a page.
 */
package app.insights.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.TournamentModel
import com.google.gson.JsonArray
import com.google.gson.JsonElement

import app.tournament.ui.TournamentListAdapter

import com.orhanobut.logger.Logger

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException

class TournamentCallback(val fragment: InsightsTournamentsFragment, val refresh: Boolean) : CallbackAdapter() {
    val tournamentFragment: InsightsTournamentsFragment get() = fragment

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // The fragment may be detached by the time the response arrives, and requireView would
        // throw then.
        if (!fragment.isAdded) {
            return
        }

        // Hide the loader and show the list before branching, so both error and success leave the
        // loader off.
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)!!.visibility = View.VISIBLE

        if (errorResponse != null) {
            fragment.canLoadMore = true
            fragment.isRequesting = false
            Logger.d("getInsightTrialData $errorResponse")
            if(fragment.tournamentAdapter!=null){
                fragment.tournamentAdapter!!.loadMoreFail()
            }
            // If earlier pages are already listed, keep them visible and skip the error state.
            if (fragment.tournaments!!.size > 0) {
                return
            }

            fragment.requireView().findViewById<TextView>(R.id.txt_error).text = errorResponse.message
            fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)!!.visibility = View.GONE
            fragment.showEmptyStateOf(true, errorResponse.message)
            return
        }
        fragment.lastResponse = baseResponse
        // A payload that is not a JSON array becomes null and falls through to the no-tournament
        // branch.
        val element: JsonElement? = baseResponse!!.data as? JsonArray
        Logger.d("getInsightTrialData $baseResponse")
        val tournamentList = ArrayList<TournamentModel>()

        fragment.showEmptyStateOf(false, "")
        if (element != null) {
            try {
                // Re-parse with org.json so each object can be passed to the TournamentModel
                // constructor.
                val jsonArray = JSONArray(element.toString())
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    tournamentList.add(TournamentModel(jsonObject))
                }
                // First successful load: create the adapter, wire item clicks and load-more, and
                // end paging at once when the response has no page info.
                if (fragment.tournamentAdapter == null) {
                    fragment.tournaments!!.addAll(tournamentList)
                    val adapter = TournamentListAdapter(fragment.activity, com.norvirex.fcl.R.layout.raw_tournament, fragment.tournaments)
                    fragment.tournamentAdapter = adapter
                    adapter.setEnableLoadMore(true)
                    fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches).adapter = adapter
                    fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches).addOnItemTouchListener(TournamentItemClickListener(this))
                    adapter.setOnLoadMoreListener(fragment, fragment.requireView().findViewById(R.id.rvMatches))
                    if (fragment.lastResponse != null && !fragment.lastResponse!!.hasPage()) {
                        adapter.loadMoreEnd(true)
                    }
                } else {
                    // Refresh replaces both the adapter data and the fragment list with this page
                    // and re-enables load-more.
                    if (refresh) {
                        fragment.tournamentAdapter!!.getData().clear()
                        fragment.tournaments!!.clear()
                        fragment.tournaments!!.addAll(tournamentList)
                        fragment.tournamentAdapter!!.setNewData(fragment.tournaments)
                        fragment.tournamentAdapter!!.setEnableLoadMore(true)
                    } else {
                        // the cast selects the Collection overload
                        fragment.tournamentAdapter!!.addData(tournamentList as Collection<TournamentModel>)
                        // Appending a later page ends the current load-more round.
                        fragment.tournamentAdapter!!.loadMoreComplete()
                    }

                    // A nextPage of 0 is treated as the last page and ends load-more.
                    if (fragment.lastResponse != null && fragment.lastResponse!!.hasPage() && fragment.lastResponse!!.page.nextPage == 0L) {
                        fragment.tournamentAdapter!!.loadMoreEnd(true)
                    }
                }

                fragment.canLoadMore = true
                fragment.isRequesting = false
            } catch (e: JSONException) {
                e.printStackTrace()
                // After a parse failure the request flags are still reset by the lines after this
                // if.
                fragment.tournamentAdapter?.loadMoreFail()
            }
        } else {
            fragment.showEmptyStateOf(true, fragment.getString(com.norvirex.fcl.R.string.error_no_tournament))
        }

        fragment.canLoadMore = true
        fragment.isRequesting = false
        // A successful but empty array also ends in the no-tournament state, because the list size
        // decides this, not the branch taken.
        if (fragment.tournaments!!.size == 0) {
            fragment.showEmptyStateOf(true, fragment.getString(com.norvirex.fcl.R.string.error_no_tournament))
        }
    }
}
