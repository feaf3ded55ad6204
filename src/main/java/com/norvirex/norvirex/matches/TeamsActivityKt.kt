package com.norvirex.norvirex.matches

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.match.ui.AddTeamFragment
import app.match.ui.TeamsClickListener
import app.match.ui.TeamsRunnable
import app.match.ui.TournamentsCallback
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager

/**
 * The user's teams, opened from the side menu ("activity_title", "MainActivity"). Creating a team
 * asks first for the tournament it is for when the user scores for any (TournamentsCallback), then
 * the add team form replaces the list; back returns to the list.
 */
class TeamsActivityKt : AppCompatActivity() {
    private val tournamentRequestCode = 3
    lateinit var btnCreateTeam: Button
    var tournamentId = 0

    /**
     * 0 while the team list shows, 1 while the add team form shows.
     */
    var teamsState = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_match_team_selection)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        intent.getStringExtra("activity_title")?.let { title = it }
        btnCreateTeam = findViewById(R.id.btnCreateTeam)
        btnCreateTeam.setOnClickListener(TeamsClickListener(this))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, MyTeamsFragment()).commit()
        }
    }

    fun createNewTeam() {
        openTournaments()
    }

    /**
     * Online, the tournaments the user scores for are fetched; offline, the form opens at once
     * without a tournament.
     */
    fun openTournaments() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showAddTeam(-1)
            return
        }
        val dialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue(
            "get-tournaments-by-scorer",
            NorviRex.apiClient.getTournamentByScorer(AppUtils.getRequestHeader(this), NorviRex.getInstance().authToken),
            TournamentsCallback(this, dialog)
        )
    }

    /**
     * A tournament id of -1 (none picked) creates a team outside tournaments.
     */
    fun showAddTeam(tournamentId: Int) {
        this.tournamentId = if (tournamentId > 0) tournamentId else 0
        intent.putExtra("tournament_id", this.tournamentId)
        setTeamsState(this, 1)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, AddTeamFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == tournamentRequestCode && resultCode == Activity.RESULT_OK) {
            showAddTeam(data?.getIntExtra("tournament_id", -1) ?: -1)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (teamsState == 1) {
            Handler(Looper.getMainLooper()).post(TeamsRunnable(this))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun setTeamsResult(activity: TeamsActivityKt, tournamentId: Int) = activity.showAddTeam(tournamentId)

        @JvmStatic
        fun tournamentRequestCode(activity: TeamsActivityKt) = activity.tournamentRequestCode

        @JvmStatic
        fun setTeamsState(activity: TeamsActivityKt, state: Int) {
            activity.teamsState = state
            activity.btnCreateTeam.visibility = if (state == 0) View.VISIBLE else View.GONE
        }
    }
}
