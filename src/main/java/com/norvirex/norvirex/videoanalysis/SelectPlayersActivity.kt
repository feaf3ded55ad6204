/*
 * Shows a team's players in a paged list fetched from the API ten at a time, for a team passed in
 * through the launching intent. onCreate sets the connectivity and empty views, then
 * setupRecyclerView reads the team and requests the first page, and setupListeners hands the Done
 * button and list taps to helper classes. loadPlayers marks a request as running and passes the
 * reply to PlayerListCallback. onLoadMoreRequested reads isLoading, canLoadMore and lastResponse
 * to decide whether another page may be fetched.
 */
package com.norvirex.norvirex.videoanalysis

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.Team
import app.match.ui.PlayerGridAdapter
import app.videoanalysis.PlayerDoneClickListener
import app.videoanalysis.PlayerItemClickListener
import app.videoanalysis.PlayerListCallback
import app.videoanalysis.PlayerLoadMoreTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.android.util.AppUtils
import app.logging.Logger
import kotlinx.android.synthetic.main.activity_select_players.*

class SelectPlayersActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {
    var adapter: PlayerGridAdapter? = null
    var isLoading = false
    var canLoadMore = false
    // onLoadMoreRequested takes the next request's page.nextPage and page.datetime from this;
    // while it is null, no further page is requested.
    var lastResponse: BaseResponse? = null
    var selectedTeam: Team? = null
    private val requestCode = 3
    var players: ArrayList<Player> = arrayListOf()

    override fun onLoadMoreRequested() {
        Logger.log("onLoadMoreRequested")
        // Fetches only if no request is running, paging is allowed and the last response has a
        // next page. The comparison with true turns a null lastResponse into false. Otherwise
        // PlayerLoadMoreTask runs after 1.5 seconds.
        if (!isLoading && canLoadMore && lastResponse?.let {
                return@let it.hasPage() && it.page.hasNextPage()
            } == true) {
            loadPlayers(lastResponse!!.page.nextPage, lastResponse!!.page.datetime, false)
        } else {
            Handler().postDelayed(PlayerLoadMoreTask(this), 1500)
        }
    }

    fun setupListeners() {
        btnDone.setOnClickListener(PlayerDoneClickListener(this))
        rvList.addOnItemTouchListener(PlayerItemClickListener(this))
    }

    fun setupRecyclerView() {
        rvList.layoutManager = LinearLayoutManager(this)
        intent?.let { it ->
            selectedTeam = it.extras!!["Selected Team"] as Team?
            loadPlayers(null, null, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_players)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_select_players)
        // Connectivity only changes which views show; setupRecyclerView still requests the first
        // page either way.
        if (AppUtils.isNetworkAvailable(this)) {
            layoutNoInternet.visibility = View.INVISIBLE
            viewEmpty.visibility = View.VISIBLE
        } else {
            layoutNoInternet.visibility = View.VISIBLE
            btnDone.visibility = View.VISIBLE
        }
        setupRecyclerView()
        setupListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    // With show true, replaces the list with the blank-team placeholder showing message, and keeps
    // the action button hidden. With false, hides the placeholder and shows the list.
    fun showEmptyState(show: Boolean, message: String?) {
        if (show) {
            ivImage.setImageResource(R.drawable.teams_blank_state)
            tvTitle.text = getString(R.string.no_team_found)
            tvTitle.setTextColor(Color.parseColor("#2A373F"))
            tvDetail.text = message
            btnAction.visibility = View.GONE
            btnAction.text = getString(R.string.btn_start_video)
            rvList.visibility = View.GONE
            viewEmpty.visibility = View.VISIBLE
        } else {
            viewEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }

    fun loadPlayers(nextPage: Long?, dateTime: Long?, loadMore: Boolean) {
        // The spinner appears only when paging was off, as on the first call. onLoadMoreRequested
        // calls in only when canLoadMore is true, so later pages load without it.
        if (!canLoadMore) {
            progressBar.visibility = View.VISIBLE
        }
        // Clearing canLoadMore and setting isLoading blocks repeat requests until both are changed
        // back.
        canLoadMore = false
        isLoading = true
        showEmptyState(false, "")
        // The first call passes null for both cursor values, and the last argument asks for 10
        // players per page.
        val call = NorviRex.apiClient.getBatchPlayerList(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().getAuthToken(),
            selectedTeam!!.pk_teamID!!,
            nextPage,
            dateTime,
            10
        )
        ApiCallManager.enqueue(
            "my_team",
            call,
            PlayerListCallback(this, loadMore)
        )
    }
}
