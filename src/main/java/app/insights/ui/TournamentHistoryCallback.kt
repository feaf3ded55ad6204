/*
 * Handles the reply to a tournament-history request for InsightsTournamentsFragment. It hides the
 * progress bar, then either shows the error or parses the returned JSON array into TournamentModel
 * rows. The first successful reply creates the TournamentListAdapter, attaches the click and
 * load-more listeners, and stores the adapter on the fragment. Later replies either replace the
 * whole list (replaceData) or append a page to it. The code writes the fragment's tournaments,
 * tournamentAdapter, lastResponse, canLoadMore and requesting fields, and it resets both request
 * flags on every path except the early return for a detached fragment.
 */
package app.insights.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tournament.ui.TournamentListAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.TournamentModel
import com.norvirex.fcl.R as FclR
import com.google.gson.JsonArray
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class TournamentHistoryCallback(internal var fragment: InsightsTournamentsFragment, private val replaceData: Boolean) : CallbackAdapter() {

    override fun onApiResponse(response: ErrorResponse?, baseResponse: BaseResponse?) {

        // A detached fragment has no view, so every requireView() call below would throw.
        if (!fragment.isAdded) {
            return
        }
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)!!.visibility = View.VISIBLE
        // An ErrorResponse takes precedence over baseResponse, and resetting the flags lets a
        // later scroll retry the request.
        if (response != null) {
            fragment.canLoadMore = true
            fragment.requesting = false

            Logger.d("getTournamentInsightHistory $response")
            fragment.tournamentAdapter?.loadMoreFail()
            // If rows are already showing, a failed page only marks load-more as failed and leaves
            // the list in place; the error replaces the list only when nothing has loaded yet.
            if (fragment.tournaments!!.size > 0) {
                return
            }

            fragment.requireView().findViewById<TextView>(R.id.txt_error)!!.text = response.message
            fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)!!.visibility = View.GONE
            fragment.showEmptyState(true, response.message)
            return
        }


        fragment.lastResponse = baseResponse
        // When there is no error, baseResponse must be non-null, or the !! throws. Data that is
        // not a JsonArray becomes null and falls to the empty-state branch.
        val data = baseResponse!!.data as? JsonArray
        Logger.d("getTournamentInsightHistory $baseResponse")
        val tournaments = arrayListOf<TournamentModel>()
        // The empty state is hidden before parsing and is shown again at the end if the list is
        // still empty.
        fragment.showEmptyState(false, "")

        if (data != null) {
            try {
                // The Gson array is serialised and re-parsed with org.json because TournamentModel
                // is built from a JSONObject. An element that is not an object throws
                // JSONException.
                val jsonArray = JSONArray(data.toString())
                var j = 0
                val n = jsonArray.length()
                while (j < n) {
                    val jsonObject = jsonArray.getJSONObject(j)

                    tournaments.add(TournamentModel(jsonObject))
                    j++
                }

                // A null adapter means this is the first successful load, so the parsed rows go
                // into fragment.tournaments before that list is handed to the new adapter.
                if (fragment.tournamentAdapter == null) {
                    fragment.tournaments!!.addAll(tournaments)
                    fragment.tournamentAdapter = TournamentListAdapter(fragment.activity, FclR.layout.raw_tournament, fragment.tournaments)
                    fragment.tournamentAdapter!!.setEnableLoadMore(true)
                    fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)!!.adapter = fragment.tournamentAdapter
                    fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)!!.addOnItemTouchListener(TournamentClickListener(this))
                    // The fragment is the load-more listener, so scrolling to the end of rvMatches
                    // starts its next request.
                    fragment.tournamentAdapter!!.setOnLoadMoreListener(fragment, fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches))

                    // Without page data, the first load gets the same loadMoreEnd(true) call as a page whose
                    // nextPage is 0.
                    if (fragment.lastResponse != null && !fragment.lastResponse!!.hasPage()) {
                        fragment.tournamentAdapter!!.loadMoreEnd(true)
                    }
                } else {
                    // Clearing both the adapter's getData() list and fragment.tournaments keeps the two
                    // in step on a refresh.
                    if (replaceData) {
                        fragment.tournamentAdapter!!.getData().clear()
                        fragment.tournaments!!.clear()
                        fragment.tournaments!!.addAll(tournaments)
                        fragment.tournamentAdapter!!.setNewData(fragment.tournaments!!)
                        fragment.tournamentAdapter!!.setEnableLoadMore(true)
                    } else {
                        // When a page is appended, loadMoreComplete re-arms load-more for the next
                        // page.
                        fragment.tournamentAdapter!!.addData(tournaments as Collection<TournamentModel>)
                        fragment.tournamentAdapter!!.loadMoreComplete()
                    }

                    // Paging stops only when nextPage is 0. For example, a reply with nextPage 3
                    // keeps load-more active, while a reply with nextPage 0 calls
                    // loadMoreEnd(true).
                    if (fragment.lastResponse != null && fragment.lastResponse!!.hasPage()) {
                        val page = fragment.lastResponse!!.page
                        if (page.nextPage == 0L) {
                            fragment.tournamentAdapter!!.loadMoreEnd(true)
                        }
                    }
                }
            } catch (e1: JSONException) {
                // Rows parsed before the failure are dropped, because the local list is merged
                // into the fragment's list only after the loop finishes.
                e1.printStackTrace()
                fragment.tournamentAdapter?.loadMoreFail()
            }

        } else {
            fragment.showEmptyState(true, fragment.getString(FclR.string.error_no_tournament))
        }
        fragment.canLoadMore = true
        fragment.requesting = false
        // This runs after every branch, so a successful reply with an empty array or a failed
        // first parse still ends on the no-tournament message.
        if (fragment.tournaments!!.size == 0) {
            fragment.showEmptyState(true, fragment.getString(FclR.string.error_no_tournament))
        }
    }
}
