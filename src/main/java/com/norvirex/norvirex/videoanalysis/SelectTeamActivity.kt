/*
 * Lists the association's teams in pages of ten fetched from the API. When a screen launched with
 * request code 1 returns RESULT_OK, it sends the chosen team back to its own caller. It reuses the
 * player screen's layout and follows the same flow: loadTeams marks a request as running and hands
 * the reply to TeamListCallback, while onLoadMoreRequested reads isLoading, canLoadMore and
 * lastResponse to decide whether to fetch the next page. The team travels under the "Selected
 * Team" extra, the key SelectPlayersActivity reads.
 */
package com.norvirex.norvirex.videoanalysis

import android.app.Activity
import android.content.Intent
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
import com.norvirex.norvirex.api.GlobalConstant
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.Team
import app.official.verify.TeamSelectAdapter
import app.videoanalysis.TeamDoneClickListener
import app.videoanalysis.TeamItemClickListener
import app.videoanalysis.TeamListCallback
import app.videoanalysis.TeamLoadMoreTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norvirex.android.util.AppUtils
import app.logging.Logger
import kotlinx.android.synthetic.main.activity_select_players.*

class SelectTeamActivity : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {
    var adapter: TeamSelectAdapter? = null
    var isLoading = false
    var position = 0
    var canLoadMore = false
    var lastResponse: BaseResponse? = null
    var teams: ArrayList<Team> = arrayListOf()
    // Matched in onActivityResult; only results for this code pass a team back.
    val requestCode = 1

    override fun onLoadMoreRequested() {
        Logger.log("onLoadMoreRequested")
        // Same gate as the player screen. A null lastResponse compares as not true, so
        // TeamLoadMoreTask is posted for 1.5 seconds later instead.
        if (!isLoading && canLoadMore && lastResponse?.let { return@let it.hasPage() && it.page.hasNextPage() } == true) {
            loadTeams(lastResponse!!.page.nextPage, lastResponse!!.page.datetime, false)
        } else {
            Handler().postDelayed(TeamLoadMoreTask(this), 1500)
        }
    }

    fun setupListeners() {
        btnDone.setOnClickListener(TeamDoneClickListener(this))
        rvList.addOnItemTouchListener(TeamItemClickListener(this))
    }

    fun setupViews() {
        if (AppUtils.isNetworkAvailable(this)) {
            layoutNoInternet.visibility = View.INVISIBLE
            viewEmpty.visibility = View.VISIBLE
        } else {
            layoutNoInternet.visibility = View.VISIBLE
            btnDone.visibility = View.VISIBLE
        }
        rvList.layoutManager = LinearLayoutManager(this)
        // The shared layout's Done button is relabelled Next here.
        btnDone.text = getString(R.string.btn_next)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // this.requestCode is the field, because the parameter of the same name shadows it.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // Pass the selected team back along with the result
            data?.let {
                // The pick comes from the adapter's selectedPosition. The adapter must exist, and
                // that index must lie within its data when the result arrives.
                val selectedTeam = adapter!!.data[adapter!!.selectedPosition] as Team
                it.putExtra("Selected Team", selectedTeam)
            }
            // The result is set and the screen closes even when data is null, and then no team is
            // attached.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_players)


        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_select_team_batch)
        setupViews()
        // Unlike the player screen, the first page is requested straight from onCreate, after
        // setupViews has given the list its layout manager.
        loadTeams(null, null, false)
        setupListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    // With true, replaces the list with the no-team placeholder showing message. With false, shows
    // the list again.
    fun showEmptyState(show: Boolean, message: String?) {
        if (show) {
            ivImage.setImageResource(R.drawable.teams_blank_state)
            tvTitle.text = getString(R.string.no_team_found)
            tvTitle.setTextColor(Color.parseColor("#2A373F"))
            tvDetail.text = message
            btnAction.visibility = View.GONE
            btnAction.text = getString(R.string.btn_next)
            rvList.visibility = View.GONE
            viewEmpty.visibility = View.VISIBLE
        } else {
            viewEmpty.visibility = View.GONE
            rvList.visibility = View.VISIBLE
        }
    }

    fun loadTeams(nextPage: Long?, dateTime: Long?, loadMore: Boolean) {
        // The spinner shows only when paging was off, as on the first call. A load-more call
        // arrives with canLoadMore true and keeps it hidden.
        if (!canLoadMore) {
            progressBar.visibility = View.VISIBLE
        }
        canLoadMore = false
        isLoading = true
        showEmptyState(false, "")
        // Teams are fetched for the fixed GlobalConstant.ASSOCIATION_ID, ten per page, with null
        // cursor values on the first call.
        val call = NorviRex.apiClient.getBatchList(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().getAuthToken(),
            GlobalConstant.ASSOCIATION_ID,
            nextPage,
            dateTime,
            10
        )
        ApiCallManager.enqueue(
            "my_team",
            call,
            TeamListCallback(this, loadMore)
        )
    }
}
