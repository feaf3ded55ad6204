/*
 * Handles each video list response and fills the activity's list and adapter. The first response
 * creates the adapter and enables load-more, a refresh replaces the data, and a later page appends
 * to it. Local entries from appManager are merged in on the first batch and on a refresh. Items
 * from the server are marked as uploaded, which decides how VideoItemClickListener plays them. The
 * error, filled and empty branches each set isInitialLoad and clear isLoadingMore, and the empty
 * state follows the final list size.
 */
package app.videoanalysis

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.VideoAnalysisModelKt
import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity
import com.google.gson.Gson
import com.orhanobut.logger.Logger

class VideoListCallback(
    private val activity: VideoAnalysisActivity,
    private val refresh: Boolean
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {

        try {
            // The progress bar is hidden first, inside its own try, so a failure there does not
            // stop the rest of the response handling.
            activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (errorResponse != null) {
            activity.isInitialLoad = true
            activity.isLoadingMore = false
            activity.setEmptyState(true, errorResponse.message)
        } else {
           // lastResponse is stored before parsing, and the paging checks below read hasPage and
           // nextPage from it.
           activity.lastResponse = baseResponse
            Logger.d("getVideoAnalysisList JSON $baseResponse")
            try {
                val jsonArray = baseResponse!!.jsonArray
                // A null or empty array ends paging and resets the loading flags; a refresh also
                // replaces the list with the local entries.
                if (jsonArray != null && jsonArray.length() > 0) {
                    val modelsList = Gson()

                    val temp : MutableList<VideoAnalysisModelKt> = mutableListOf()
                    // Local entries from appManager go ahead of the server entries in the first
                    // batch and on a refresh.
                    if (activity.adapter == null || refresh) {
                        temp.addAll(NorviRex.getInstance().appManager.getLocalVideoAnalysisList())
                    }

                    for (i in 0 until jsonArray.length()) {
                        val jobj = jsonArray.getJSONObject(i)
                        val model = modelsList.fromJson(
                            jsonArray.getJSONObject(i).toString(),
                            VideoAnalysisModelKt::class.java
                        )
                        // Every item from the server counts as uploaded, so a tap on it takes the
                        // chooser path.
                        model.isUploaded = 1
                        temp.add(model)
                    }

                    // First batch: the adapter is created over videoList and attached. If the
                    // response reports no page, load-more ends at once; a null lastResponse leaves
                    // it enabled.
                    if (activity.adapter == null) {
                        activity.videoList.addAll(temp)
                        activity.adapter = VideoAnalysisAdapter(activity.videoList)
                        val rv = activity.findViewById<RecyclerView>(R.id.rvVideoAnalysis)
                        rv.adapter = activity.adapter
                        activity.adapter?.setEnableLoadMore(true)

                        activity.adapter?.setOnLoadMoreListener(activity, rv)

                        if (activity.lastResponse != null && !activity.lastResponse!!.hasPage()) {
                            activity.adapter?.loadMoreEnd(true)
                        }
                    } else {
                        val adapter = activity.adapter
                        if (refresh) {
                            // A refresh clears both the adapter data and videoList before
                            // refilling them, then enables load-more again in case an earlier page
                            // ended it.
                            adapter!!.getData().clear()
                            activity.videoList.clear()
                            activity.videoList.addAll(temp)
                            adapter.setNewData(activity.videoList)
                            adapter.setEnableLoadMore(true)
                        } else {
                            adapter!!.addData(temp as Collection<VideoAnalysisModelKt>)
                            adapter.loadMoreComplete()
                        }

                        // A nextPage of 0 marks the last page; such a response still adds its
                        // items, then ends load-more.
                        if (activity.lastResponse != null && activity.lastResponse!!.hasPage()) {
                            if (activity.lastResponse!!.page.nextPage == 0L) {
                                adapter!!.loadMoreEnd(true)
                            }
                        }
                    }
                    activity.isInitialLoad = true
                    activity.isLoadingMore = false

                    // An empty list shows the no_team_found text; otherwise the empty state is
                    // cleared.
                    if (activity.videoList.size == 0) {
                        activity.setEmptyState(true, activity.getString(com.norvirex.fcl.R.string.no_team_found))
                    } else {
                        activity.setEmptyState(false, "")
                    }

                } else {
                    // Empty page: a refresh still puts the local entries in place, so locally
                    // stored videos stay listed when the server returns none.
                    if (refresh) {
                        activity.videoList.clear()
                        activity.videoList.addAll(NorviRex.getInstance().appManager.getLocalVideoAnalysisList())
                        activity.adapter?.setNewData(activity.videoList)
                    }
                    // Load-more ends whether or not this was a refresh. The empty state is set
                    // only when the list is empty and is not cleared on this path.
                    activity.adapter?.loadMoreEnd(true)
                    activity.isInitialLoad = true
                    activity.isLoadingMore = false
                    if (activity.videoList.size == 0) {
                        activity.setEmptyState(true, activity.getString(com.norvirex.fcl.R.string.no_team_found))
                    }
                }
            } catch (e: Exception) {
                // Parsing or adapter errors are only printed, and the loading flags are left as
                // they were.
                e.printStackTrace()
            }
        }
    }
}
