/*
 * Shows an entity's rating summary and a paged review list in a fragment, with the user's own
 * review and its reply drawn in a header above the list. applyParamsAndLoad stores the entity ids
 * and requests the rating summary. fetchRatingDetails requests pages of reviews, and the adapter's
 * load-more hook asks for further pages. The fragment hands itself to the API callbacks and click
 * listeners, so its public fields are the state they share. isLoading, canLoadMore and
 * lastResponse decide whether another page may be requested. onStop cancels pending calls by the
 * same tags used to enqueue them.
 */
package app.booking.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.view.CircleImageView
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.booking.BookGroundDetailActivity
import com.norvirex.norvirex.booking.CoachDetailActivity
import com.norvirex.norvirex.booking.CricketShopDetailActivity
import com.norvirex.norvirex.booking.ServicesProfileActivity
import com.norvirex.norvirex.model.RatingReviewModel
import com.norvirex.fcl.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.norvirex.android.util.AppUtils
import app.ui.handlers.ReviewSubmitListener

import kotlinx.android.synthetic.main.fragment_reviews.*

import org.json.JSONObject

/**
 * f is the load-more callback, as its log line shows; onReviewSubmitted and onReplySubmitted come
 * from ReviewSubmitListener.
 */
class ReviewsFragment : Fragment(), BaseQuickAdapter.RequestLoadMoreListener, ReviewSubmitListener {
    /**
     * Created in onViewCreated over the reviews list, so changes to that list show after the
     * adapter is notified.
     */
    var adapter: RatingReviewAdapter? = null
    private var headerView: View? = null
    var ratingsRecycler: RecyclerView? = null
    var ratingsText: TextView? = null
    var mainRatingBar: AppCompatRatingBar? = null
    var totalRatingText: TextView? = null
    var nameText: TextView? = null
    var dateText: TextView? = null
    var commentText: TextView? = null
    var ratingBar: AppCompatRatingBar? = null
    var editIcon: SquaredImageView? = null
    var deleteIcon: SquaredImageView? = null

    /**
     * Written by applyParamsAndLoad; every request reads it, so it stays 0 until that method runs.
     */
    var entityId: Int = 0
    var entityType: String = ""
    /**
     * Passed to the adapter as reviewerUserId and compared with the logged-in user's id in
     * showEmptyState.
     */
    var ownerId: Int? = 0
    var ecosystemType: String = ""
    /**
     * Cleared by fetchRatingDetails when a request starts; onLoadMoreRequested asks for a page
     * only while it is true.
     */
    var canLoadMore = false
    /**
     * Read by computeMaxRating; nothing in this fragment fills it.
     */
    var ratings = arrayListOf<RatingReviewModel>()
    var reviews = arrayListOf<RatingReviewModel>()
    /**
     * Holds the paging cursor (nextPage, datetime). Because it lives on the fragment, it survives
     * a view rebuild.
     */
    var lastResponse: BaseResponse? = null
    /**
     * Set by fetchRatingDetails so that load-more stays idle while a page request is pending.
     */
    var isLoading = false

    var playerImage: CircleImageView? = null
    var dividerImage: ImageView? = null
    var myReviewLayout: LinearLayout? = null

    /**
     * Not read or written in this fragment; it is exposed for the listeners and callbacks that
     * receive the fragment.
     */
    var selectedReview: RatingReviewModel? = null

    /**
     * Set only when fetchRatingInformation shows a blocking loader; otherwise it keeps its earlier
     * value.
     */
    var progressDialog: Dialog? = null
    var replyLayout: RelativeLayout? = null
    var replyNameText: TextView? = null
    var replyDeleteIcon: SquaredImageView? = null
    var replyEditIcon: SquaredImageView? = null
    var replyCommentText: TextView? = null
    var replyDateText: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_reviews, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvReviews.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // Passes the reviews list itself, not a copy, so the fragment and adapter share one
        // backing list.
        adapter = RatingReviewAdapter(R.layout.raw_reviews, reviews)
        adapter?.reviewerUserId = ownerId
        // Must run before initListeners, because createHeaderView is what assigns editIcon and
        // deleteIcon, which initListeners dereferences with !!.
        adapter!!.addHeaderView(createHeaderView())
        adapter!!.setEnableLoadMore(true)
        rvReviews.adapter = adapter
        // Binds load-more to rvReviews; the adapter then calls onLoadMoreRequested on this
        // fragment.
        adapter!!.setOnLoadMoreListener(this, rvReviews)

        // lastResponse outlives the view. When it carries no page, a recreated view gets the same
        // loadMoreEnd(true) call that f makes when nothing more can be loaded.
        lastResponse?.let {
            if (!it.hasPage()) {
                adapter!!.loadMoreEnd(true)
            }
        }

        initListeners()
    }

    private fun initListeners() {
        // Each listener is given the fragment, so it can call back into methods such as
        // confirmDelete or deleteRating.
        btnWriteReview.setOnClickListener(WriteReviewClickListener(this))
        editIcon!!.setOnClickListener(EditReviewClickListener(this))
        deleteIcon!!.setOnClickListener(RatingDeleteClickListener(this))
        btnAction.setOnClickListener(WriteReviewLoginClickListener(this))

        rvReviews.addOnItemTouchListener(ReviewChildClickListener(this))
    }

    private fun createHeaderView(): View {
        val inflater = layoutInflater
        // Inflates against the list's parent for layout params but does not attach, since
        // addHeaderView adds the view to the list.
        val view = inflater.inflate(R.layout.raw_review_header, rvReviews.parent as ViewGroup, false)
        headerView = view

        ratingsRecycler = view.findViewById(R.id.rvRatings)
        ratingsText = view.findViewById(R.id.tvRatings)
        totalRatingText = view.findViewById(R.id.tvTotalRating)
        mainRatingBar = view.findViewById(R.id.ratingBarMain)

        nameText = view.findViewById(R.id.tvName)
        dateText = view.findViewById(R.id.tvDate)
        commentText = view.findViewById(R.id.tvComment)
        ratingBar = view.findViewById(R.id.ratingBar)
        editIcon = view.findViewById(R.id.ivEdit)
        deleteIcon = view.findViewById(R.id.ivDelete)
        playerImage = view.findViewById(R.id.imgPlayer)
        myReviewLayout = view.findViewById(R.id.viewMyReview)

        dividerImage = view.findViewById(R.id.imgDivider)
        replyLayout = view.findViewById(R.id.rtlReply)
        replyNameText = view.findViewById(R.id.tvReplyName)
        replyDeleteIcon = view.findViewById(R.id.ivReplyDelete)
        replyEditIcon = view.findViewById(R.id.ivReplyEdit)
        replyCommentText = view.findViewById(R.id.tvReplyComment)
        replyDateText = view.findViewById(R.id.tvReplyDate)

        ratingsRecycler!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        return view
    }

    /**
     * Forwards the details to whichever host activity type matches. Any other host ignores them.
     */
    fun notifyActivityDetails(details: JSONObject?) {
        when (activity) {
            is CoachDetailActivity -> {
                (activity as CoachDetailActivity).showRatings(details)
            }
            is BookGroundDetailActivity -> {
                (activity as BookGroundDetailActivity).updateRating(details)
            }
            is CricketShopDetailActivity -> {
                (activity as CricketShopDetailActivity).showRating(details)
            }
            is ServicesProfileActivity -> {
                (activity as ServicesProfileActivity).updateRatings(details)
            }
        }
    }

    /**
     * The flag picks between reply and review wording for the title and message.
     * ReviewDeleteClickListener carries ratingId and the flag on to the delete step.
     */
    fun confirmDelete(ratingId: Int, isReplyDelete: Boolean) {
        AppUtils.showDialogCommon(activity, getString(
            if (isReplyDelete) R.string.delete else R.string.delete_review
        ), getString(
            if (isReplyDelete) R.string.alert_msg_confirmed_delete_reply else R.string.alert_msg_confirmed_delete_review
        ), "", getString(R.string.yes), getString(R.string.no), "", false, ReviewDeleteClickListener(this, ratingId, isReplyDelete), true)
    }

    fun deleteRating(reviewId: Int?, isDeleteReply: Boolean) {
        // A null or negative id sends no request; 0 still goes through.
        if (reviewId == null || reviewId < 0) {
            return
        }

        val call = NorviRex.apiClient.deleteRating(AppUtils.getDeviceId(activity), NorviRex.getInstance().authToken, reviewId, ecosystemType)
        // The tag "deleteRating" is the one onStop cancels.
        ApiCallManager.enqueue("deleteRating", call, DeleteRatingCallback(this, isDeleteReply))
    }

    /**
     * Each argument is asserted non-null, so passing null throws before any field is written.
     */
    fun applyParamsAndLoad(entityId: Int?, ownerId: Int?, entityType: String?, ecosystemType: String?, isVisibleLoader: Boolean) {
        this.entityId = entityId!!
        this.ownerId = ownerId!!
        this.entityType = entityType!!
        this.ecosystemType = ecosystemType!!
        fetchRatingInformation(isVisibleLoader)
    }

    private fun fetchRatingInformation(isVisibleLoader: Boolean) {
        val call = NorviRex.apiClient.getRatingInformation(AppUtils.getDeviceId(activity), NorviRex.getInstance().authToken, entityId, ecosystemType)
        // A false isVisibleLoader shows a blocking progress dialog. A true one leaves the loader
        // to the callback, which receives the flag.
        if (!isVisibleLoader) {
            progressDialog = AppUtils.showProgress(activity, true)
        }
        ApiCallManager.enqueue("getRatingInformation", call, RatingInfoCallback(this, isVisibleLoader))
    }

    /**
     * show=false simply swaps viewData back in and leaves the empty-state widgets as they were.
     */
    fun showEmptyState(show: Boolean, message: String) {
        if (!show) {
            viewEmpty.setVisibility(View.GONE)
            viewData.setVisibility(View.VISIBLE)
            return
        }

        viewEmpty.setVisibility(View.VISIBLE)
        viewData.setVisibility(View.GONE)
        ivImage.setVisibility(View.VISIBLE)
        btnAction.setVisibility(View.VISIBLE)
        btnWriteReview.setVisibility(View.GONE)
        btnAction.setText(getString(R.string.write_a_review))

        ivImage.setImageResource(R.drawable.rating_blankstate)

        // The owner of the profile cannot review it, so the write action is hidden
        if (!NorviRex.getInstance().isLoggedOut && NorviRex.getInstance().currentUser.userId == ownerId) {
            btnAction.setVisibility(View.GONE)
            tvTitle.setText(getString(R.string.owner_review_title))
            tvDetail.setText(getString(R.string.owner_review_message))
        } else {
            tvTitle.setText(getString(R.string.its_empty_in_here))
            tvDetail.setText(message)
        }
    }

    fun fetchRatingDetails(page: Long?, datetime: Long?, showProgress: Boolean) {
        // Both flags are set before the request so that f issues no second request while this one
        // is pending. Pages hold 10 items. onReplySubmitted passes null page and datetime for the first
        // page, and f passes the values from lastResponse.
        canLoadMore = false
        isLoading = true

        // The trailing 10 is the page size.
        val call = NorviRex.apiClient.getRatingDetailsInformation(AppUtils.getDeviceId(activity), NorviRex.getInstance().authToken, entityId, ecosystemType, page, datetime, 10)
        ApiCallManager.enqueue("getRatingDetailsInformation", call, RatingReviewsCallback(this, showProgress))
    }

    override fun onReviewSubmitted() {
        // Re-runs the full load with the stored values, without the blocking dialog, so the
        // summary and list refresh after a new review.
        applyParamsAndLoad(this.entityId, this.ownerId, this.entityType, this.ecosystemType, true)
    }

    override fun onReplySubmitted() {
        // Null page and datetime request the first page again.
        fetchRatingDetails(null, null, true)
    }

    override fun onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested")
        // Request the next page only when idle and the last response has one
        if (!isLoading && canLoadMore) {
            lastResponse?.let {
                if (it.hasPage() && it.page.hasNextPage()) {
                    // Returning here skips the delayed loadMoreEnd below, leaving the footer to
                    // the page callback.
                    fetchRatingDetails(it.page.nextPage, it.page.datetime, false)
                    return
                }
            }
        }

        // This is reached when a load is running, loading is disabled, or there is no next page.
        // The adapter's loadMoreEnd(true) then runs 1500 ms later. A successful next-page request returns
        // before this point.
        Handler().postDelayed({
            adapter!!.loadMoreEnd(true)
        }, 1500)
    }

    override fun onStop() {
        // The tags must match those used in enqueue, or a pending call is not cancelled.
        ApiCallManager.cancelCall("getRatingDetailsInformation")
        ApiCallManager.cancelCall("getRatingInformation")
        ApiCallManager.cancelCall("deleteRating")
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the largest ratingCount among ratings, or 0 when ratings is empty; for counts 3, 7
     * and 2 it returns 7. A null ratingCount throws at the !! assertion.
     */
    fun computeMaxRating(): Float {
        var max = 0f
        for (i in ratings.indices) {
            if (ratings[i].ratingCount!! > max) {
                max = ratings[i].ratingCount!!
            }
        }
        return max
    }
}
