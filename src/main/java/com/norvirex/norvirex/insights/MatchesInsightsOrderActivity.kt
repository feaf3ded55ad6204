/*
 * Shows a paged list of the user's past match-insight purchases, with pull-to-refresh, load-more,
 * an empty state and a help tooltip. onCreate starts the first fetch through loadHistory, which
 * enqueues one request under the tag "get_match_insights_history" and passes the response to
 * MatchInsightsHistoryCallback, while onLoadMoreRequested and onRefresh call loadHistory again.
 * The fields hasMore, isLoading and baseResponse hold the paging state that these entry points
 * check before fetching. onStop cancels the request by that same tag, and the tooltip callbacks
 * switch the help icon between gray and green.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.content.ContextCompat
import com.crashlytics.android.Crashlytics
import app.ui.common.tooltip.TooltipManager
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import app.ui.handlers.MatchCardAdapter
import com.norvirex.norvirex.MatchesActivity
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.MultipleMatchItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.fragment_player_matches.*
import app.insights.ui.MatchInsightsHistoryCallback
import app.insights.ui.MatchesInsightsResumeRunnable
import app.insights.ui.OrderSortRunnable

class MatchesInsightsOrderActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, TooltipManager.ChangeListener {

    override fun onTooltipClose(filter: TooltipManager.FilterOption?, fromUser: Boolean, containsTouch: Boolean) {
    }

    companion object {
        const val INSIGHT_LIMIT = 3
        const val HISTORY_LIMIT = 5
    }

    var adapter: MatchCardAdapter? = null
    var matches: ArrayList<MultipleMatchItem>? = null
    /**
     * Set to false by loadHistory before each request, so it only stays true between pages that
     * are known to exist.
     */
    var hasMore = false
    var isLoading = false
    /**
     * Last page response, read by onLoadMoreRequested for the next page number and datetime
     * cursor.
     */
    var baseResponse: BaseResponse? = null
    var typeface: Typeface? = null
    /**
     * The icon that anchors the tooltip now open, kept so the hide callback can reset its image.
     */
    var helpView: SquaredImageView? = null

    override fun onTooltipFailed(filter: TooltipManager.FilterOption?) {
    }

    override fun onLoadMoreRequested() {
        // Another page is fetched only when no request is running, more data is flagged, and the
        // last response has a page with a next page. In that case the next page number and
        // datetime from that page are passed on as the cursor.
        if (!isLoading && hasMore && baseResponse != null && baseResponse!!.hasPage() && baseResponse!!.page.hasNextPage()) {
            loadHistory(baseResponse!!.page.nextPage, baseResponse!!.page.datetime, false)
        } else
            Handler().postDelayed(OrderSortRunnable(this), 1500L)
    }

    override fun onTooltipHidden(filter: TooltipManager.FilterOption?) {
        helpView?.setImageResource(R.drawable.help_gray_18)
        // Cleared so a later hide does not recolor an icon that may no longer be the tooltip
        // anchor.
        helpView = null
    }

    override fun onTooltipShown(filter: TooltipManager.FilterOption?) {
        helpView?.setImageResource(R.drawable.ic_help_green_18)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e("My matches", "onActivityResult")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_player_matches)
        Fabric.with(this, Crashlytics())

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_activity_past_orders)
        rvMatches.layoutManager = LinearLayoutManager(this)
        // The list starts empty before the first fetch, which passes null cursors so that the
        // server begins from the first page.
        matches = arrayListOf()
        loadHistory(null, null, false)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == android.R.id.home) {
            // Closing through the Up arrow reports RESULT_OK, the same as the other exits, before
            // the call falls through to super.
            setResult(Activity.RESULT_OK)
            AppUtils.finishActivity(this)
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        // The check reads a static flag on MatchesActivity, so this reaction depends on state set
        // outside this screen, and the runnable is delayed by 300 ms after resume.
        if (MatchesActivity.isFilterClicked) {
            Handler().postDelayed(MatchesInsightsResumeRunnable(this), 300L)
        }
    }

    override fun onStop() {
        // This tag must match the one in loadHistory, or the request would still run after the
        // screen stops.
        ApiCallManager.cancelCall("get_match_insights_history")
        super.onStop()
    }

    override fun onRefresh() {
        // A refresh is ignored while a load is running or the user is logged out. Otherwise it
        // reloads from the first page, using null cursors and pullToRefresh set to true.
        if (!isLoading) {
            if (!NorviRex.getInstance()
                            .isLoggedOut()) {
                loadHistory(null, null, true)
            }
        }
    }

    fun loadHistory(nextPage: Long?, lastCreated: Long?, pullToRefresh: Boolean) {
        // The spinner appears only when hasMore is false, as on the first load or on a refresh. A
        // load-more call always arrives with hasMore set to true, so it never shows the full
        // progress bar.
        if (!hasMore)
            progressBar.visibility = View.VISIBLE
        // hasMore and isLoading are set before the request, so onLoadMoreRequested() and onRefresh() cannot queue a second
        // request while this one runs.
        hasMore = false
        isLoading = true
        txt_error.visibility = View.GONE
        // Sends the device id, the auth token and the paging cursor, where both are null for the
        // first page, along with a fixed count of 12.
        var apiCall = NorviRex.apiClient.getMatchInsightBuyHistory(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), nextPage, lastCreated, 12)

        ApiCallManager.enqueue("get_match_insights_history",
                apiCall,
                MatchInsightsHistoryCallback(this, pullToRefresh)
        )
    }

    fun showTooltip(view: View, msg: String, showDuration: Long) {
        // Only a SquaredImageView anchor is kept as helpView. With any other view, the previous
        // helpView stays in place.
        if (view is SquaredImageView)
            helpView = (view as SquaredImageView)

        // The tooltip id is 101, and the tooltip sits below the anchor. It closes on a touch
        // anywhere or after showDuration, and this activity receives its shown and hidden
        // callbacks.
        val builder = TooltipManager.TooltipBuilder(101)
                .withStyleId(R.style.ToolTipLayout)
                .anchor(view, TooltipManager.TooltipPosition.BOTTOM)
                .closePolicy(TooltipManager.TooltipOption.TOUCH_ANYWHERE, showDuration)
                .withArrow(true)
                .text(msg)
                .withOverlay(false)
                .withCallback(this)
                .fitToScreen(true)

        //Add tooltip to manager by builder.
        builder.typeface(typeface).build()
        TooltipManager.make(this, builder).show()
    }

    /**
     * Method to show empty message
     * @param isEmpty: boolean show/hide
     * @param msg: String empty message
     * */
    fun showEmptyState(isEmpty: Boolean, msg: String) {
        if (isEmpty) {
            // The empty view is stretched to fill its RelativeLayout parent with no margins, and
            // the detail text gets 25 dp of padding on each side.
            val layoutParams = viewEmpty.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            viewEmpty.layoutParams = layoutParams
            tvDetail.setPadding(AppUtils.dpToPx(this, 25), 0, AppUtils.dpToPx(this, 25), 0)
            viewEmpty.setBackgroundResource(R.color.white)
            viewEmpty.visibility = (View.VISIBLE)
            tvDetail.text = (msg)

            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
            tvDetail.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
            // The same upper-cased no_insights_viewed string is passed to getSpanText as both
            // arguments.
            tvTitle.text = (AppUtils.getSpanText(this,
                    getString(R.string.no_insights_viewed)
                            .toUpperCase(), getString(R.string.no_insights_viewed)
                    .toUpperCase()))
            ivImage.setImageResource(R.drawable.team_insights_blank_state)
        } else {
            viewEmpty.visibility = android.view.View.GONE
        }
    }
}
