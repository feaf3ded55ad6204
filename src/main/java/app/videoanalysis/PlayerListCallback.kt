/*
 * Handles one response of the player list request for SelectPlayersActivity: it hides the progress
 * bar, shows errors as the empty state, and otherwise parses the JSON array into Player objects.
 * The first non-empty page builds a multi-select grid adapter over the activity's players list and
 * makes the activity its load-more listener. Later pages replace the data when refresh is set or
 * append it otherwise. The activity's canLoadMore and isLoading flags are reset after an error and
 * after each response handled without an exception, so the next request can start.
 */
package app.videoanalysis

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.videoanalysis.SelectPlayersActivity
import app.match.ui.PlayerGridAdapter
import com.orhanobut.logger.Logger
import org.json.JSONException

/**
 * refresh matters only once an adapter exists: true replaces its data with this page, false
 * appends this page.
 */
class PlayerListCallback(private val activity: SelectPlayersActivity, val refresh: Boolean) : CallbackAdapter() {


    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        try {
            // A separate try means a missing progress bar view does not stop the response from
            // being handled.
            activity.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // On failure the paging flags are cleared so loading can be tried again; lastResponse
        // keeps its previous value.
        if (error != null) {
            activity.canLoadMore = true
            activity.isLoading = false
            activity.showEmptyState(true, error.message)
            return
        }
        // Stored before parsing because the hasPage and nextPage checks below read this page's
        // metadata from the activity.
        activity.lastResponse = response
        Logger.d("JSON " + response)
        try {
            activity.findViewById<TextView>(R.id.tvDescription)!!.text = activity.getString(com.norvirex.fcl.R.string.select_player_batch_message)
            activity.findViewById<TextView>(R.id.tvDescription)!!.visibility = View.VISIBLE
            val respArray = response!!.jsonArray

            // Only a non-empty array changes the list.
            if (respArray != null && respArray.length() > 0) {
                val players = ArrayList<Player>()
                for (i in 0 until respArray.length()) {
                    val objJson = respArray.getJSONObject(i)
                    players.add(Player(objJson))
                }

                // First page: the players go into the activity's list, which is handed to a new
                // multi-select grid adapter attached to rvList, with the activity as load-more
                // listener.
                if (activity.adapter == null) {
                    activity.players.addAll(players)
                    activity.adapter = PlayerGridAdapter(
                        com.norvirex.fcl.R.layout.raw_player_horizontal,
                        activity.players,
                        activity
                    )
                    activity.adapter!!.isMultiSelect=true
                    activity.findViewById<RecyclerView>(R.id.rvList)!!.adapter = activity.adapter
                    activity.adapter?.setEnableLoadMore(true)
                    activity.adapter?.setOnLoadMoreListener(activity, activity.findViewById<RecyclerView>(R.id.rvList))

                    // A first response without page info ends load-more at once, so no second page
                    // is requested.
                    if (activity.lastResponse != null) {
                        if (activity.lastResponse!!.hasPage().not()) {
                            activity.adapter?.loadMoreEnd(true)
                        }
                    }
                } else {
                    // Refresh clears both the adapter's data and the activity list before
                    // setNewData, and re-enables load-more in case an earlier page ended it.
                    if (refresh) {
                        activity.adapter!!.getData().clear()
                        activity.players.clear()
                        activity.players.addAll(players)
                        activity.adapter!!.setNewData(activity.players)
                        activity.adapter!!.setEnableLoadMore(true)
                    } else {
                        // The Collection overload appends to the current data
                        activity.adapter!!.addData(players as Collection<Player>)
                        activity.adapter!!.loadMoreComplete()
                    }
                    // Here paging ends only when page info exists and nextPage is 0; e.g. a
                    // response carrying nextPage 0 stops further loads, while one with no page
                    // info leaves load-more open.
                    if (activity.lastResponse != null) {
                        if (activity.lastResponse!!.hasPage()) {
                            if (activity.lastResponse!!.page.nextPage == 0L) {
                                activity.adapter!!.loadMoreEnd(true)
                            }
                        }
                    }
                }
                activity.canLoadMore = true
                activity.isLoading = false
                // The empty state follows the activity's whole player list, not the size of this
                // page.
                if (activity.players.size == 0) {
                    val msg = activity.getString(com.norvirex.fcl.R.string.no_team_found)
                    activity.showEmptyState(true, msg)
                } else {
                    activity.showEmptyState(false, "")
                }
            } else {
                // Empty or missing array: load-more ends and the flags are cleared, but refresh is
                // not applied here, so players already listed stay and the empty state appears
                // only if the list was already empty.
                activity.adapter?.loadMoreEnd(true)
                activity.canLoadMore = true
                activity.isLoading = false
                if (activity.players.size == 0) {
                    val msg = activity.getString(com.norvirex.fcl.R.string.no_team_found)
                    activity.showEmptyState(true, msg)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
