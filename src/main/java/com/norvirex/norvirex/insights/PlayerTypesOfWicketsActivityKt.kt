/*
 * Shows, as a pie chart with a coloured legend, how many dismissals of each type a player has, for
 * all innings or for only the first or second. onCreate reads the player, team, role and ball type
 * from the intent. It then seeds three innings filter entries with "all innings" checked and
 * starts the request, whose callback receives this activity. When the filter dialog reports a
 * choice through onResult, setupTypeOfWicketsChart re-sums the stored typeOfWicketGraph for that
 * innings. onStop cancels the request by its name, and onRestart repeats the request while
 * typeOfWicketGraph is still null.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.common.utils.ChartColors
import app.insights.ui.TypesOfWicketsCallback
import app.insights.ui.WicketFilterClickListener
import app.ui.handlers.ResultCallback
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.OutTypeGraph
import com.norvirex.norvirex.model.PlayerTypeOfWicketGraph
import kotlinx.android.synthetic.main.activity_player_types_of_wickets.*

/**
 * How a player's wickets fell (as batsman, how he got out; as bowler, how he took them): one pie
 * slice per dismissal type with a legend, narrowed by innings through the filter dialog.
 */
class PlayerTypesOfWicketsActivityKt : BaseActivity(), ResultCallback {
    // Stays null until a response is stored. onRestart reloads while it is null, and onResult
    // charts its all list.
    var typeOfWicketGraph: PlayerTypeOfWicketGraph? = null
    var progressDialog: Dialog? = null
    var hasData = false
    // onResult acts only when the dialog's data string equals this tag.
    val filterType = "filterTypeOfWicket"
    // An entry's position in this list equals the innings number used by selectedFilter, so
    // onResult can check an entry by index.
    val wicketFilterList = ArrayList<FilterModel>()
    /** 0 all innings, 1 the first, 2 the second. */
    var selectedFilter = 0
    private var playerId = 0
    // -1 when the intent carries no teamId.
    private var teamId = -1
    private var isBatsman = true
    private var ballType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_types_of_wickets)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        playerId = intent.getIntExtra("playerId", 0)
        teamId = intent.getIntExtra("teamId", -1)
        isBatsman = intent.getBooleanExtra("isBatsman", true)
        ballType = intent.getStringExtra("ball_type")
        // Falls back to the generic type-of-wicket title when no player name is passed.
        title = intent.getStringExtra("playerName") ?: getString(R.string.type_of_wicket)
        wicketFilterList.add(FilterModel("0", getString(R.string.all_innings), true))
        wicketFilterList.add(FilterModel("1", getString(R.string.first_innings), false))
        wicketFilterList.add(FilterModel("2", getString(R.string.second_innings), false))
        ivFilterTypeOfWickets.setOnClickListener(WicketFilterClickListener(this))
        loadTypesOfWickets()
    }

    private fun loadTypesOfWickets() {
        progressDialog = AppUtils.showProgressDialog(this, true)
        // isBatsman is sent as 1 or 0.
        val call = NorviRex.apiClient.getPlayerTypesOfWicketsData(
            AppUtils.getDeviceId(this), NorviRex.getInstance().authToken,
            playerId, teamId, if (isBatsman) 1 else 0, ballType
        )
        ApiCallManager.enqueue("getPlayerTypesOfWicketsData", call, TypesOfWicketsCallback(this))
    }

    override fun onStop() {
        // Uses the same name given to enqueue. The progress dialog is dismissed whether or not the
        // call has finished.
        ApiCallManager.cancelCall("getPlayerTypesOfWicketsData")
        progressDialog?.dismiss()
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads only when no graph was stored, so returning after a completed load keeps the
        // chart without a new request.
        if (typeOfWicketGraph == null) {
            loadTypesOfWickets()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The filter note closes when the filter dialog opens. */
    fun hideFilterDrawer() {
        tvFilterNote.visibility = View.GONE
    }

    override fun onResult(which: Int?, data: String?) {
        // Ignores a null choice and results from any dialog whose data string is not filterType.
        if (which == null || data != filterType) {
            return
        }
        selectedFilter = which
        for (i in wicketFilterList.indices) {
            // Exactly one entry ends up checked when which is 0 to 2; any other index unchecks all
            // three.
            wicketFilterList[i].isCheck = i == which
        }
        // Redraws from the stored response. If nothing is stored yet, the empty input clears the
        // chart and hides the legend.
        setupTypeOfWicketsChart(this, typeOfWicketGraph?.all)
    }

    companion object {
        /**
         * Sums the dismissals of each type in the chosen innings into one slice each; an empty
         * result clears the chart and its legend.
         */
        @JvmStatic
        fun setupTypeOfWicketsChart(activity: PlayerTypesOfWicketsActivityKt, graphs: List<OutTypeGraph>?) {
            // LinkedHashMap keeps types in the order first seen, which fixes both the slice order
            // and the legend order.
            val totals = LinkedHashMap<String, Int>()
            for (graph in graphs.orEmpty()) {
                // Filter 0 takes every row; 1 or 2 keeps only rows of that innings.
                if (activity.selectedFilter == 0 || graph.inning == activity.selectedFilter) {
                    val type = graph.dismissType ?: continue
                    // For example, rows (bowled, innings 1, count 2) and (bowled, innings 2, count
                    // 3) give bowled = 5 under filter 0 and 2 under filter 1.
                    totals[type] = (totals[type] ?: 0) + graph.totalCount
                }
            }
            val chart = activity.chartTypeOfWicket
            val legend = activity.chartTypeOfWicketLegend
            // The old rows are removed first, so the legend never keeps rows from a previous
            // filter or an empty result.
            legend.removeAllViews()
            val entries = ArrayList<PieEntry>()
            for ((type, count) in totals) {
                // Types whose total is zero or less get no slice and no legend row.
                if (count > 0) {
                    entries.add(PieEntry(count.toFloat(), type))
                }
            }
            if (entries.isEmpty()) {
                chart.clear()
                legend.visibility = View.GONE
                return
            }
            val colors = ChartColors.getColors(activity)
            val dataSet = PieDataSet(entries, "")
            // Slices take colours by index and wrap around when there are more slices than
            // colours.
            dataSet.setColors(*colors)
            chart.setData(PieData(dataSet))
            chart.invalidate()
            legend.visibility = View.VISIBLE
            for ((index, entry) in entries.withIndex()) {
                val row = TextView(activity)
                // entry.value holds the float total, which is turned back into the whole count for
                // the string.
                row.text = activity.getString(R.string.wicket_type_count, entry.label, entry.value.toInt())
                // The same index modulo the colour count as the slice uses, so each row matches
                // its slice's colour.
                row.setTextColor(colors[index % colors.size])
                legend.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        }
    }
}
