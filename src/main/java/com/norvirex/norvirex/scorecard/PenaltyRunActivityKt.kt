/*
 * Collects a run count, a side and a reason, then asks for confirmation before the runs are
 * submitted. onCreate reads the match and both sides' scores from the intent, labels the two radio
 * buttons, and wires the team group, the reason list, Submit and Close to listener objects given
 * this activity. The companion functions are @JvmStatic entry points that take the activity and
 * work on its fields. Choosing a side stores its team id and name. For penalty runs it also builds
 * the reason list once. addPenaltyRun checks the side and then the runs before showing the dialog.
 */
package com.norvirex.norvirex.scorecard

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import app.filter.FilterAdapter
import app.scorecard.listeners.PenaltyRunCloseListener
import app.scorecard.listeners.PenaltyRunItemClickListener
import app.scorecard.listeners.PenaltyRunSubmitClickListener
import app.scorecard.listeners.PenaltyRunSubmitListener
import app.scorecard.listeners.PenaltyRunTeamListener
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.Match
import com.norvirex.norvirex.model.MatchScore
import kotlinx.android.synthetic.main.activity_penalty_run.*

/**
 * Penalty (or, with extra_is_bonus, bonus) runs for one of the two sides of the match: the runs,
 * the side and the reason go back to the scorer as run, teamId and extra_end_reason.
 */
class PenaltyRunActivityKt : BaseActivity() {
    // Read from the intent in onCreate. A missing score stays null, and the team selectors then
    // turn it into team id 0.
    var match: Match? = null
    var battingScore: MatchScore? = null
    var bowlingScore: MatchScore? = null
    var isBonus = false

    // Bonus runs take a typed reason only; penalty runs pick one from the list.
    var isOtherReason = false
    // 0 means no side is chosen, and addPenaltyRun stops with a toast while it is 0. A side whose
    // score is missing also leaves it at 0.
    var selectedTeamId = 0
    var selectedTeamName = ""
    // Created on the first side change and then kept. It stays null for bonus runs.
    var adapter: PenaltyReasonAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_penalty_run)
        match = intent.getParcelableExtra("match")
        battingScore = intent.getParcelableExtra("bat_match_detail")
        bowlingScore = intent.getParcelableExtra("bowl_match_detail")
        isBonus = intent.getBooleanExtra("extra_is_bonus", false)
        isOtherReason = isBonus
        title = getString(if (isBonus) R.string.title_bonus_runs else R.string.title_penalty_runs)
        tvPenaltyTitle.text = title
        // rbTeamA is labelled after the batting side and rbTeamB after the bowling side.
        // selectTeamA and selectTeamB use the same pairing for the team id.
        rbTeamA.text = AppUtils.getTeamName(match, battingScore)
        rbTeamB.text = AppUtils.getTeamName(match, bowlingScore)
        if (isOtherReason) etOther.visibility = View.VISIBLE
        rvPenaltyReasons.layoutManager = LinearLayoutManager(this)
        rvPenaltyReasons.addOnItemTouchListener(PenaltyRunItemClickListener(this))
        rgPenaltyTeam.setOnCheckedChangeListener(PenaltyRunTeamListener(this))
        btnPenaltySubmit.setOnClickListener(PenaltyRunSubmitListener(this))
        btnPenaltyClose.setOnClickListener(PenaltyRunCloseListener(this))
    }

    // Looks the view up on every call; nothing is stored.
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /** The reason list; selectionIndex is the checked row, -1 when none is checked. */
    class PenaltyReasonAdapter(context: Context, reasons: ArrayList<FilterModel>) :
        FilterAdapter(context, R.layout.raw_filter, reasons, false) {
        init {
            // Starts at -1 so no row begins selected.
            selectedPosition = -1
        }

        // Example: with three reasons, selectedPosition 1 and row 1 checked give 1. If row 1 is
        // unchecked again, or selectedPosition is -1 or past the end, the result is -1.
        val selectionIndex: Int
            get() = if (selectedPosition in data.indices && data[selectedPosition].isCheck) selectedPosition else -1
    }

    companion object {
        @JvmStatic
        fun selectTeamA(activity: PenaltyRunActivityKt) {
            activity.selectedTeamId = activity.battingScore?.fkTeamId ?: 0
            activity.selectedTeamName = activity.rbTeamA.text.toString()
        }

        @JvmStatic
        fun selectTeamB(activity: PenaltyRunActivityKt) {
            activity.selectedTeamId = activity.bowlingScore?.fkTeamId ?: 0
            activity.selectedTeamName = activity.rbTeamB.text.toString()
        }

        /** The reasons are offered once a side is chosen. */
        @JvmStatic
        fun onPenaltyTeamChanged(activity: PenaltyRunActivityKt) {
            // Returning when the adapter already exists keeps the list and its checked row across
            // later side changes.
            if (activity.adapter != null || activity.isOtherReason) return
            val reasons = ArrayList<FilterModel>()
            // Every reason from the string array starts unchecked.
            for (reason in activity.resources.getStringArray(R.array.penalty_run_reasons)) {
                reasons.add(FilterModel(reason, false))
            }
            activity.adapter = PenaltyReasonAdapter(activity, reasons)
            activity.rvPenaltyReasons.adapter = activity.adapter
        }

        /** Asks to confirm; its positive button sends the runs back to the scorer. */
        @JvmStatic
        fun addPenaltyRun(activity: PenaltyRunActivityKt, reason: String) {
            // The side is checked before the runs, so a missing side is reported even when the
            // runs box is also empty.
            if (activity.selectedTeamId == 0) {
                AppUtils.showToast(activity, activity.getString(R.string.error_select_team_for_penalty), 1, true)
                return
            }
            // toIntOrNull turns an empty or non-numeric box into null, while a leading minus still
            // parses.
            val runs = activity.etRuns.text.toString().toIntOrNull()
            if (runs == null) {
                AppUtils.showToast(activity, activity.getString(R.string.error_enter_penalty_run), 1, true)
                return
            }
            // The positive listener receives the team id and reason as they are now. Changing the
            // side while the dialog is open does not change what it carries.
            AppUtils.showAlertDialog(
                activity, activity.title.toString(),
                activity.getString(R.string.confirm_penalty_run, runs, activity.selectedTeamName, reason), "",
                activity.getString(R.string.btn_done), activity.getString(R.string.btn_cancel), "", false,
                PenaltyRunSubmitClickListener(activity, activity.selectedTeamId, reason), true
            )
        }
    }
}
