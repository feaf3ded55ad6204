package com.norvirex.norvirex.insights

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.insights.ui.CompareTeamCallback
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.fcl.R
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.Team
import org.json.JSONObject

/**
 * Second page of the team insights screen: the user picks another team and both teams' totals
 * (matches, tournaments) for the selected tournaments are shown side by side.
 */
class CompareTeamFragment : Fragment() {
    var team: Team? = null
    var teamId: String = "0"
    var tournamentIds: String? = null
    var compareTeam: Team? = null
    private val selectTeamRequestCode = 502

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_compare_team, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnSelectTeam).setOnClickListener { selectTeam() }
    }

    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall("get_compare_team_insights")
    }

    /** Called by the activity with its team and filters; the blank filters are not used by this page. */
    fun updateData(team: Team?, teamId: String, tournamentIds: String?, ballType: String, matchInning: String, overs: String) {
        this.team = team
        this.teamId = teamId
        this.tournamentIds = tournamentIds
        loadTeam(teamId, true)
        if (compareTeam != null)
            loadTeam(compareTeam!!.pk_teamID.toString(), false)
    }

    fun selectTeam() {
        val intent = Intent(activity, SelectPlayerActivity::class.java)
        intent.putExtra("isComapre", true)
        intent.putExtra("isSelectTeam", true)
        intent.putExtra("teamId", teamId.toInt())
        intent.putExtra("team_name", team?.name ?: "")
        intent.putExtra("isSample", requireActivity().intent.getBooleanExtra("isSample", false))
        startActivityForResult(intent, selectTeamRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == selectTeamRequestCode && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("Selected Team")) {
            compareTeam = data.getParcelableExtra("Selected Team")
            loadTeam(compareTeam!!.pk_teamID.toString(), false)
        }
    }

    fun loadTeam(id: String, first: Boolean) {
        if (!AppUtils.isNetworkAvailable(activity))
            return
        val dialog = AppUtils.showProgress(activity, true)
        ApiCallManager.enqueue("get_compare_team_insights", NorviRex.apiClient.getTeamProfileInsight(
                AppUtils.getApiHeader(activity), NorviRex.getInstance().authToken, id, tournamentIds),
                CompareTeamCallback(this, first, dialog))
    }

    /** Fills the left (first team) or right column from a team profile insight response. */
    fun showTeam(first: Boolean, json: JSONObject) {
        val root = requireView()
        root.findViewById<TextView>(if (first) R.id.tvTeamAName else R.id.tvTeamBName).text = json.optString("team_name")
        root.findViewById<TextView>(if (first) R.id.tvTeamAMatches else R.id.tvTeamBMatches).text = json.optString("total_matches")
        root.findViewById<TextView>(if (first) R.id.tvTeamATournaments else R.id.tvTeamBTournaments).text = json.optString("total_tournaments")
    }
}
