/*
 * Applies one page of the user's posts from the API to the post list screen. The spinner is hidden
 * first. On error the list is marked loaded, load-more is ended and the empty state is shown only
 * when no posts are already listed. On success the response is stored and its JSON array is parsed
 * into Post objects with Gson. The first page builds the adapter, a page that follows a post
 * update replaces everything, and any later page is appended. Paging and the empty state are then
 * set from the stored response and the activity's posts list.
 */
package app.marketplace.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.marketplace.adapter.PostAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityPostListKt
import com.norvirex.norvirex.marketplace.model.Post
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import org.json.JSONException

class MyPostsCallback(private val activity: ActivityPostListKt) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        // Runs before any branch, so the spinner is hidden on the error path, the success path and
        // the exception path.
        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE

        if (errorResponse != null) {
            ActivityPostListKt.setListLoaded(activity, true)
            ActivityPostListKt.setRequesting(activity, false)
            activity.postAdapter?.loadMoreEnd(true)
            // When a later page fails, posts already on screen stay visible instead of being
            // replaced by the error message.
            if (activity.getPosts().size > 0) {
                return
            }
            ActivityPostListKt.showEmptyState(activity, true, errorResponse.message)
            return
        }

        // Stored before parsing so that every paging check below reads this page's response.
        ActivityPostListKt.setBaseResponse(activity, baseResponse)
        Logger.d("getMyAllPost $baseResponse")
        try {
            val jaPost = baseResponse!!.jsonArray
            // A null or empty array skips all adapter work and leaves the listLoaded, requesting
            // and postUpdated flags unchanged.
            if (jaPost != null && jaPost.length() > 0) {
                val posts: ArrayList<Post> = ArrayList()
                val gson = Gson()
                for (i in 0 until jaPost.length()) {

                    posts.add(
                        gson.fromJson(
                            jaPost.optJSONObject(i).toString(),
                            Post::class.java
                        )
                    )
                }
                // On the first page the parsed items go into both the activity's posts list and a
                // new adapter, and load-more is tied to the rvCategory RecyclerView.
                if (activity.postAdapter == null) {
                    activity.getPosts().addAll(posts)

                    activity.postAdapter = PostAdapter(com.norvirex.fcl.R.layout.raw_post, posts, activity.listType)
                    activity.postAdapter!!.setEnableLoadMore(true)
                    val rvCategory = activity.findViewById<RecyclerView>(R.id.rvCategory)
                    rvCategory.adapter = activity.postAdapter

                    activity.postAdapter!!.setOnLoadMoreListener(activity, rvCategory)

                    if (ActivityPostListKt.getBaseResponse(activity) != null) {
                        // With no page information in the response, the adapter is told there is
                        // nothing more to load.
                        if (!ActivityPostListKt.getBaseResponse(activity)!!.hasPage()) {
                            activity.postAdapter!!.loadMoreEnd(true)
                        }
                    }
                } else {
                    // When the activity reports an updated post, both the adapter data and the
                    // activity list are replaced by this page, and load-more is turned on again.
                    if (activity.isPostUpdatedValue()) {
                        activity.postAdapter!!.getData().clear()
                        activity.getPosts().clear()
                        activity.getPosts().addAll(posts)
                        activity.postAdapter!!.setNewData(posts)
                        activity.postAdapter!!.setEnableLoadMore(true)
                    } else {
                        // Otherwise the page is appended to the adapter and the current load-more
                        // request is marked complete.
                        activity.postAdapter!!.addData(posts as Collection<Post>)
                        activity.postAdapter!!.loadMoreComplete()
                    }

                    if (ActivityPostListKt.getBaseResponse(activity) != null) {
                        if (ActivityPostListKt.getBaseResponse(activity)!!.hasPage()) {
                            // A nextPage of 0 ends loading more. For example, if hasPage() is true
                            // and page.nextPage is 0, loadMoreEnd(true) is called.
                            if (ActivityPostListKt.getBaseResponse(activity)!!.page.nextPage == 0L) {
                                activity.postAdapter!!.loadMoreEnd(true)
                            }
                        }
                    }
                }

                ActivityPostListKt.setListLoaded(activity, true)
                ActivityPostListKt.setRequesting(activity, false)
                activity.setPostUpdated(false)
            }

            // Also runs when the page was empty, so postAdapter may not exist yet here.
            if (ActivityPostListKt.getBaseResponse(activity) != null) {
                if (ActivityPostListKt.getBaseResponse(activity)!!.hasPage()) {
                    if (ActivityPostListKt.getBaseResponse(activity)!!.page.nextPage == 0L) {
                        activity.postAdapter?.loadMoreEnd(true)
                    }
                }
            }

            // The empty state is based on the activity's list. An empty first page with no earlier
            // posts shows the no_data text, and any listed post hides it.
            if (activity.getPosts().size == 0) {
                ActivityPostListKt.showEmptyState(activity, true, activity.getString(com.norvirex.fcl.R.string.no_data))
                return
            }
            ActivityPostListKt.showEmptyState(activity, false, "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
