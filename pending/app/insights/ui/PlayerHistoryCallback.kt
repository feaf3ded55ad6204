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
        // Responses that arrive after the fragment is detached are dropped before any view is
        // touched.
        if (!fragment.isAdded) return
        (fragment.findCachedView(R.id.progressBar) as ProgressBar?)!!.visibility = View.GONE
        // On error, load more stays enabled and the adapter marks the load as failed.
        if (errorResponse != null) {
            InsightsFragment.setLoadMore(fragment, true)
            InsightsFragment.setLoadingData(fragment, false)
            if (fragment.getPlayerAdapter() != null)
                fragment.getPlayerAdapter()!!.loadMoreFail()

            // Rows already loaded stay on screen. The empty view shows only when nothing has
            // loaded.
            if (fragment.getPlayerList().isNotEmpty()) {
                return
            }
            InsightsFragment.setEmptyViewVisibility(fragment, true, errorResponse.getMessage())
            return
        }
        else
        {
            // Stored first because the paging checks below read it back.
            InsightsFragment.setBaseResponse(fragment, baseResponse)
            Logger.debug("getInsightHistory $baseResponse")
            try {
                // A missing or empty array leaves the adapter and the list unchanged.
                if (baseResponse!!.jsonArray != null && baseResponse.jsonArray.length() > 0) {
                    val playerList = ArrayList<Player>()
                    val length = baseResponse.jsonArray.length()
                    for (i in 0 until length) {
                        val jsonObject = baseResponse.jsonArray.getJSONObject(i)
                        playerList.add(Player(jsonObject))
                    }
                    // First page: the list gets the items, and a new adapter is attached with load
                    // more wired to rvMatches.
                    if (fragment.getPlayerAdapter() == null) {
                        fragment.getPlayerList().addAll(playerList)
                        fragment.setPlayerAdapter(PlayerAdapter(com.norvirex.fcl.R.layout.raw_team_player_grid_activity,
                            playerList))

                        fragment.getPlayerAdapter()!!.setEnableLoadMore(true)
                        (fragment.findCachedView(R.id.rvMatches) as RecyclerView).adapter = fragment.getPlayerAdapter()
                        fragment.getPlayerAdapter()!!.setOnLoadMoreListener(fragment,
                            fragment.findCachedView(R.id.rvMatches) as RecyclerView?)
                        if (InsightsFragment.getBaseResponse(fragment) != null) {
                            // A response without page info ends load more at once.
                            if (!InsightsFragment.getBaseResponse(fragment)!!.hasPage()) {
                                fragment.getPlayerAdapter()!!.loadMoreEnd(true)
                            }
                        }
                    } else {
                        // A refresh replaces all rows. Otherwise the page is appended.
                        if (fragment.isRefresh()) {
                            fragment.getPlayerAdapter()!!.getData().clear()
                            fragment.getPlayerList().clear()
                            fragment.getPlayerList().addAll(playerList)
                            fragment.getPlayerAdapter()!!.setNewData(playerList)
                            fragment.getPlayerAdapter()!!.setEnableLoadMore(true)
                        } else {
                            fragment.getPlayerAdapter()!!.addData(playerList)
                            fragment.getPlayerAdapter()!!.loadMoreComplete()
                        }
                        if (InsightsFragment.getBaseResponse(fragment) != null && InsightsFragment.getBaseResponse(fragment)!!.hasPage()) {
                            // A nextPage of 0 means there is no further page, so load more ends.
                            if (InsightsFragment.getBaseResponse(fragment)!!.page.nextPage == 0L) {
                                fragment.getPlayerAdapter()!!.loadMoreEnd(true)
                            }
                        }
                    }
                    InsightsFragment.setLoadMore(fragment, true)
                    InsightsFragment.setLoadingData(fragment, false)
                    fragment.setRefresh(false)
                }
                // Repeats the last-page check even when the array was empty. The adapter must
                // exist here, or the !! throws.
                if (InsightsFragment.getBaseResponse(fragment) != null && InsightsFragment.getBaseResponse(fragment)!!.hasPage()) {
                    if (InsightsFragment.getBaseResponse(fragment)!!.page.nextPage == 0L) {
                        fragment.getPlayerAdapter()!!.loadMoreEnd(true)
                    }
                }

                // The blank state message shows only when the shared player list is empty.
                if (fragment.getPlayerList().isEmpty()) {
                    InsightsFragment.setEmptyViewVisibility(fragment, true,
                        fragment.getString(com.norvirex.fcl.R.string.player_viewed_blank_state))
                    return
                }
                InsightsFragment.setEmptyViewVisibility(fragment, false, "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
