/*
 * Processes one page of arranged-match history and updates the fragment's shared paging state:
 * challenges, adapter, baseResponse, canLoadMore, loading and refreshing. On an error it ends
 * load-more and shows the message only when the list is empty. Otherwise each JSON object becomes
 * a ChallengesKt. The first non-empty page creates the adapter and wires load-more back to the
 * fragment; later pages replace the list when refreshing is set, or else append to it. Paging
 * stops through loadMoreEnd(true) once nextPage is 0.
 */
package app.challenges

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.ChallengesKt
import com.orhanobut.logger.Logger
import org.json.JSONException

/**
 * Handles the arranged match history response and fills the challenge list.
 */
class MatchHistoryCallback(val fragment: PlayerMatchesFragment) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        try {
            // requireView throws when the fragment has no view; catching that lets the response
            // still update state.
            fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (errorResponse != null) {
            // The flags are reset so another request can be made, and load-more is ended on the
            // adapter if one exists.
            fragment.canLoadMore = true
            fragment.loading = false
            fragment.adapter?.loadMoreEnd(true)
            // An error after items were shown keeps the existing list rather than replacing it
            // with the message.
            if (fragment.challenges.size > 0) return

            fragment.showEmptyMessage(true, errorResponse.message)
        } else {
            // Kept on the fragment because the page checks below read it from there.
            fragment.baseResponse = baseResponse
            Logger.d("getArrangeMatchHistory $baseResponse")
            try {
                val jsonArray = baseResponse!!.jsonArray
                // A null or empty array is handled by the else branch below. The page check after
                // this block runs in both cases.
                if (jsonArray != null && jsonArray.length() > 0) {
                    val challenges = ArrayList<ChallengesKt>()
                    for (i in 0 until jsonArray.length()) {
                        // getJSONObject throws JSONException for a non-object element, which drops
                        // the whole page.
                        val jsonObject = jsonArray.getJSONObject(i)
                        challenges.add(ChallengesKt(jsonObject))
                    }

                    // No adapter means this is the first page with data; the fragment list is
                    // filled first so the adapter is built over it.
                    if (fragment.adapter == null) {
                        fragment.challenges.addAll(challenges)
                        fragment.adapter = ChallengeNotificationAdapter(fragment.activity!!, fragment.challenges)
                        fragment.adapter!!.setEnableLoadMore(true)
                        val rvMatches = fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)
                        rvMatches.adapter = fragment.adapter
                        fragment.adapter!!.setOnLoadMoreListener(fragment, fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches))

                        // A response without page info is treated as the only page.
                        if (fragment.baseResponse != null && !fragment.baseResponse!!.hasPage()) {
                            fragment.adapter!!.loadMoreEnd(true)
                        }
                    } else {
                        // A refresh clears both the adapter data and the fragment list before the
                        // new page is set.
                        if (fragment.refreshing) {
                            fragment.adapter!!.getData().clear()
                            fragment.challenges.clear()
                            fragment.challenges.addAll(challenges)
                            fragment.adapter!!.setNewData(fragment.challenges)
                            fragment.adapter!!.setEnableLoadMore(true)
                        } else {
                            // calls the Collection overload rather than the List one
                            fragment.adapter!!.addData(challenges as Collection<ChallengesKt>)
                            fragment.adapter!!.loadMoreComplete()
                        }

                        if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage()) {
                            // For example, nextPage 3 keeps load-more enabled, while nextPage 0
                            // marks the last page.
                            if (fragment.baseResponse!!.page.nextPage == 0L) {
                                fragment.adapter!!.loadMoreEnd(true)
                            }
                        }
                    }

                    // Reset after every parsed page so the next scroll or refresh can request
                    // again.
                    fragment.canLoadMore = true
                    fragment.loading = false
                    fragment.refreshing = false

                    if (fragment.challenges.size == 0) {
                        fragment.showEmptyMessage(true, fragment.getString(com.norvirex.fcl.R.string.error_book_ground))
                    } else {
                        fragment.showEmptyMessage(false, "")
                    }

                } else {
                    // An empty page clears the list during a refresh; otherwise it only finishes
                    // the current load-more.
                    if (fragment.refreshing) {
                        fragment.challenges.clear()
                        fragment.adapter?.setNewData(fragment.challenges)
                    } else {
                        fragment.adapter?.loadMoreComplete()
                    }

                    fragment.canLoadMore = true
                    fragment.loading = false
                    fragment.refreshing = false

                    // The message is never hidden here, so a non-empty list leaves the message as
                    // it was.
                    if (fragment.challenges.size == 0) {
                        fragment.showEmptyMessage(true, fragment.getString(com.norvirex.fcl.R.string.error_book_ground))
                    }
                }

                // This runs even when the page was empty, so a final empty page with nextPage 0
                // still reaches loadMoreEnd(true). If no adapter exists yet, the !! throws and the catch
                // below swallows it.
                if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage()) {
                    if (fragment.baseResponse!!.page.nextPage == 0L) {
                        fragment.adapter!!.loadMoreEnd(true)
                    }
                }
            } catch (e: JSONException) {
                // Failures here are only printed; the flags are not reset on this path.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
