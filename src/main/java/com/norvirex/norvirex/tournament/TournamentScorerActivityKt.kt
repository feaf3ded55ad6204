package com.norvirex.norvirex.tournament

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.tournament.ui.AddScorerClickListener
import app.tournament.ui.CloseActivityClickListener
import app.tournament.ui.ScorerAdapter
import app.tournament.ui.ScorerDeleteClickListener
import app.tournament.ui.ScorerRemoveConfirmListener
import app.tournament.ui.ScorersResponseCallback
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.fcl.R
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.ScorerModelKt
import org.json.JSONObject

/**
 * Scorers of a tournament: the list comes with the tournament detail; the organiser adds scorers
 * picked on the add-player screen and removes others. The API layer has no call that saves the
 * scorer list, so additions and removals stay on this screen.
 */
class TournamentScorerActivityKt : BaseActivity() {
    val addScorerRequestCode = 21
    var tournamentId = 0
    var cityId = 0
    var currentUserId = 0
    var progressDialog: Dialog? = null
    var scorerList: ArrayList<ScorerModelKt> = ArrayList()
    var scorerAdapter: ScorerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tournament_scorer)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_add_scorer)
        tournamentId = intent.getIntExtra("tournament_id", 0)
        currentUserId = intent.getIntExtra("scorerId", 0)
        cityId = intent.getIntExtra("city_id", 0)

        val rvTeams = findViewById<RecyclerView>(R.id.rvTeams)
        rvTeams.layoutManager = LinearLayoutManager(this)
        rvTeams.addOnItemTouchListener(ScorerDeleteClickListener(this))
        findViewById<View>(R.id.btnAddScorer).setOnClickListener(AddScorerClickListener(this))
        findViewById<View>(R.id.btnClose).setOnClickListener(CloseActivityClickListener(this))
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener { loadScorers() }
        progressDialog = AppUtils.showProgress(this, true)
        loadScorers()
    }

    fun loadScorers() {
        ApiCallManager.enqueue(
            "get_tournament_scorers",
            NorviRex.apiClient.getTournamentDetail(AppUtils.getDeviceId(this), NorviRex.getInstance().authToken, tournamentId),
            ScorersResponseCallback(this)
        )
    }

    /**
     * Asks before the scorer at position is taken off the list.
     */
    fun removeScorer(position: Int) {
        if (position < 0 || position >= scorerList.size) return
        val listener = ScorerRemoveConfirmListener(this, position)
        AppUtils.showAlertDialog(this, getString(R.string.app_name), scorerList[position].name,
            getString(R.string.btn_yes), getString(R.string.btn_no), listener, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == addScorerRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val player = data.getParcelableExtra<Player>("Selected Player") ?: return
            // A scorer already listed is not added twice.
            if (scorerList.any { it.userId == player.pkPlayerId }) return
            val json = JSONObject()
            json.put("user_id", player.pkPlayerId)
            json.put("name", player.name)
            json.put("profile_photo", player.photo ?: "")
            json.put("is_player_pro", player.isPlayerPro)
            scorerList.add(ScorerModelKt(json))
            showScorerList(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.finishActivity(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall("get_tournament_scorers")
    }
}

/**
 * Shows msg in place of the list when show is set, otherwise the list.
 */
fun showScorerMessage(activity: TournamentScorerActivityKt, show: Boolean, msg: String?) {
    val message = activity.findViewById<TextView>(R.id.tvScorerMessage)
    message.text = msg
    message.visibility = if (show) View.VISIBLE else View.GONE
    activity.findViewById<View>(R.id.rvTeams).visibility = if (show) View.GONE else View.VISIBLE
}

/**
 * Takes the scorer at position off the list shown.
 */
fun deleteScorer(activity: TournamentScorerActivityKt, position: Int) {
    if (position < 0 || position >= activity.scorerList.size) return
    activity.scorerList.removeAt(position)
    showScorerList(activity)
}

private fun showScorerList(activity: TournamentScorerActivityKt) {
    if (activity.scorerList.isEmpty()) {
        showScorerMessage(activity, true, activity.getString(R.string.add_scorer_msg))
        return
    }
    val adapter = activity.scorerAdapter
    if (adapter == null) {
        activity.scorerAdapter = ScorerAdapter(R.layout.raw_team_data_grid_activity, activity.scorerList, activity, true)
        activity.scorerAdapter!!.setCurrentUserId(activity.currentUserId.toString())
        activity.scorerAdapter!!.setOwnerUserId(NorviRex.getInstance().currentUser.userId.toString())
        activity.findViewById<RecyclerView>(R.id.rvTeams).adapter = activity.scorerAdapter
    } else {
        adapter.setNewData(activity.scorerList)
    }
    showScorerMessage(activity, false, "")
}
