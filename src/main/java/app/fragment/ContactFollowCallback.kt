/*
 * Handles one API response for a list of followable players and writes the result into the
 * PlayersListFragment's shared state: its players list, adapter, lastResponse and the idle and
 * requesting flags. An error response resets both flags and shows the empty state with the error
 * message. The first successful response builds the PlayerListAdapter, attaches it to the recycler
 * and hands load-more back to the fragment. Later responses either replace the data when refresh
 * is set or append the next page. Load-more ends when the response carries no page info on the
 * first load, or when it reports nextPage 0.
 */
package app.fragment

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.award.listeners.PlayerListAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Player
import org.json.JSONException
import java.util.ArrayList

class ContactFollowCallback(private val fragment: PlayersListFragment, private val refresh: Boolean) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {
        // A response that arrives after the fragment is detached is dropped before any view or
        // activity lookup.
        if (!fragment!!.isAdded)
            return

        // Hiding the spinner is best-effort; a missing view or progress bar only prints the
        // exception.
        try {
            fragment!!.view!!.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (errorResponse != null) {
            // Both flags are reset just as on success, so a failed request leaves the same idle
            // state.
            fragment!!.idle = true
            fragment!!.requesting = false
            fragment!!.updateEmptyState(true, errorResponse!!.getMessage())
            return
        }

        fragment!!.lastResponse = response
        com.orhanobut.logger.Logger.d("contactFollowPlayers " + response)
        try {
            val data = response?.jsonArray
            com.orhanobut.logger.Logger.d("contactFollowPlayers" + data)
            val players = ArrayList<Player>()
            // A null or empty array yields an empty list, which still runs through the code below
            // so the empty state is shown.
            if (data != null && data.length() > 0) {
                for (i in 0 until data.length()) {
                    val player = data.getJSONObject(i)
                    players.add(Player(player, true))
                }
            }
            // With no adapter yet this is the first load, and the parsed list both seeds
            // fragment.players and becomes the adapter's data.
            if (fragment!!.playerAdapter == null) {
                fragment!!.players.addAll(players)
                fragment!!.playerAdapter = PlayerListAdapter(
                    com.norvirex.fcl.R.layout.raw_popular_player_to_follow,

                    players,
                    fragment!!.activity!!
                )
                fragment!!.playerAdapter!!.setEnableLoadMore(true)
                (fragment!!.view!!.findViewById(R.id.recycle_news) as RecyclerView).adapter =
                    fragment!!.playerAdapter
                fragment!!.playerAdapter!!.setOnLoadMoreListener(
                    fragment,
                    fragment!!.view!!.findViewById<RecyclerView>(R.id.recycle_news)
                )
                // A first response without page info gets the same loadMoreEnd(true) call as a later
                // response whose nextPage is 0.
                if (fragment!!.lastResponse != null && !fragment!!.lastResponse!!.hasPage()) {
                    fragment!!.playerAdapter!!.loadMoreEnd(true)
                }
                fragment!!.addNoteHeader()
            } else {
                // Refresh replaces the fragment's list and the adapter data, then turns load-more
                // back on in case an earlier page ended it.
                if (refresh) {
                    fragment!!.playerAdapter!!.getData().clear()
                    fragment!!.players.clear()
                    fragment!!.players.addAll(players)
                    fragment!!.playerAdapter!!.setNewData(players)
                    fragment!!.playerAdapter!!.setEnableLoadMore(true)
                } else {
                    // A non-refresh response is treated as the next page: it is appended and the
                    // pending load-more is marked complete.
                    fragment!!.players.addAll(players)
                    fragment!!.playerAdapter!!.addData(players as Collection<Player>)
                    fragment!!.playerAdapter!!.loadMoreComplete()
                }

                // For example, a page with nextPage 3 leaves loading open, while nextPage 0 ends
                // it.
                if (fragment!!.lastResponse != null && fragment!!.lastResponse!!.hasPage()) {
                    if (fragment!!.lastResponse!!.getPage().nextPage == 0L) {
                        fragment!!.playerAdapter!!.loadMoreEnd(true)
                    }
                }
            }
            fragment!!.idle = true
            fragment!!.requesting = false

            // The empty state depends on the whole accumulated list, not on this page, so an empty
            // later page keeps the existing rows visible.
            if (fragment!!.players.size == 0) {
                fragment!!.updateEmptyState(true, fragment!!.getString(com.norvirex.fcl.R.string.error_book_ground))
            } else
                fragment!!.updateEmptyState(false, "")

            // This check runs on every path, including the first load, so a first page reporting
            // nextPage 0 also ends loading.
            if (fragment!!.lastResponse != null && fragment!!.lastResponse!!.hasPage()) {
                if (fragment!!.lastResponse!!.getPage().nextPage == 0L) {
                    fragment!!.playerAdapter!!.loadMoreEnd(true)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
