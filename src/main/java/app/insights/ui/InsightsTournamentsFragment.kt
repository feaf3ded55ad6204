/*
 * Shows a paged, pull-to-refresh list of tournament insights from one of two endpoints: tournament
 * insight history at 12 per page, or TOURNAMENT trial data at 10 per page. Once the trial endpoint
 * is used, later pages and refreshes stay on it. Each fetch sets isRequesting, clears canLoadMore
 * and enqueues a tagged call, handing its callback the fragment and the refresh flag.
 * onLoadMoreRequested and onRefresh check these flags so requests do not overlap. onStop cancels
 * both tagged calls and resets isRequesting.
 */
package app.insights.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.android.util.AppUtils
import app.tournament.ui.TournamentListAdapter
import app.ui.handlers.AnalyticsHelper
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.TournamentModel
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import java.util.Locale

/**
 * onLoadMoreRequested() is the page-request hook: it asks for the next page using the cursors from lastResponse,
 * through whichever endpoint is active.
 */
class InsightsTournamentsFragment : Fragment(), BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read with !! by toggleFavourite, so it must be assigned from outside this class before a
     * favourite is toggled.
     */
    var tournamentAdapter: TournamentListAdapter? = null
    /**
     * Replaced with an empty list each time the view is created.
     */
    var tournaments: ArrayList<TournamentModel>? = null
    /** Whether the next page may be requested; also keeps the full-screen progress bar hidden while paging. */
    var canLoadMore = false
    /** Set once the trial-data endpoint is used; paging and refresh then stay on it. */
    private var useDateCursor = false
    /** Last paginated response, read for the next-page cursors. */
    var lastResponse: BaseResponse? = null
    private val label = ""
    /** Guards against firing a second request while one is already in-flight. */
    var isRequesting = false

    /**
     * Cancels both endpoints by the tags they were enqueued under. Without the isRequesting reset,
     * onRefresh and onLoadMoreRequested would keep refusing after the user returns to the
     * fragment.
     */
    override fun onStop() {
        ApiCallManager.cancelCall("getTournamentInsightHistory")
        ApiCallManager.cancelCall("getInsightTrialData")
        isRequesting = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the layout manager is set here; no adapter is attached to the list in this class.
        val recyclerView = requireView().findViewById<RecyclerView>(com.norvirex.norvirex.R.id.rvMatches)
        val mLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = mLayoutManager

        tournaments = ArrayList()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_player_matches, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e("My matches", "onActivityResult")
    }

    /**
     * onRefresh passes null for both cursors, and onLoadMoreRequested passes nextPage and datetime
     * from lastResponse.page.
     */
    fun fetchTrialInsights(nextPage: Long?, datetime: Long?, isRefreshed: Boolean) {
        this.useDateCursor = true
        if (!canLoadMore) {
            requireView().findViewById<ProgressBar>(com.norvirex.norvirex.R.id.progressBar).visibility = View.VISIBLE
        }
        // Cleared before the request, so a second onLoadMoreRequested() call is turned away until the callback sets
        // it again.
        canLoadMore = false
        isRequesting = true
        // Hides any earlier error message before the new attempt.
        requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.txt_error).visibility = View.GONE
        ApiCallManager.enqueue("getInsightTrialData",
            NorviRex.apiClient.getInsightTrialData(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().getAuthToken(),
                "TOURNAMENT",
                nextPage,
                datetime,
                10
            ),
            TournamentCallback(this, isRefreshed)
        )
    }

    override fun onLoadMoreRequested() {
        // Block if a request is already in-flight.
        if (isRequesting || !canLoadMore) {
            // Instead of requesting now, posts InsightsDelayedRunnable 1500 ms later; the
            // no-argument Handler binds to the looper of the calling thread.
            Handler().postDelayed(InsightsDelayedRunnable(this), 1500)
            return
        }
        val response = lastResponse
        // There is no next page when the last response has no page info or reports hasNextPage
        // false, so nothing is fetched and the same delayed runnable is posted.
        if (response == null || !response.hasPage() || !response.page.hasNextPage()) {
            Handler().postDelayed(InsightsDelayedRunnable(this), 1500)
            return
        }
        val nextPage = response.page.nextPage
        val datetime = response.page.datetime
        // Paging stays on whichever endpoint served the previous page. For example, after one
        // fetchTrialInsights call, useDateCursor is true and every later page goes to
        // getInsightTrialData with page size 10.
        if (this.useDateCursor) {
            fetchTrialInsights(nextPage, datetime, false)
        } else {
            fetchInsightHistory(nextPage, datetime, false)
        }
    }

    /**
     * Uses the same progress, flag and error handling as fetchTrialInsights but leaves
     * useDateCursor untouched; nothing shown sets it back to false.
     */
    fun fetchInsightHistory(nextPage: Long?, datetime: Long?, isRefreshed: Boolean) {
        if (!canLoadMore) {
            requireView().findViewById<ProgressBar>(com.norvirex.norvirex.R.id.progressBar).visibility = View.VISIBLE
        }
        canLoadMore = false
        isRequesting = true
        requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.txt_error).visibility = View.GONE
        ApiCallManager.enqueue("getTournamentInsightHistory",
            NorviRex.apiClient.getTournamentInsightHistory(
                AppUtils.getDeviceId(activity),
                NorviRex.getInstance().getAuthToken(),
                nextPage,
                datetime,
                12
            ),
            TournamentHistoryCallback(this, isRefreshed)
        )
    }

    override fun onRefresh() {
        // A refresh is ignored while a request is running or when logged out. Both cursors are
        // null and the callback receives isRefreshed = true.
        if (isRequesting || NorviRex.getInstance().isLoggedOut()) return
        if (useDateCursor)
            fetchTrialInsights(null, null, true)
        else
            fetchInsightHistory(null, null, true)
    }

    /**
     * Flips the favourite state of the tournament at the adapter position and sends it to the
     * server; FavouriteTournamentCallback receives the request and the position.
     */
    fun toggleFavourite(position: Int) {
        // Log the follow event only when the tournament is not followed yet
        try {
            val model = tournamentAdapter!!.getData()[position] as TournamentModel

            if (model.isFavourite == 0) {
                val params = arrayOf("item_name", model.name, "followed_tournament_id", model.tournamentId.toString())
                AnalyticsHelper.getInstance(activity)
                    .logEventWithParams("Follow_Tournaments", *params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val model = tournamentAdapter!!.getData()[position] as TournamentModel
        // A value of 1 becomes 0, and any other value becomes 1; for example, isFavourite 0 sends
        // 1 (follow), and 1 sends 0 (unfollow).
        val isFavorite: Int = if (model.isFavourite == 1) 0 else 1

        val setTournametAsFavoriteRequest = SetTournametAsFavoriteRequest(model.tournamentId, isFavorite)
        // Enqueued under the tag endorse-player, which onStop does not cancel.
        ApiCallManager.enqueue("endorse-player", NorviRex.apiClient.setTournamentAsFavorite(AppUtils.getDeviceId(activity), NorviRex.getInstance().getAuthToken(), setTournametAsFavoriteRequest), FavouriteTournamentCallback(this, setTournametAsFavoriteRequest, position))
    }

    /**
     * With state true, stretches the empty view to full height with zero margins and a white
     * background, then fills its text and image. With false, it only hides the view.
     */
    fun showEmptyState(state: Boolean, message: String?) {

        // empty message card
        if (state) {
            val mShowNoDataCardParams = requireView().findViewById<View>(com.norvirex.norvirex.R.id.viewEmpty).layoutParams as RelativeLayout.LayoutParams
            mShowNoDataCardParams.setMargins(0, 0, 0, 0)
            mShowNoDataCardParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            requireView().findViewById<View>(com.norvirex.norvirex.R.id.viewEmpty).layoutParams = mShowNoDataCardParams
            val txtDetail = requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvDetail)
            txtDetail.setPadding(AppUtils.convertDpToPixels(activity, 25), 0, AppUtils.convertDpToPixels(activity, 25), 0)
            requireView().findViewById<View>(com.norvirex.norvirex.R.id.viewEmpty).setBackgroundResource(com.norvirex.fcl.R.color.white)
            requireView().findViewById<View>(com.norvirex.norvirex.R.id.viewEmpty).visibility = View.VISIBLE

            // The caller's message goes into the detail text, and the title gets the highlighted
            // string built below.
            txtDetail.text = message

            val tvTitle = requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvTitle)

            tvTitle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_gray))
            txtDetail.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_gray))
            // Title and detail are both built from no_insights_viewed, upper-cased in the default
            // locale, and then passed to AppUtils.getHighlightedText.
            val title = getString(R.string.no_insights_viewed).uppercase(Locale.getDefault())
            val detail = getString(R.string.no_insights_viewed).uppercase(Locale.getDefault())

            val tvActionText = AppUtils.getHighlightedText(activity, title, detail)
            tvTitle.text = tvActionText

            val ivImage = requireView().findViewById<ImageView>(com.norvirex.norvirex.R.id.ivImage)

            ivImage.setImageResource(R.drawable.tournament_match_empty_card)

        } else {
            val emptyView = requireView().findViewById<View>(com.norvirex.norvirex.R.id.viewEmpty)
            emptyView.visibility = View.GONE
        }
    }

    // Forms the split-out callbacks and listeners call.
    var requesting: Boolean
        /**
         * Kotlin names the setter of isRequesting setRequesting, which is also the default setter
         * name for requesting. The explicit JVM names avoid that signature clash.
         */
        @JvmName("getRequestingFlag") get() = isRequesting
        @JvmName("setRequestingFlag") set(value) { isRequesting = value }

    fun showEmptyStateOf(state: Boolean, message: String?) = showEmptyState(state, message)

    fun toggleFavouriteAt(position: Int) = toggleFavourite(position)

    companion object {
        const val MAX_VISIBLE_ITEMS = 3
        const val MIN_PAGE_COUNT = 5
    }
}

/**
 * Compiles to a static function that takes the fragment as its first parameter and returns the
 * same adapter field.
 */
fun InsightsTournamentsFragment.getTournamentAdapter(): TournamentListAdapter? = tournamentAdapter
