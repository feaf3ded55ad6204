/*
 * Turns one page of reviews from the server into the fragment's review list. Each JSON object
 * becomes a RatingReviewModel. The first non-empty page creates the adapter over fragment.reviews
 * and wires load-more. Later pages either replace the data when clearExisting is set or append to
 * it. Page info on the stored response decides when load-more is ended.
 */
package app.booking.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.RatingReviewModel
import com.norvirex.android.util.AppUtils
import app.logging.Logger
import org.json.JSONException

    /**
     * clearExisting selects replacing the current reviews instead of appending, and only matters
     * once the adapter exists.
     */
    class RatingReviewsCallback(
        val fragment: ReviewsFragment,
        val clearExisting: Boolean,
    ) : CallbackAdapter() {
        override fun onApiResponse(
            err: ErrorResponse?,
            res: BaseResponse?,
        ) {
            // Resetting canLoadMore and isLoading lets the fragment request the page again after a
            // failed call.
            if (err != null) {
                fragment.canLoadMore = true
                fragment.isLoading = false
                Logger.debug("err $err")
                AppUtils.dismissDialog(fragment.progressDialog)
            } else {
                // The response is stored on the fragment so the page checks below, and any later
                // reader, see the latest paging info.
                fragment.lastResponse = res
                Logger.debug("getRatingDetailsInformation JSON $res")

                try {
                    val rvReviews = fragment.requireView().findViewById<View>(R.id.rvReviews) as RecyclerView
                    rvReviews.visibility = View.VISIBLE
                    val jsonArray = res!!.jsonArray
                    // A null or empty array leaves the list, the adapter and the loading flags
                    // unchanged.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        val list = mutableListOf<RatingReviewModel>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val reviewModel = RatingReviewModel(jsonObject, true)
                            list.add(reviewModel)
                        }

                        // For the first page, the adapter is built over fragment.reviews itself,
                        // so the adapter and the fragment work on the same list.
                        if (fragment.adapter == null) {
                            fragment.reviews.addAll(list)
                            fragment.adapter = RatingReviewAdapter(com.norvirex.fcl.R.layout.raw_reviews, fragment.reviews)
                            fragment.adapter?.reviewerUserId = fragment.ownerId
                            fragment.adapter!!.setEnableLoadMore(true)
                            val rvReviews = fragment.requireView().findViewById<View>(R.id.rvReviews) as RecyclerView
                            rvReviews.setAdapter(fragment.adapter)

                            fragment.adapter!!.setOnLoadMoreListener(fragment, fragment.requireView().findViewById<View>(R.id.rvReviews) as RecyclerView)
                            if (fragment.lastResponse != null) {
                                // A first response with no page info is treated as the only page,
                                // so load-more is ended right away.
                                if (!fragment.lastResponse!!.hasPage()) {
                                    fragment.adapter!!.loadMoreEnd(true)
                                }
                            }
                        } else {
                            if (clearExisting) {
                                // Both the adapter's data and fragment.reviews are cleared before
                                // the new page is added and handed over with setNewData.
                                fragment.adapter!!.getData().clear()
                                fragment.reviews.clear()
                                fragment.reviews.addAll(list)
                                fragment.adapter!!.setNewData(fragment.reviews)
                                fragment.adapter!!.setEnableLoadMore(true)
                            } else {
                                // The Collection overload appends to the adapter's data
                                fragment.adapter!!.addData(list as Collection<RatingReviewModel>)
                                // Marks the current load-more as finished so the adapter can
                                // trigger the next one.
                                fragment.adapter!!.loadMoreComplete()
                            }
                            // reviewerUserId is set again after the data changes so every row
                            // compares against the current ownerId.
                            fragment.adapter?.reviewerUserId = fragment.ownerId
                        }

                        // The flags are reset only after a non-empty page has been applied.
                        fragment.canLoadMore = true
                        fragment.isLoading = false
                        fragment.reviews.size
                    }

                    if (fragment.lastResponse != null) {
                        if (fragment.lastResponse!!.hasPage()) {
                            val page = fragment.lastResponse!!.page
                            // A nextPage of 0 marks the last page. The pending load-more is
                            // completed and then ended so no further page is requested.
                            if (page.nextPage == 0L) {
                                fragment.adapter!!.loadMoreComplete()
                                fragment.adapter!!.loadMoreEnd(true)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    fragment.canLoadMore = true
                    fragment.isLoading = false
                } catch (e: Exception) {
                    e.printStackTrace()
                    fragment.canLoadMore = true
                    fragment.isLoading = false
                }

                // On the success path, the dialog is dismissed even when one of the catches above
                // ran.
                AppUtils.dismissDialog(fragment.progressDialog)
            }
        }
    }
