/*
 * Shows a paged list of match-insight history cards and opens a scoreboard or upcoming-match
 * screen when a card is chosen. Both page requests go through ApiCallManager under one shared tag,
 * so onStop can cancel whichever is running; MatchHistoryCallback or
 * MatchInsightsHistoryPageCallback then receives the result. Swipe-to-refresh asks for the first
 * page, while load-more reuses the nextPage and datetime cursor held in response. The flags
 * loading, requestPending and isRefreshing are shared by these paths: requestPending blocks
 * overlapping requests, and isRefreshing chooses between the trial and history endpoints.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.MatchesActivity
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.MultipleMatchItem
import com.norvirex.norvirex.model.NewsFeed
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.android.util.AppUtils
import app.logging.Logger
import app.ui.handlers.MatchCardAdapter
import app.match.ui.MatchItemListener
import java.util.ArrayList

/**
 * Acts as the adapter's load-more listener, the swipe-refresh listener and the match card
 * selection listener.
 */
class MatchInsightsHistoryFragment : Fragment(), BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, MatchItemListener {

    /**
     * Must be set before openScoreboard runs, since that method dereferences it with !!; position
     * there indexes into its data list.
     */
    var adapter: MatchCardAdapter? = null
    /**
     * Replaced by a fresh empty list each time the view is created.
     */
    var matches: ArrayList<MultipleMatchItem>? = null
    /**
     * Read at the start of each load: when false the progress bar is shown. Both load methods then
     * leave it false, and onLoadMoreRequested pages only while it is true.
     */
    var loading = false
    /**
     * Selects the endpoint for refresh and load-more: true routes to loadTrialInsights, false to
     * loadInsightHistory. loadTrialInsights sets it to true on every call, whatever its own
     * isRefreshing argument.
     */
    var isRefreshing = false
    /**
     * Last page response; onLoadMoreRequested takes the next page number and datetime cursor from
     * its page, and pages only when it is non-null and reports a next page.
     */
    var response: BaseResponse? = null
    /**
     * Set when a request is enqueued and cleared in onStop; while true, onRefresh and
     * onLoadMoreRequested start no new request.
     */
    var requestPending = false

    val emptyTitle: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug("My matches", "onActivityResult")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_player_matches, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (MatchesActivity.refreshRequired) {
            // The 300 ms delay runs ResumeCallRunnable after the resume pass; Handler() binds to
            // the calling thread's looper, which is the main thread in onResume.
            Handler().postDelayed(ResumeCallRunnable(this), 300)
        }
    }

    override fun onStop() {
        // Both load methods enqueue under this same tag, so this cancels either kind of request;
        // requestPending is then cleared so a later refresh is not blocked by a call that will not
        // complete.
        ApiCallManager.cancelCall("get_match_insights_history")
        requestPending = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The RecyclerView lays out no items without a layout manager; LinearLayoutManager gives a
        // vertical list.
        view.findViewById<RecyclerView>(R.id.rvMatches).layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        matches = ArrayList<MultipleMatchItem>()
    }


    /**
     * Opens ScoreBoardActivity for the adapter entry at position, keeping team A and team B in
     * their stored order. Positions outside 0 until data.size are ignored; the entry must be a
     * MultipleMatchItem because each read casts it.
     */
    fun openScoreboard(position: Int) {
        if (position < adapter!!.data.size) {
            if (adapter!!.data.size > 0 && position >= 0) {
                val intent = Intent(activity, ScoreBoardActivity::class.java)
                // Type 1 opens the scoreboard as live with heroes hidden; any other type, for
                // example 3, opens it as finished with heroes shown.
                if ((adapter!!.data[position] as MultipleMatchItem).type == 1) {
                    intent.putExtra("isLiveMatch", true)
                    intent.putExtra("showHeroes", false)
                } else {
                    intent.putExtra("isLiveMatch", false)
                    intent.putExtra("showHeroes", true)
                }
                intent.putExtra("fromMatch", true)
                intent.putExtra("team1", (adapter!!.data[position] as MultipleMatchItem).teamA)
                intent.putExtra("team2", (adapter!!.data[position] as MultipleMatchItem).teamB)
                intent.putExtra("teamId_A", (adapter!!.data[position] as MultipleMatchItem).teamAId)
                intent.putExtra("teamId_B", (adapter!!.data[position] as MultipleMatchItem).teamBId)
                intent.putExtra("team_A_logo", (adapter!!.data[position] as MultipleMatchItem).teamALogo)
                intent.putExtra("team_B_logo", (adapter!!.data[position] as MultipleMatchItem).teamBLogo)
                intent.putExtra("groundName", (adapter!!.data[position] as MultipleMatchItem).groundName)
                intent.putExtra("match_id", (adapter!!.data[position] as MultipleMatchItem).matchId)
                intent.putExtra("is_match_player", false)

                startActivity(intent)
            }
        }
    }

    /**
     * Requests one page from getInsightTrialData with type MATCH and page size 10. Null nextPage
     * and datetime fetch the first page; the isRefreshing argument only goes to
     * MatchHistoryCallback, while the field is forced true so later refresh and load-more calls
     * stay on this endpoint.
     */
    fun loadTrialInsights(nextPage: Long?, datetime: Long?, isRefreshing: Boolean) {
        this.isRefreshing = true
        // The spinner is shown only if loading was false on entry; loading is then reset to false
        // either way.
        if (!loading) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }
        loading = false
        requestPending = true
        // Hides any earlier error text before the new request is sent.
        requireView().findViewById<TextView>(R.id.txt_error).visibility = View.GONE
        ApiCallManager.enqueue("get_match_insights_history",
                NorviRex.apiClient.getInsightTrialData(AppUtils.getAccessToken(activity), NorviRex.getInstance().getAuthToken(), "MATCH", nextPage, datetime, 10),
                MatchHistoryCallback(this, isRefreshing))
    }

    /**
     * Same flow as loadTrialInsights, but against getMatchInsightHistory with page size 12 and
     * MatchInsightsHistoryPageCallback, and it leaves the isRefreshing field unchanged.
     */
    fun loadInsightHistory(nextPage: Long?, datetime: Long?, isRefreshing: Boolean) {
        if (!loading) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }
        loading = false
        requestPending = true
        requireView().findViewById<TextView>(R.id.txt_error).visibility = View.GONE
        ApiCallManager.enqueue("get_match_insights_history",
                NorviRex.apiClient.getMatchInsightHistory(AppUtils.getAccessToken(activity), NorviRex.getInstance().getAuthToken(), nextPage, datetime, 12),
                MatchInsightsHistoryPageCallback(this, isRefreshing))
    }


    override fun onLoadMoreRequested() {
        // Pages only when all hold: no request in flight, loading true, a stored response, and a
        // next page in it. For example, after a response whose page reports nextPage 2 with
        // datetime T, this requests page 2 at T on the endpoint chosen by isRefreshing, passing
        // false to the callback.
        if (!requestPending && loading && response != null && response!!.hasPage() && response!!.page.hasNextPage()) {
            if (isRefreshing) {
                loadTrialInsights(response!!.page.nextPage, response!!.page.datetime, isRefreshing = false)
            } else {
                loadInsightHistory(response!!.page.nextPage, response!!.page.datetime, isRefreshing = false)
            }
        } else {
            // When paging is not possible, MatchInsightsHistoryRefreshRunnable runs after 1500 ms instead.
            Handler().postDelayed(MatchInsightsHistoryRefreshRunnable(this), 1500)
        }
    }


    override fun onRefresh() {
        // Null cursor values request the first page, with true passed to the callback. Nothing
        // starts if a request is pending or the user is logged out.
        if (!requestPending && !NorviRex.getInstance().isLoggedOut()) {
            if (isRefreshing) {
                loadTrialInsights(nextPage = null, datetime = null, isRefreshing = true)
            } else {
                loadInsightHistory(nextPage = null, datetime = null, isRefreshing = true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val MAX_PAGE_SIZE = 3
        const val REFRESH_PAGE_SIZE = 5
    }


    /**
     * Chooses a screen from the match state. Matches neither abandoned nor won by walkover open
     * the upcoming-info screen for type 2 and the scoreboard otherwise; abandoned or walkover
     * matches open the scoreboard only if either team has at least one innings. Both string checks
     * ignore case.
     */
    fun openMatchDetail(matchesItem: MultipleMatchItem) {
        if (!(matchesItem.matchResult.equals(getString(R.string.abandoned), true)) && !(matchesItem.winby.equals(getString(R.string.walkover), true))) {
            if (matchesItem.type == 2) {

                // The upcoming-info screen reads matchId, team_A and team_B, while scoreboard
                // intents use match_id, teamId_A and teamId_B; keep each key set matching its
                // screen.
                val intent = Intent(activity, UpcomingMatchInfoActivityKt::class.java)
                intent.putExtra("matchId", matchesItem.matchId)
                intent.putExtra("team1", matchesItem.teamA)
                intent.putExtra("team2", matchesItem.teamB)
                intent.putExtra("team_A", matchesItem.teamAId)
                intent.putExtra("team_B", matchesItem.teamBId)
                intent.putExtra("tournament_id", matchesItem.tournamentId)
                startActivity(intent)
            } else {
                val intent = Intent(activity, ScoreBoardActivity::class.java)
                if (matchesItem.type == 1) {
                    intent.putExtra("isLiveMatch", true)
                    intent.putExtra("showHeroes", false)
                } else {
                    intent.putExtra("isLiveMatch", false)
                    intent.putExtra("showHeroes", true)
                }
                intent.putExtra("fromMatch", true)
//Bat first Team
                if (matchesItem.batFirstTeamId == matchesItem.teamAId) {
                    intent.putExtra("team1", matchesItem.teamA)
                    intent.putExtra("team2", matchesItem.teamB)
                    intent.putExtra("teamId_A", matchesItem.teamAId)
                    intent.putExtra("teamId_B", matchesItem.teamBId)
                    intent.putExtra("team_A_logo", matchesItem.teamALogo)
                    intent.putExtra("team_B_logo", matchesItem.teamBLogo)
                } else {
                    intent.putExtra("team1", matchesItem.teamB)
                    intent.putExtra("team2", matchesItem.teamA)
                    intent.putExtra("teamId_A", matchesItem.teamBId)
                    intent.putExtra("teamId_B", matchesItem.teamAId)
                    intent.putExtra("team_A_logo", matchesItem.teamBLogo)
                    intent.putExtra("team_B_logo", matchesItem.teamALogo)
                }
                intent.putExtra("groundName", matchesItem.groundName)
                intent.putExtra("match_id", matchesItem.matchId)

                startActivity(intent)
            }
        } else {
            // Null innings lists count as zero, so a match with no innings on either side falls
            // through to the upcoming-info screen.
            if ((matchesItem.teamAInnings?.size
                            ?: 0) > 0 || (matchesItem.teamBInnings?.size ?: 0) > 0) {
                val intent = Intent(activity, ScoreBoardActivity::class.java)
                // In this branch the scoreboard opens as finished with heroes shown whatever the
                // match type.
                intent.putExtra("isLiveMatch", false)
                intent.putExtra("showHeroes", true)
                intent.putExtra("fromMatch", true)
//Bat first Team

                if (matchesItem.batFirstTeamId == matchesItem.teamAId) {
                    intent.putExtra("team1", matchesItem.teamA)
                    intent.putExtra("team2", matchesItem.teamB)
                    intent.putExtra("teamId_A", matchesItem.teamAId)
                    intent.putExtra("teamId_B", matchesItem.teamBId)
                    intent.putExtra("team_A_logo", matchesItem.teamALogo)
                    intent.putExtra("team_B_logo", matchesItem.teamBLogo)
                } else {
                    intent.putExtra("team1", matchesItem.teamB)
                    intent.putExtra("team2", matchesItem.teamA)
                    intent.putExtra("teamId_A", matchesItem.teamBId)
                    intent.putExtra("teamId_B", matchesItem.teamAId)
                    intent.putExtra("team_A_logo", matchesItem.teamBLogo)
                    intent.putExtra("team_B_logo", matchesItem.teamALogo)
                }
                intent.putExtra("groundName", matchesItem.groundName)
                intent.putExtra("match_id", matchesItem.matchId)

                startActivity(intent)
            } else {
                val intent = Intent(activity, UpcomingMatchInfoActivityKt::class.java)
                intent.putExtra("matchId", matchesItem.matchId)
                intent.putExtra("team1", matchesItem.teamA)
                intent.putExtra("team2", matchesItem.teamB)
                intent.putExtra("team_A", matchesItem.teamAId)
                intent.putExtra("team_B", matchesItem.teamBId)
                intent.putExtra("tournament_id", matchesItem.tournamentId)
                startActivity(intent)
            }
        }

        // Runs after each branch of openMatchDetail, once the chosen screen has been started.
        AppUtils.setTransitionEnabled(activity, true)
    }

    /**
     * Shows the blank state with the given message as detail text, or hides it. Showing also
     * resets the empty view to full height with no margins, a white background, dark gray text and
     * 25 dp side padding on the detail; hiding only changes visibility, so these layout changes
     * remain. Needs an attached activity because of activity!!.
     */
    fun showEmptyView(show: Boolean, message: String) {
        if (show) {
            val layoutParams = requireView().findViewById<View>(R.id.viewEmpty).layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            requireView().findViewById<View>(R.id.viewEmpty).layoutParams = layoutParams
            requireView().findViewById<TextView>(R.id.tvDetail).setPadding(AppUtils.dpToPx(activity, 25), 0, AppUtils.dpToPx(activity, 25), 0)
            requireView().findViewById<View>(R.id.viewEmpty).setBackgroundResource(R.color.white)
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvDetail).text = message
            requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(activity!!, R.color.dark_gray))
            requireView().findViewById<TextView>(R.id.tvDetail).setTextColor(ContextCompat.getColor(activity!!, R.color.dark_gray))
            // The same uppercase string is passed as both arguments to getStyledText.
            requireView().findViewById<TextView>(R.id.tvTitle).text = AppUtils.getStyledText(activity, getString(R.string.no_insights_viewed).toUpperCase(), getString(R.string.no_insights_viewed).toUpperCase())
            requireView().findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.team_insights_blank_state)
        } else {
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
        }
    }

    /**
     * Runs only with an attached activity. matchFeed is checked first, so matchItem is used only
     * when matchFeed is null. Types 1 and 3 go through openScoreboard, which reads the adapter
     * entry at position rather than the passed object; type 2 opens the upcoming-info screen;
     * other types do nothing.
     */
    override fun onMatchItemSelected(position: Int, matchFeed: NewsFeed.Match?, matchItem: MultipleMatchItem?) {
        if (activity != null)
            if (matchFeed != null) {
                if (matchFeed.type == 1 || matchFeed.type == 3) {
                    openScoreboard(position)
                } else if (matchFeed.type == 2) {
                    val intent = Intent(activity, UpcomingMatchInfoActivityKt::class.java)
                    intent.putExtra("matchId", matchFeed.matchId)
                    intent.putExtra("team1", matchFeed.teamA)
                    intent.putExtra("team2", matchFeed.teamB)
                    intent.putExtra("team_A", matchFeed.teamAId)
                    intent.putExtra("team_B", matchFeed.teamBId)
                    intent.putExtra("tournament_id", matchFeed.tournamentId)
                    startActivity(intent)
                    // The transition is enabled only in the type 2 branches; the openScoreboard
                    // path does not enable it.
                    AppUtils.setTransitionEnabled(activity, true)
                }
            } else if (matchItem != null) {
                if (matchItem.type == 1 || matchItem.type == 3) {
                    openScoreboard(position)
                } else if (matchItem.type == 2) {
                    val intent = Intent(activity, UpcomingMatchInfoActivityKt::class.java)
                    intent.putExtra("matchId", matchItem.matchId)
                    intent.putExtra("team1", matchItem.teamA)
                    intent.putExtra("team2", matchItem.teamB)
                    intent.putExtra("team_A", matchItem.teamAId)
                    intent.putExtra("team_B", matchItem.teamBId)
                    intent.putExtra("tournament_id", matchItem.tournamentId)
                    startActivity(intent)
                    AppUtils.setTransitionEnabled(activity, true)
                }
            }
    }
}
