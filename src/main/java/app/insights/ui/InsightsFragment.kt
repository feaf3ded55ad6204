/*
 * Shows a paged grid of player or team insights, fetched through one of four API calls. Two flags
 * choose the call: hasType picks the trial endpoint or the history endpoint, and playerMode picks
 * the player callback or the team callback. Loading starts from startLoadingByType or loadForType.
 * After that, onRefresh repeats the same choice for the first page, and onLoadMoreRequested
 * repeats it using the paging data in baseResponse. The requestInFlight and loading flags, which
 * the callbacks can reach through the fragment they take, keep calls from overlapping. onStop
 * cancels calls tagged "getInsightHistory".
 */
package app.insights.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.android.util.AppUtils
import app.match.ui.TeamListSelectionAdapter
import com.norvirex.android.view.WrapContentStaggeredGridLayoutManager
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.Team
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_player_matches.*
import java.util.ArrayList

class InsightsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Results pass the check in onActivityResult only when their request code equals this value.
     */
    private val requestCode = 7
    var insights: TeamListSelectionAdapter? = null
    var adapter: PlayerAdapter? = null
    /**
     * Sent as the type parameter of every API call. It stays empty until startLoadingByType or
     * loadForType sets it.
     */
    private var insightType: String = ""
    /**
     * onLoadMoreRequested reads this for nextPage and datetime. While it is null, no next page is
     * fetched.
     */
    var baseResponse: BaseResponse? = null
    /**
     * Every load method sets this to false. onLoadMoreRequested fetches a next page only while it
     * is true, and a load shows progressBar only while it is false.
     */
    var loading: Boolean = false
    /**
     * When true, the trial endpoints are used. Only startLoadingByType sets it, and nothing here
     * resets it to false.
     */
    private var hasType = false
    /**
     * When true, the player callbacks and player blank-state image are used; when false, the team
     * ones are used.
     */
    var playerMode = true
    val players: ArrayList<Player> = ArrayList()
    val teams: ArrayList<Team> = ArrayList()
    /**
     * Every load method sets this to true. While it is true, onRefresh and onLoadMoreRequested
     * start no new call.
     */
    var requestInFlight: Boolean = false
    var emptyShown = false


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            if (data != null) {
                // The result of this lookup is not used
                data.hasExtra("attempted")
            }
        }
    }

    /**
     * Inflates the layout whose views the synthetic import exposes as rvMatches, progressBar,
     * viewEmpty, tvTitle, tvDetail and ivImage. Those accessors work only once this view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_player_matches, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Cancels only calls tagged "getInsightHistory", which come from loadTrialHistory and
        // loadHistory. Calls tagged "getAllLanvoDexData" are not cancelled here.
        ApiCallManager.cancelCall("getInsightHistory")
        // A cancelled call reaches no callback: the players' list is no longer on its way.
        if (playerMode) requestInFlight = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity!! throws if the fragment is not attached.
        rvMatches.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.background_color_old))
        // Three spans, laid out vertically.
        rvMatches.layoutManager = WrapContentStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        // Taps on grid items go to InsightsItemClickListener, which receives this fragment.
        rvMatches.addOnItemTouchListener(InsightsItemClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
        if (!requestInFlight) {
            // Uses the same branching as onLoadMoreRequested(). hasType selects the trial endpoints and playerMode
            // selects the player or team variant. Null page and datetime ask for the first page.
            if (hasType) {
                if (playerMode)
                    loadTrialHistory(null, null)
                else
                    loadTrialData(null, null)
            } else {
                if (playerMode)
                    loadHistory(null, null)
                else
                    loadPollHistory(null, null)
            }
        }
    }


        // Loads the next page if the last response has one, else only refreshes the list after a delay
        override fun onLoadMoreRequested() {
            Logger.d("onLoadMoreRequested")
            // For example, say loading is true, no call is pending, and the last page has nextPage
            // 2 and datetime t. In player history mode this calls loadHistory(2, t). If any
            // condition fails, the code falls through to the delayed refresh.
            if (!requestInFlight && loading && baseResponse != null && baseResponse!!.hasPage() && baseResponse!!.page.hasNextPage()) {
                if (hasType) {
                    if (playerMode) loadTrialHistory(baseResponse!!.page.nextPage, baseResponse!!.page.datetime)
                    else loadTrialData(baseResponse!!.page.nextPage, baseResponse!!.page.datetime)
                } else {
                    if (playerMode) loadHistory(baseResponse!!.page.nextPage, baseResponse!!.page.datetime)
                    else loadPollHistory(baseResponse!!.page.nextPage, baseResponse!!.page.datetime)
                }
            } else {
                // Handler() binds to the calling thread's Looper and runs the runnable after 1500
                // ms.
                Handler().postDelayed(InsightsListRefreshRunnable(this), 1500)
            }

        }

        private fun loadTrialData(nextPage: Long?, dateTime: Long?) {

            // progressBar!! throws once the view is gone. The same check guards the other three
            // loaders.
            if (!loading)
                progressBar!!.visibility = View.VISIBLE

            // Cleared before the call is enqueued, so another load-more cannot proceed until
            // loading is true again.
            loading = false
            requestInFlight = true

            // This call is tagged "getAllLanvoDexData", so onStop does not cancel it.
            ApiCallManager.enqueue("getAllLanvoDexData", NorviRex.apiClient.getInsightTrialData(
                    AppUtils.getDeviceId(activity), NorviRex.getInstance().authToken, insightType,
                    nextPage, dateTime, 12)
                    , TrialDataTeamListCallback(this))
        }

        private fun loadTrialHistory(nextPage: Long?, dateTime: Long?) {

            if (!loading)
                progressBar!!.visibility = View.VISIBLE

            loading = false
            requestInFlight = true
            // Uses the same trial endpoint as loadTrialData, but with PlayerHistoryCallback and a
            // tag that onStop cancels.
            ApiCallManager.enqueue("getInsightHistory", NorviRex.apiClient.getInsightTrialData(
                    AppUtils.getDeviceId(activity), NorviRex.getInstance().authToken, insightType,
                    nextPage, dateTime, 12)
                    , PlayerHistoryCallback(this))
        }

        /**
         * Unlike the trial loaders, this one is public. It calls the same history endpoint as
         * loadHistory, but with the team callback and a tag that onStop leaves running.
         */
        fun loadPollHistory(nextPage: Long?, dateTime: Long?) {

            if (!loading)
                progressBar!!.visibility = View.VISIBLE

            loading = false
            requestInFlight = true

            ApiCallManager.enqueue("getAllLanvoDexData", NorviRex.apiClient.getInsightHistory(
                    AppUtils.getDeviceId(activity), NorviRex.getInstance().authToken, insightType,
                    nextPage, dateTime, 12)
                    , PollHistoryTeamListCallback(this))
        }

        private fun loadHistory(nextPage: Long?, dateTime: Long?) {

            if (!loading)
                progressBar!!.visibility = View.VISIBLE

            loading = false
            requestInFlight = true
            // All four loaders request pages of 12 items.
            ApiCallManager.enqueue("getInsightHistory", NorviRex.apiClient.getInsightHistory(
                    AppUtils.getDeviceId(activity), NorviRex.getInstance().authToken, insightType,
                    nextPage, dateTime, 12)
                    , PlayerInsightsCallback(this))
        }

        /**
         * Sets hasType for good. For example, after startLoadingByType(t, false), a swipe calls
         * loadTrialData(null, null).
         */
        fun startLoadingByType(type: String, player: Boolean) {
            hasType = true
            insightType = type
            playerMode = player
            // Without a network nothing loads, but the type and mode stay set for the next
            // onRefresh. This method does not check requestInFlight.
            if (AppUtils.isNetworkAvailable(activity)) {
                if (player) {
                    loadTrialHistory(null,null)
                } else {
                    loadTrialData(null,null)

                }
            }
        }

        /**
         * Leaves hasType unchanged. After startLoadingByType has run once, onRefresh and onLoadMoreRequested() still
         * use the trial endpoints.
         */
        fun loadForType(type: String, player: Boolean) {
            insightType = type
            playerMode = player
            if (AppUtils.isNetworkAvailable(activity)) {
                if (player) {
                    loadHistory(null,null)
                } else {
                    loadPollHistory(null, null)

                }
            }
        }

        /**
         * When b is true, viewEmpty fills its parent as a white panel showing string, with an
         * image chosen by playerMode. When b is false, it is only hidden and keeps the changed
         * layout params.
         */
        fun showEmptyState(b: Boolean, string: String?) {
            if (b) {
                // The cast throws unless viewEmpty sits inside a RelativeLayout.
                val layoutParams = viewEmpty.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                viewEmpty.layoutParams = layoutParams

                tvDetail.setPadding(AppUtils.dpToPx(activity, 25), 0, AppUtils.dpToPx(activity, 25), 0)
                viewEmpty.setBackgroundResource(com.norvirex.fcl.R.color.white)
                viewEmpty.visibility = View.VISIBLE
                tvDetail.text = string
                tvTitle.setTextColor(ContextCompat.getColor(activity!!, R.color.dark_gray))
                tvDetail.setTextColor(ContextCompat.getColor(activity!!, R.color.dark_gray))
                // The same uppercased string is passed as both the text and the highlight.
                tvTitle.text = AppUtils.getHighlightedText(activity, getString(R.string.no_insights_viewed).toUpperCase(), getString(R.string.no_insights_viewed).toUpperCase())
                if (playerMode)
                    ivImage.setImageResource(R.drawable.players_insights_blank_state)
                else
                    ivImage.setImageResource(R.drawable.team_insights_blank_state)
            } else {
                viewEmpty.visibility = View.GONE
            }
        }
    }
