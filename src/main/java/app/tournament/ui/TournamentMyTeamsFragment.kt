/*
 * Shows the user's teams in a paged list with pull-to-refresh and load-more. onViewCreated wires
 * the swipe layout, list and buttons, then loads the first page if the network is up. loadTeams
 * enqueues a "my_team" call whose result goes to TeamSearchCallback; loadPlayers does the same
 * with a "get_team_player" call and TeamPlayersCallback. The isRequesting and isLoaded flags gate
 * new loads, and response holds the last result, from which onLoadMoreRequested takes nextPage and
 * datetime. The companion methods give code outside the class access to these fields and to the UI
 * updates.
 */
package app.tournament.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.android.util.AppUtils
import app.official.verify.TeamSelectAdapter
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.Team
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_my_match.*

/**
 * Fragment that displays the logged-in user's teams using a selection list,
 * supporting pull-to-refresh and infinite scroll pagination.
 */
class TournamentMyTeamsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    val teams = ArrayList<Team>()
    var teamAdapter: TeamSelectAdapter? = null
    internal var page = 0
    private var offset = 0
    private var selectedTeam: Team? = null
    internal var response: BaseResponse? = null
    internal var isRequesting = false
    // Read by loadTeams to decide whether to show the progress bar, and required true by
    // onLoadMoreRequested before it asks for another page.
    internal var isLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_my_match, container, false)
        // The paging state and selection are reset on every new view, so a recreated view starts
        // again from the first page with nothing selected.
        page = 0
        offset = 0
        selectedTeam = null
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.green_background_color,
            R.color.orange_dark,
            R.color.blue
        )
        // Done stays hidden until MyTeamsItemClickListener reports a selection.
        btnDone.visibility = View.GONE
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvTeams.layoutManager = layoutManager

        // Without a network, only the error text is shown and no request is made here; a later
        // pull-to-refresh can still start the first load.
        if (AppUtils.isNetworkAvailable(activity)) {
            loadTeams(null, null, false)
        } else {
            tvError.visibility = View.VISIBLE
            tvError.text = getString(R.string.alert_no_internet_found)
        }
        btnDone.setOnClickListener(SelectTeamsClickListener(this))
        btnAddOrSearch.setOnClickListener(TabSwitchClickListener(this))
        rvTeams.addOnItemTouchListener(MyTeamsItemClickListener(this))
    }

    override fun onStop() {
        super.onStop()
        // The tags must match the ones given to ApiCallManager.enqueue, or the pending calls keep
        // running after the fragment stops.
        ApiCallManager.cancelCall("my_team")
        ApiCallManager.cancelCall("get_team_player")
    }

    /** Requests the player list of [team]; the result goes to [TeamPlayersCallback]. */
    fun loadPlayers(team: Team, showActionSheet: Boolean) {
        val callGetPlayers = NorviRex.apiClient.getTeamPlayer(
            AppUtils.getUserToken(activity), NorviRex.getInstance().authToken, "" + team.pk_teamID, 100
        )
        ApiCallManager.enqueue("get_team_player", callGetPlayers, TeamPlayersCallback(this, team, showActionSheet))
    }

    /** Fetches a page of the user's teams. Pass null for the first page. */
    private fun loadTeams(nextPage: Long?, datetime: Long?, pullToRefresh: Boolean) {
        // The spinner appears only when no load has completed since the last request; a refresh
        // that starts while isLoaded is true keeps the list visible without it.
        if (!isLoaded) {
            progressBar.visibility = View.VISIBLE
        }
        isLoaded = false
        // While set, onRefresh and onLoadMoreRequested() start no further request.
        isRequesting = true
        val callMyTouranments = NorviRex.apiClient.getMyTeam(
            AppUtils.getUserToken(activity),
            NorviRex.getInstance().authToken,
            nextPage, datetime, 8
        )
        ApiCallManager.enqueue("my_team", callMyTouranments, TeamSearchCallback(this, pullToRefresh))
    }

    internal fun showEmptyState(emptyState: Boolean, msg: String) {
        // The guard keeps getString and the view access from running on a fragment that is no
        // longer attached.
        if (isAdded) {
            if (emptyState) {
                layoutTeamData.visibility = View.GONE
                layoutEmptyView.visibility = View.VISIBLE
                btnAddOrSearch.text = getString(R.string.add_team)
                tvMsgEmpty.text = getString(R.string.add_team_msg)
            } else {
                layoutTeamData.visibility = View.VISIBLE
                layoutEmptyView.visibility = View.GONE
            }
        }
    }

    fun refreshTeams() {
        // Load-more is enabled and the listener is registered again on every refresh.
        teamAdapter?.setEnableLoadMore(true)
        teamAdapter?.setOnLoadMoreListener(this, rvTeams)
        // A null response makes this expression null rather than false, so load-more is ended only
        // when a response exists and reports no paging.
        if (response?.hasPage() == false) {
            teamAdapter?.loadMoreEnd(true)
        }
        teamAdapter?.notifyDataSetChanged()
    }

    /** Pull-to-refresh handler. */
    override fun onRefresh() {
        // A pull made while a request is in flight is ignored.
        if (!isRequesting) {
            loadTeams(null, null, true)
        }
    }

    /** Called by the adapter when the user scrolls to load the next page. */
    override fun onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested")
        // A new page is requested only when no request is running, a load has finished, and the
        // last response has paging with a next page. For example, a response whose page has no
        // next page falls through to the delayed branch.
        if (!isRequesting && isLoaded && response != null && response!!.hasPage() && response!!.page.hasNextPage()) {
            loadTeams(response!!.page.nextPage, response!!.page.datetime, false)
        } else {
            // When no page can be requested now, DelayedRefreshRunnable is posted to run after
            // 1500 ms instead.
            Handler().postDelayed(DelayedRefreshRunnable(this), 1500)
        }
    }

    companion object {
        @JvmStatic
        fun getPage(fragment: TournamentMyTeamsFragment): Int = fragment.page

        @JvmStatic
        fun getResponse(fragment: TournamentMyTeamsFragment): BaseResponse? = fragment.response

        @JvmStatic
        fun setResponse(fragment: TournamentMyTeamsFragment, response: BaseResponse?) {
            fragment.response = response
        }

        @JvmStatic
        fun setLoaded(fragment: TournamentMyTeamsFragment, loaded: Boolean) {
            fragment.isLoaded = loaded
        }

        @JvmStatic
        fun setRequesting(fragment: TournamentMyTeamsFragment, requesting: Boolean) {
            fragment.isRequesting = requesting
        }

        @JvmStatic
        fun showEmptyState(fragment: TournamentMyTeamsFragment, emptyState: Boolean, msg: String) {
            fragment.showEmptyState(emptyState, msg)
        }

        @JvmStatic
        fun triggerRefreshTeams(fragment: TournamentMyTeamsFragment) {
            fragment.refreshTeams()
        }
    }
}
