/*
 * Lets the user attach a match to one tournament round and, when that round has groups, to one of
 * that round's groups. onCreate reads the tournament and match ids from the intent extras. It then
 * builds two collapsible lists, one for rounds and one for groups, and requests the tournament's
 * rounds. Responses go to callback objects that receive this activity. selectRound toggles a round
 * in roundsAdapter and, for rounds with hasGroup == 1, requests that round's groups. Done sends
 * the match, round, group and tournament ids in one JSON request.
 */
package com.norvirex.norvirex.tournament

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.norvirex.model.Round
import com.norvirex.fcl.R
import com.google.gson.JsonObject

import com.norvirex.android.util.AppUtils
import app.tournament.ui.CollapseAnimation
import app.tournament.ui.ExpandAnimation
import app.tournament.ui.GroupClickListener
import app.tournament.ui.GroupSelectionAdapter
import app.tournament.ui.MapRoundsGroupsCallback
import app.tournament.ui.PositiveClickListener
import app.tournament.ui.RoundAdapter
import app.tournament.ui.RoundClickListener
import app.tournament.ui.RoundsCallback
import app.tournament.ui.TournamentGroupsCallback
import com.orhanobut.logger.Logger

import io.fabric.sdk.android.Fabric

import kotlinx.android.synthetic.main.activity_add_rounds.*

class MapRoundsGroupsActivityKt : AppCompatActivity(), View.OnClickListener {
    // Progress dialog of the latest rounds or groups request. Only this class assigns it, but
    // other code can read it.
    var dialog: Dialog? = null
        private set
    var roundsAdapter: RoundAdapter? = null
    var groupAdapter: GroupSelectionAdapter? = null

    private var matchId: Int = 0
    private var tournamentId: Int = 0
    // Stays 0 unless the starting intent carries tournament_round_id.
    var tournamentRoundId: Int = 0
        private set
    // Request code checked in onActivityResult. Only a RESULT_OK reply that carries it closes this
    // screen.
    private val roundsRequestCode = 561

    var allRounds = arrayListOf<Round>()
        private set
    val groups = arrayListOf<GroupsModelKt>()
    private var roundList = arrayListOf<Round>()
    private var teamName: String = ""

    // Only its size is read here, to decide whether Done starts visible.
    private var selectedRounds = ArrayList<Round>()

    // Built once, with this activity as its argument, when the instance is created.
    val positiveClickListener: View.OnClickListener = PositiveClickListener(this)


    private fun setupViews() {

        // The extras bundle must exist, or the !! fails. Both ids must be present as Int values; a
        // missing key or a value of another type fails the cast.
        tournamentId = intent.extras!!.get("tournament_id") as Int
        matchId = intent.extras!!.get("matchId") as Int
        if (intent.hasExtra("tournament_round_id"))
            tournamentRoundId = intent.extras!!.get("tournament_round_id") as Int

        if (selectedRounds.size > 0)
            btnDone.visibility = View.VISIBLE
        else
            btnDone.visibility = View.GONE

        rvRoundRobin.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color_old))
        rvRoundRobin.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Touches on rounds go to RoundClickListener and touches on groups go to
        // GroupClickListener, each built with this activity.
        rvRoundRobin.addOnItemTouchListener(RoundClickListener(this))

        rvKnockOut.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color_old))
        rvKnockOut.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvKnockOut.addOnItemTouchListener(GroupClickListener(this))


        // With nested scrolling off, neither list dispatches nested scroll events to a scrolling
        // parent.
        rvRoundRobin.isNestedScrollingEnabled = false
        rvKnockOut.isNestedScrollingEnabled = false

        btnDone.setOnClickListener(this)
        tvRoundRobin.setOnClickListener(this)
        tvKnockOut.setOnClickListener(this)

        tvRoundRobin.text = getString(R.string.rounds)
        tvKnockOut.text = getString(R.string.groups)

        // The screen opens with the rounds list expanded and its tab highlighted, while the whole
        // groups section stays hidden.
        selectTab(tvRoundRobin)
        expandView(rvRoundRobin)
        layKnockOut.visibility = View.GONE


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_add_rounds)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.title = getString(R.string.title_activity_map_rounds_groups)
        // setupViews must run before fetchRounds, since the request uses the tournamentId read
        // from the extras.
        setupViews()
        fetchRounds()
    }


    private fun fetchRounds() {
        val apiCall = NorviRex.apiClient.getTournamentRound(
            AppUtils.getAccessToken(this),
            NorviRex.getInstance().getAuthToken(), tournamentId
        )
        // The dialog is stored in the field, not a local, so it stays reachable after this method
        // returns.
        dialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("getAllRounds", apiCall, RoundsCallback(this))
    }

    private fun fetchRoundGroups(showProgress: Boolean) {

        // This uses whichever round the adapter currently marks as selected, so selectedPosition must
        // be valid before this is called.
        val apiCall = NorviRex.apiClient.getRoundWiseTournamentGroups(AppUtils.getAccessToken(this),NorviRex.getInstance().authToken,
            (roundsAdapter!!.data[roundsAdapter!!.selectedPosition] as Round).roundId,matchId,tournamentId)
        // With showProgress false, no new dialog is shown and the field keeps whatever dialog it
        // held before.
        if (showProgress)
            dialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("getTournamentGroups", apiCall, TournamentGroupsCallback(this))
    }

    // Selects the round at position and shows Done. For example, a round with hasGroup 1 triggers
    // a groups request for that round; any other value hides the groups section and sends no
    // request.
    fun selectRound(position: Int, showProgress: Boolean) {
        val round = roundsAdapter!!.data[position] as Round
        // Selection must be toggled first, because fetchRoundGroups reads the round at
        // roundsAdapter.selectedPosition, not the position passed in.
        roundsAdapter!!.toggleSelection(position, round)
        btnDone.visibility = View.VISIBLE
        if ((roundsAdapter!!.data[position] as Round).hasGroup == 1)
            fetchRoundGroups(showProgress)
        else
            layKnockOut.visibility = View.GONE
    }

    // Builds the body from the four ids. A grpId of 0 is what onClick sends when there is no group
    // to pick.
    fun updateMatchRounds(roundId: Int, grpId: Int) {

        val reqObj = JsonObject()
        reqObj.addProperty("match_id", matchId)
        reqObj.addProperty("round_id", roundId)
        reqObj.addProperty("group_id", grpId)
        reqObj.addProperty("tournament_id", tournamentId)
        Logger.d("request $reqObj")

        // This dialog is handed to the callback together with both ids, instead of being stored in
        // the dialog field.
        val materialDialog = AppUtils.showProgress(this, true)
        ApiCallManager.enqueue("update_match",NorviRex.apiClient.mapRoundsGroupsToMatch(AppUtils.getAccessToken(this),NorviRex.getInstance().authToken,reqObj),
                MapRoundsGroupsCallback(this, materialDialog,roundId,grpId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass; any other result leaves this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == roundsRequestCode) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // These tags must match the names used in enqueue. Cancelling them stops callbacks from
    // touching this screen after it is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        ApiCallManager.cancelCall("getAllRounds")
        ApiCallManager.cancelCall("update_match")
        ApiCallManager.cancelCall("getTournamentGroups")
    }

    fun expandView(view: View) {
        // Measuring at the parent's exact width with an unspecified height gives the full content
        // height of the view. The parent must already be laid out, otherwise its width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = view.measuredHeight
        // start from a minimal height before growing to the measured one
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val a = ExpandAnimation(view, targetHeight)
        a.duration = 200
        view.startAnimation(a)
    }

    fun collapseView(view: View) {
        // Collapses from the height last measured, whichever call did the measuring.
        val targetHeight = view.measuredHeight

        val a = CollapseAnimation(view, targetHeight)
        a.duration = 200
        view.startAnimation(a)
    }

    // Unselected look: dark gray text on white with a down arrow, the reverse of selectTab.
    fun deselectTab(tvRoundKnockout: TextView) {
        tvRoundKnockout.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
        tvRoundKnockout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        tvRoundKnockout.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray, 0)
    }

    fun selectTab(tvRoundKnockout: TextView) {
        tvRoundKnockout.setTextColor(ContextCompat.getColor(this, R.color.white))
        tvRoundKnockout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_gray))
        tvRoundKnockout.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)
    }

    override fun onClick(v: View?) {
        // v must not be null. Ids not listed here are ignored.
        when (v!!.id) {

            R.id.btnDone -> {
                var roundId = 0
                // A selectedPosition of -1 or below means no round is picked. In that case nothing is
                // sent and the user is asked to add rounds.
                if (roundsAdapter != null && roundsAdapter!!.selectedPosition > -1) {
                    val round = roundsAdapter!!.data[roundsAdapter!!.selectedPosition] as Round

                    // For example, a round with hasGroup 1 whose groups section is hidden is still
                    // sent with group 0, the same as a round without groups.
                    if (round.hasGroup == 1 && layKnockOut.visibility == View.VISIBLE) {
                        var groupId = 0
                        // With no group adapter set, the request goes out with group 0.
                        if (groupAdapter != null) {
                            val grp =
                                groupAdapter!!.data[groupAdapter!!.getSelectedPosition()] as GroupsModelKt
                            groupId = grp.groupId.toInt()
                        }

                        roundId = round.roundId
                        updateMatchRounds(roundId, groupId)
                    } else
                        updateMatchRounds(round.roundId, 0)
                } else
                    AppUtils.showMessage(this,getString(R.string.msg_add_rounds),1, false)
            }


            R.id.tvKnockOut -> {
                // Each tab toggles on its list's visibility. A GONE list is expanded and its tab
                // highlighted; any other state collapses the list and unhighlights the tab.
                if (rvKnockOut.visibility == View.GONE) {
                    selectTab(tvKnockOut)
                    expandView(rvKnockOut)
                } else {
                    deselectTab(tvKnockOut)
                    collapseView(rvKnockOut)
                }
            }
            R.id.tvRoundRobin -> {
                if (rvRoundRobin.visibility == View.GONE) {
                    selectTab(tvRoundRobin)
                    expandView(rvRoundRobin)
                } else {
                    deselectTab(tvRoundRobin)
                    collapseView(rvRoundRobin)
                }
            }
            // The empty-state button returns RESULT_OK with isFinishActivity set to true, leaving
            // the caller to act on it.
            R.id.btnAction -> {
                val i = Intent()
                i.putExtra("isFinishActivity", true)
                setResult(Activity.RESULT_OK, i)
                finish()
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            // The home case still falls through to super, and super's result is what this method
            // returns.
            android.R.id.home -> AppUtils.goBack(this)
        }
        return super.onOptionsItemSelected(item)
    }

    // onCreate's title assignment reaches this override. With an action bar, the title is wrapped
    // in a span covering its full length. It is then passed to AppUtils.setCustomTitle as a plain
    // string, which drops the span. Without an action bar, the default behaviour is used.
    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            val spannableTitle = SpannableString(title)
            spannableTitle.setSpan(
                ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular)
                , 0, spannableTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            supportActionBar!!.title = spannableTitle
            AppUtils.setCustomTitle(spannableTitle.toString(), supportActionBar, this)
        } else super.setTitle(title)
    }

    fun showEmptyState(showEmptyView: Boolean, message: String) {
        if (showEmptyView) {
            // The cast requires viewEmpty to sit in a RelativeLayout. The view is stretched to
            // fill its parent with zero margins and a white background, and the detail text gets
            // 25 dp of side padding.
            val layoutParams = viewEmpty.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewEmpty.layoutParams = layoutParams
            tvDetail.setPadding(AppUtils.dpToPx(this, 25), 0, AppUtils.dpToPx(this, 25), 0)
            viewEmpty.setBackgroundResource(R.color.white)
            viewEmpty.visibility = View.VISIBLE
            tvDetail.text = message
            btnAction.text = getString(R.string.go_to_tournament_settings)
            btnAction.visibility = View.VISIBLE
            tvTitle.text = AppUtils.getTitleSpan(
                this@MapRoundsGroupsActivityKt,
                getString(R.string.title_activity_add_rounds),
                getString(R.string.title_activity_add_rounds)
            )
            ivImage.setImageResource(R.drawable.rounds_groups_blank_state)
            // The button's clicks reach onClick under the btnAction case.
            btnAction.setOnClickListener(this)
        } else
            viewEmpty.visibility = View.GONE
    }


}
