/*
 * Handles one page of the player list for the insights fragment. On error it marks load-more as
 * failed and shows an empty state only if no players are held. On success it parses each JSON
 * object into a Player, then either creates and attaches the adapter for the first page, replaces
 * its data after an empty state, or appends to it. Paging data then decides whether load-more
 * ends, and the empty state follows the fragment's players list.
 */
package app.insights.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Player
import com.orhanobut.logger.Logger
import org.json.JSONException

class PlayerInsightsCallback(private val fragment: InsightsFragment) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // The response is dropped once the fragment is detached, because later steps use its view
        // and its getString.
        if (!fragment.isAdded) {
            return
        }
        val view: RecyclerView
        fragment.view?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        if (errorResponse != null) {
            // These two flags are reset the same way after a successful page, so another load-more
            // can begin.
            fragment.loading = true
            fragment.requestInFlight = false
            fragment.adapter?.loadMoreFail()
            // With players already on screen, the failure shows only in the load-more footer.
            if (fragment.players.size <= 0) {
                fragment.showEmptyState(true, errorResponse.message)
            }
            return
        }
        fragment.baseResponse = baseResponse

        Logger.d("getInsightHistory $baseResponse")

        try {
            // A null or empty array skips parsing and the flag resets, but the paging and
            // empty-state checks below still run.
            val jsonArray = baseResponse!!.jsonArray
            if (jsonArray != null && jsonArray.length() > 0) {
                val loadPlayers = ArrayList<Player>()
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    loadPlayers.add(Player(jsonObject))
                }

                // No adapter yet means this is the first page, so the adapter is created, attached
                // to rvMatches and given this fragment as its load-more listener.
                if (fragment.adapter == null) {
                    fragment.players.addAll(loadPlayers)
                    fragment.adapter = PlayerAdapter(com.norvirex.fcl.R.layout.raw_team_player_grid_activity, loadPlayers)
                    fragment.adapter!!.setEnableLoadMore(true)
                    view = fragment.view?.findViewById<RecyclerView>(R.id.rvMatches)!!
                    view.adapter = fragment.adapter
                    fragment.adapter!!.setOnLoadMoreListener(fragment, fragment.view?.findViewById<RecyclerView>(R.id.rvMatches))

                    // With no paging data on the first response, loadMoreEnd(true) is applied right after
                    // attaching.
                    if (fragment.baseResponse != null && !fragment.baseResponse!!.hasPage()) {
                        fragment.adapter!!.loadMoreEnd(true)
                    }
                } else {
                    // After an empty state, the old rows are cleared and replaced by this page
                    // instead of being appended to.
                    if (fragment.emptyShown) {
                        fragment.adapter!!.getData().clear()
                        fragment.players.clear()
                        fragment.players.addAll(loadPlayers)
                        fragment.adapter!!.setNewData(loadPlayers)
                        fragment.adapter!!.setEnableLoadMore(true)
                    } else {
                        // the Collection overload appends to the current data
                        fragment.adapter!!.addData(loadPlayers as Collection<Player>)
                        fragment.adapter!!.loadMoreComplete()
                    }
                    if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage()) {
                        val page = fragment.baseResponse!!.page
                        // A nextPage of 0 marks the last page, and loadMoreEnd(true) ends further
                        // load-more requests.
                        if (page.nextPage == 0L) {
                            fragment.adapter!!.loadMoreEnd(true)
                        }
                    }
                }

                fragment.loading = true
                fragment.requestInFlight = false
                fragment.emptyShown = false
            }
            // This also runs when the array was empty, so an empty last page still ends load-more.
            // The adapter may be null here, hence the safe call.
            if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage()) {
                val page = fragment.baseResponse!!.page
                if (page.nextPage == 0L) {
                    fragment.adapter?.loadMoreEnd(true)
                }

            }
            // Example: an empty first response leaves players at 0, so the blank-state string is
            // shown.
            if (fragment.players.size == 0) {
                fragment.showEmptyState(true, fragment.getString(com.norvirex.fcl.R.string.player_viewed_blank_state))
            } else {
                fragment.showEmptyState(false, "")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
