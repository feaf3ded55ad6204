/*
 * Handles the API response for a paged list of quiz items shown in the fragment's rvMatches list.
 * It first hides the progress bar; on error it resets the fragment's request flags and shows the
 * empty state with the error text. On success it turns each JSON element into a QuizModel and
 * either builds the adapter on the first response or appends to it or replaces its contents on
 * later ones. Load-more is then ended when paging shows no further page. The fragment's loading,
 * requestActive and emptyVisible flags, its quizList and its adapter are the state this callback
 * reads and writes.
 */
package app.lanvodex

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.QuizModel
import org.json.JSONArray
import org.json.JSONException
import java.util.ArrayList

class LanvoDexCallback(val fragment: LanvoDexFragment) : CallbackAdapter() {
    override fun onApiResponse(
        error: ErrorResponse?,
        baseResponse: BaseResponse?
    ) {
        // requireView throws IllegalStateException when the fragment has no view; that failure is
        // printed and handling carries on.
        try {
            fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On error the list and adapter are left as they are; only the flags are reset and the
        // server message is shown in the empty state.
        if (error != null) {
            fragment.loading = true
            fragment.requestActive = false
            var errorMsg: String = error.getMessage()
            fragment.showEmptyState(true, errorMsg)
            return
        }

        // Stored before parsing so the paging checks below read this response's page data.
        fragment.baseResponse = baseResponse

        Logger.debug("getAllLanvoDexData $baseResponse")
        try {
            val jsonArray: JSONArray? = baseResponse!!.getJsonArray()
            // A null or empty array skips the list update but still reaches the flag resets and
            // the empty-state check below.
            if (jsonArray != null && jsonArray.length() > 0) {
                var matchList: ArrayList<QuizModel> = java.util.ArrayList();

                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val quizModel = QuizModel(jsonObject, false, fragment.activity)
                    quizModel.setItemType(1)

                    matchList.add(quizModel)
                }

                // First response: the items go into quizList, a new adapter is built on that list,
                // and load-more on rvMatches is wired to the fragment as listener.
                if (fragment.adapter == null) {
                    fragment.quizList.addAll(matchList)
                    fragment.adapter = (
                        LanvoDexAdapter(
                            fragment.quizList,
                            fragment.quizMode,
                            fragment.activity!!
                        )
                    )
                    fragment.adapter!!.setEnableLoadMore(true)
                    val rvMatches = fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)
                    rvMatches.adapter = fragment.adapter
                    fragment.adapter!!.setOnLoadMoreListener(
                        fragment, fragment.requireView().findViewById(
                            R.id.rvMatches
                        )
                    )
                    // A response without page data ends load-more at once.
                    if (fragment.baseResponse != null && !fragment.baseResponse!!.hasPage()) {
                        fragment.adapter!!.loadMoreEnd(true)
                    }
                } else {
                    // When emptyVisible is set, the adapter data and quizList are cleared and
                    // refilled with this page and load-more is turned back on; otherwise the page
                    // is appended and the pending load-more is marked complete.
                    if (fragment.emptyVisible) {
                        fragment.adapter!!.data.clear()
                        fragment.quizList.clear()
                        fragment.quizList.addAll(matchList)
                        fragment.adapter!!.notifyDataSetChanged()
                        fragment.adapter!!.setEnableLoadMore(true)
                    } else {
                        fragment.adapter!!.addData(matchList as Collection<QuizModel>)
                        fragment.adapter!!.loadMoreComplete()
                    }

                    // A nextPage of 0 marks the last page.
                    if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage() && fragment.baseResponse!!.page!!.nextPage == 0L) {
                        fragment.adapter!!.loadMoreEnd(true)
                    }
                }
            }
                fragment.loading = true
                fragment.requestActive = false
                fragment.emptyVisible = false


                // The decision uses the whole quizList, not this page: an empty later page with 20
                // items already loaded keeps the list visible.
                if (fragment.quizList.size == 0) {
                    val errorMsg = fragment.getString(com.norvirex.fcl.R.string.error_book_ground)
                    fragment.showEmptyState(true, errorMsg)
                } else {
                    fragment.showEmptyState(false, "")
                }

            // The safe call lets this run even when the array was empty and no adapter was
            // created.
            if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage() && fragment.baseResponse!!.page!!.nextPage == 0L) {
                fragment.adapter?.loadMoreEnd(true)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
