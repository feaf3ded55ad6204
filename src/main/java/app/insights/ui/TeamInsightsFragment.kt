package app.insights.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.fcl.R
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.model.TitleValueModel

/**
 * First page of the team insights screen: the team's insight figures for the selected tournaments,
 * loaded under the tag the activity cancels when it stops.
 */
class TeamInsightsFragment : Fragment() {
    var team: Team? = null
    var teamId: String = "0"
    var tournamentIds: String? = null
    val stats = ArrayList<TitleValueModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_team_insights, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvStats).layoutManager = GridLayoutManager(activity, 2)
    }

    /** Called by the activity with the team and the checked tournaments; loads the insights again. */
    fun updateData(teamId: String, tournamentIds: String?, team: Team?) {
        this.teamId = teamId
        this.tournamentIds = tournamentIds
        this.team = team
        if (!AppUtils.isNetworkAvailable(activity)) {
            showEmptyState(true, getString(R.string.error_internet))
            return
        }
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        ApiCallManager.enqueue("get_team_profile_insights_stat", NorviRex.apiClient.getTeamProfileInsightStat(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, teamId, tournamentIds),
                TeamInsightsStatCallback(this))
    }

    fun showStats(items: List<TitleValueModel>) {
        stats.clear()
        stats.addAll(items)
        val list = requireView().findViewById<RecyclerView>(R.id.rvStats)
        list.adapter = TitleValueAdapter3(requireActivity(), R.layout.raw_player_states, stats)
        showEmptyState(stats.isEmpty(), getString(R.string.no_data))
    }

    fun showEmptyState(show: Boolean, message: String?) {
        val empty = requireView().findViewById<TextView>(R.id.tvEmpty)
        empty.visibility = if (show) View.VISIBLE else View.GONE
        empty.text = message
    }
}
