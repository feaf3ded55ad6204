/*
 * Applies the result of a request for a page of poll items to LanvoDexFragment, writing its
 * loading, requestActive, emptyVisible, baseResponse, quizList and adapter fields directly. First
 * it hides the progress bar. On success it parses each JSON entry into a QuizModel. Then it either
 * builds the adapter on the first page, replaces the rows when the fragment was showing its empty
 * state, or appends them as a load-more page. Finally it stops load-more paging when the
 * response's page info reports no next page.
 */
package app.lanvodex

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.QuizModel
import com.orhanobut.logger.Logger
import org.json.JSONException

class QuizDataCallback(val fragment: LanvoDexFragment) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        try {
            // requireView throws when the fragment has no view; the exception is caught so that
            // the flags below still get updated.
            val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On error the request flags are reset and the empty state shows the error message, and
        // the method returns before the list or adapter is touched.
        if (errorResponse != null) {
            fragment.loading = true
            fragment.requestActive = false
            fragment.showEmptyState(true, errorResponse.message)
            return
        } else {
            fragment.baseResponse = baseResponse
        }
        Logger.d("getAllLanvoDexData $baseResponse")
        try {
            // A null baseResponse makes this assertion throw, and the catch at the end swallows
            // the error.
            val result = baseResponse!!.jsonArray
            if (result != null && result.length() > 0) {
                val quizList: MutableList<QuizModel> = ArrayList()
                for (i in 0 until result.length()) {
                    val jsonObject = result.getJSONObject(i)
                    val quizModel = QuizModel(jsonObject, true, fragment.activity)
                    // Every parsed item is given type 2, so the adapter binds each one as a poll
                    // card.
                    quizModel.setItemType(2)
                    quizList.add(quizModel)
                }

                // With no adapter yet, this is the first page. fragment.quizList is handed to the
                // new adapter as its data, and the adapter is attached to rvMatches with the
                // fragment as its load-more listener.
                if (fragment.adapter == null) {
                    fragment.quizList.addAll(quizList)
                    fragment.adapter = LanvoDexAdapter(fragment.quizList, fragment.quizMode, fragment.activity!!)
                    fragment.adapter!!.setEnableLoadMore(true)
                    val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.rvMatches)
                    recyclerView.adapter = fragment.adapter
                    fragment.adapter!!.setOnLoadMoreListener(fragment, recyclerView)

                    // A response without page info means no further page can be requested, so
                    // load-more is ended right away.
                    if (fragment.baseResponse != null && !fragment.baseResponse!!.hasPage()) {
                        fragment.adapter!!.loadMoreEnd(true)
                    }
                } else {
                    // If the empty state was showing, the old rows are cleared and replaced
                    // instead of appended, and load-more is switched back on.
                    if (fragment.emptyVisible) {
                        fragment.adapter!!.data.clear()
                        fragment.quizList.clear()
                        fragment.quizList.addAll(quizList)
                        fragment.adapter!!.notifyDataSetChanged()

                        fragment.adapter!!.setEnableLoadMore(true)
                    } else {
                        // A normal load-more page is appended, and loadMoreComplete lets the
                        // adapter request the next page.
                        fragment.adapter!!.addData(quizList as Collection<QuizModel>)
                        fragment.adapter!!.loadMoreComplete()
                    }
                    // A nextPage of 0 marks the last page.
                    if (fragment.baseResponse != null && fragment.baseResponse!!.hasPage() && fragment.baseResponse!!.page.nextPage == 0L) {
                        fragment.adapter!!.loadMoreEnd(true)
                    }
                }

                fragment.loading = true
                fragment.requestActive = false
                fragment.emptyVisible = false
                // The empty-state message is shown only if the list is still empty after the
                // merge.
                if (fragment.quizList.size == 0) {
                    fragment.showEmptyState(true, fragment.getString(com.norvirex.fcl.R.string.error_book_ground))
                } else {
                    fragment.showEmptyState(false, "")
                }
            } else {
                // An empty or missing array ends the pending load-more. The adapter may not exist
                // yet, hence the safe calls. The empty state is shown only if nothing was loaded
                // before.
                fragment.loading = true
                fragment.requestActive = false
                fragment.adapter?.loadMoreComplete()
                if (fragment.quizList.size == 0) {
                    fragment.showEmptyState(true, fragment.getString(com.norvirex.fcl.R.string.error_book_ground))
                }
            }
            // This check runs after both the filled and the empty branch, so an empty last page
            // also stops load-more.
            if (fragment.baseResponse != null) {
                if (fragment.baseResponse!!.hasPage()) {
                    if (fragment.baseResponse!!.page.nextPage == 0L) {
                        fragment.adapter?.loadMoreEnd(true)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
