/*
 * Handles one page of the player-history response for InsightsFragment and fills or extends its
 * player grid. On error it marks load-more as failed and shows an empty state only when no players
 * are held yet. On success it parses each JSON element into a Player and builds the PlayerAdapter
 * on the first page. On later pages it appends the players, or replaces them after an empty state.
 * Load-more ends when the response reports no next page. The fragment's loading, requestInFlight
 * and emptyShown flags are reset here after a handled response.
 */
package app.insights.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Player
import org.json.JSONException

class PlayerHistoryCallback(private val fragment: InsightsFragment) : CallbackAdapter() {

    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // A response that arrives after the fragment is detached is dropped, because requireView
        // below would throw.
        if (!fragment.isAdded) return
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        if (errorResponse != null) {
            fragment.loading = true
            fragment.requestInFlight = false
            if (fragment.adapter != null)
                fragment.adapter!!.loadMoreFail()

            // Players already loaded stay visible, and the failure only shows in the load-more
            // footer.
            if (fragment.players.isNotEmpty()) {
                return
            }
            fragment.showEmptyState(true, errorResponse.getMessage())
            return
        }
        else
        {
            fragment.baseResponse = baseResponse
            Logger.debug("getInsightHistory $baseResponse")
            try {
                if (baseResponse!!.jsonArray != null && baseResponse.jsonArray.length() > 0) {
                    val playerList = ArrayList<Player>()
                    val length = baseResponse.jsonArray.length()
                    for (i in 0 until length) {
                        val jsonObject = baseResponse.jsonArray.getJSONObject(i)
                        playerList.add(Player(jsonObject))
                    }
                    // First page: the adapter is created here, attached to the RecyclerView and
                    // given the fragment as its load-more listener.
                    if (fragment.adapter == null) {
                        fragment.players.addAll(playerList)
                        fragment.adapter = (PlayerAdapter(com.norvirex.fcl.R.layout.raw_team_player_grid_activity,
                            playerList))

                        fragment.adapter!!.setEnableLoadMore(true)
                        fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches).adapter = fragment.adapter
                        fragment.adapter!!.setOnLoadMoreListener(fragment,
                            fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches))
                        if (fragment.baseResponse != null) {
                            // A response without page info is treated as the only page, so
                            // load-more ends at once.
                            if (!fragment.baseResponse!!.hasPage()) {
                                fragment.adapter!!.loadMoreEnd(true)
                            }
                        }
                    } else {
                        // After an empty state was shown, the new page replaces the old data
                        // instead of being appended to it.
                        if (fragment.emptyShown) {
                            fragment.adapter!!.getData().clear()
                            fragment.players.clear()
                            fragment.players.addAll(playerList)
                            fragment.adapter!!.setNewData(playerList)
                            fragment.adapter!!.setEnableLoadMore(true)
                        } else {
                            fragment.adapter!!.addData(playerList)
                            fragment.adapter!!.loadMoreComplete()
                        }
                        if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage()) {
                            // A nextPage of 0 marks the last page, so a response with nextPage 0
                            // stops further load-more requests.
                            if (fragment.baseResponse!!.page.nextPage == 0L) {
                                fragment.adapter!!.loadMoreEnd(true)
                            }
                        }
                    }
                    fragment.loading = true
                    fragment.requestInFlight = false
                    fragment.emptyShown = false
                }
                // Repeats the last-page check even when the array was empty. Without an
                // adapter there is nothing to end.
                if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage()) {
                    if (fragment.baseResponse!!.page.nextPage == 0L) {
                        fragment.adapter?.loadMoreEnd(true)
                    }
                }

                // The empty state depends on the fragment's players list, not on this response
                // alone, so an empty later page keeps a filled grid visible.
                if (fragment.players.isEmpty()) {
                    fragment.showEmptyState(true,
                        fragment.getString(com.norvirex.fcl.R.string.player_viewed_blank_state))
                    return
                }
                fragment.showEmptyState(false, "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
