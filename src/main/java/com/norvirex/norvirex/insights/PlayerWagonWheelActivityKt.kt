/*
 * Draws a player's shots on a wagon wheel view and shows how many are drawn. onCreate reads the
 * player, team, role and ball type from the intent, builds three innings entries, wires the filter
 * icon and shot-type labels to click listeners that receive this activity, and requests the data.
 * Once populateWagonWheel has the items, every filter change runs drawShots. drawShots passes
 * visibleShots to the wheel and writes their count into the label. The innings choice is kept
 * separately for the batting and bowling roles, and the shot type is kept in shotFilter. If the
 * screen stops before data arrives, the request is cancelled and repeated on the next start.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.insights.ui.PlayerWagonWheelClickListener
import app.insights.ui.WagonWheelCallback
import app.insights.ui.PlayerWagonWheelShotTypeClickListener
import app.insights.ui.WagonWheelShotTypeClickListener
import app.ui.handlers.ResultCallback
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.WagonWheelData
import com.norvirex.norvirex.model.WagonWheelDataItem
import kotlinx.android.synthetic.main.activity_player_wagon_wheel.*

/**
 * A player's wagon wheel: the shots of the player (as batsman, or conceded as bowler) drawn on the
 * field, narrowed by innings (filter dialog) and by shot type (dots, singles, 2's and 3's, fours,
 * sixes, outs).
 */
class PlayerWagonWheelActivityKt : BaseActivity(), ResultCallback {
    var wagonWheelData: WagonWheelData? = null
    var progressDialog: Dialog? = null
    var isBattingSelected = true
    private var playerId = 0
    private var teamId = -1
    private var ballType: String? = null
    // Empty until populateWagonWheel runs, so drawing before then shows no shots and a count of 0.
    private var shots: List<WagonWheelDataItem> = emptyList()
    /** -1 shows every shot; otherwise 0 dots, 1 singles, 2 twos and threes, 4 fours, 6 sixes, 7 outs. */
    private var shotFilter = -1
    // 0 all innings, 1 the first, 2 the second. Kept per role, so each role remembers its own
    // choice.
    private var battingFilterIndex = 0
    private var bowlingFilterIndex = 0
    private val filterData = ArrayList<FilterModel>()
    // Set by populateWagonWheel; onStop reads it to decide whether a reload is needed.
    private var wagonWheelLoaded = false
    private var reloadOnStart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_wagon_wheel)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        playerId = intent.getIntExtra("playerId", 0)
        teamId = intent.getIntExtra("teamId", -1)
        isBattingSelected = intent.getBooleanExtra("isBatsman", true)
        ballType = intent.getStringExtra("ball_type")
        title = intent.getStringExtra("playerName") ?: getString(R.string.title_wagon_wheel)
        filterData.add(FilterModel("0", getString(R.string.all_innings), true))
        filterData.add(FilterModel("1", getString(R.string.first_innings), false))
        filterData.add(FilterModel("2", getString(R.string.second_innings), false))

        ivWagonWheel.setDraw(false)
        ivFilter.setOnClickListener(PlayerWagonWheelClickListener(this))
        tvShotAll.setOnClickListener(WagonWheelShotTypeClickListener(this))
        for (shotType in arrayOf(tvShotDots, tvShotSingles, tvShotTwos, tvShotFours, tvShotSixes, tvShotOut)) {
            shotType.setOnClickListener(PlayerWagonWheelShotTypeClickListener(this))
        }
        loadWagonWheel()
    }

    private fun loadWagonWheel() {
        progressDialog = AppUtils.showProgressDialog(this, true)
        // isBattingSelected is sent as 1 or 0.
        val call = NorviRex.apiClient.getBatsmanWagonWheelData(
            AppUtils.getDeviceId(this), NorviRex.getInstance().authToken,
            playerId, teamId, if (isBattingSelected) 1 else 0, ballType
        )
        ApiCallManager.enqueue("getBatsmanWagonWheelData", call, WagonWheelCallback(this))
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before loading, so one stop leads to at most one reload.
        if (reloadOnStart) {
            reloadOnStart = false
            loadWagonWheel()
        }
    }

    override fun onStop() {
        ApiCallManager.cancelCall("getBatsmanWagonWheelData")
        // Once data has loaded, a stop neither dismisses the dialog nor schedules a reload.
        if (!wagonWheelLoaded) {
            progressDialog?.dismiss()
            reloadOnStart = true
        }
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Keeps the loaded shots and draws those the filters let through. */
    fun populateWagonWheel(items: List<WagonWheelDataItem>) {
        wagonWheelLoaded = true
        // The full list is kept so that later filter changes redraw without a new request.
        shots = items
        drawShots()
    }

    fun showWagonWheel() {
        ivWagonWheel.visibility = View.VISIBLE
        // The empty note depends on all loaded shots, not on the filtered ones.
        tvEmpty.visibility = if (shots.isEmpty()) View.VISIBLE else View.GONE
    }

    fun setShotFilter(filter: Int) {
        shotFilter = filter
        drawShots()
    }

    /** -1 clears the shot type, so every shot of the chosen innings shows again. */
    fun selectShotType(filter: Int) {
        setShotFilter(filter)
    }

    // The index is used directly as the shot filter, so callers must pass shotFilter's codes.
    fun setSelectedIndex(index: Int) {
        setShotFilter(index)
    }

    fun getWagonWheelLabel(): TextView? = tvWagonWheelLabel

    // Reads the innings index of whichever role is currently selected.
    private fun selectedInning(): Int = if (isBattingSelected) battingFilterIndex else bowlingFilterIndex

    /** The shots of the chosen innings (0 = all) and shot type, drawn on the wheel; the label counts them. */
    fun visibleShots(): List<WagonWheelDataItem> {
        val inning = selectedInning()
        // A null run counts as 0. For example, with innings 1 and filter 2, a shot with innings 1
        // and run 3 is kept, while run 4 or innings 2 is dropped. Any other filter value, -1
        // included, keeps every shot of the innings.
        return shots.filter { shot ->
            val run = shot.run ?: 0
            (inning == 0 || shot.inning == inning) && when (shotFilter) {
                // Dots exclude outs. An out that still has runs counts both under its run value
                // and under filter 7.
                0 -> run == 0 && shot.isOut() != 1
                1 -> run == 1
                2 -> run == 2 || run == 3
                4 -> run == 4
                6 -> run == 6
                7 -> shot.isOut() == 1
                else -> true
            }
        }
    }

    private fun drawShots() {
        val visible = visibleShots()
        ivWagonWheel.setDrawDataAll(visible)
        tvWagonWheelLabel.text = visible.size.toString()
    }

    override fun onResult(which: Int?, data: String?) {
        if (which == null) {
            return
        }
        // Every non-null choice is stored for the current role only; the data string is not
        // compared.
        if (isBattingSelected) battingFilterIndex = which else bowlingFilterIndex = which
        for (i in filterData.indices) {
            // Exactly one entry is checked when which is 0 to 2; any other index unchecks all.
            filterData[i].isCheck = i == which
        }
        drawShots()
    }

    companion object {
        /** Clears the shot-type choice before the innings filter opens. */
        @JvmStatic
        fun resetFilterSelections(activity: PlayerWagonWheelActivityKt) {
            // Only resets the field. The wheel keeps its drawing until the next call that runs
            // drawShots.
            activity.shotFilter = -1
        }

        /**
         * Returns the list itself, so a caller's changes to its checked flags show here.
         */
        @JvmStatic
        fun getFilterData(activity: PlayerWagonWheelActivityKt): ArrayList<FilterModel> = activity.filterData

        @JvmStatic
        fun getBattingFilterIndex(activity: PlayerWagonWheelActivityKt): Int = activity.battingFilterIndex

        @JvmStatic
        fun getBowlingFilterIndex(activity: PlayerWagonWheelActivityKt): Int = activity.bowlingFilterIndex
    }
}
