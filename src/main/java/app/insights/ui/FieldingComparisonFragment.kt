package app.insights.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.FieldingComparison
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.OutTypeGraph

/**
 * The fielding page of the compare tab: matches played, the dismissals each player took part in
 * and the fielding badges of the two players, for the compare tab's players and filters.
 */
class FieldingComparisonFragment : Fragment() {
    private var parser: Gson? = null
    private var fieldingComparison: FieldingComparison? = null
    private var badgeAdapter: BadgeAdapter? = null
    private var playerAName: String? = null
    private var playerBName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_fielding_comparison, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvBadges).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    }

    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall(API_TAG)
    }

    /** Loads the comparison of the host's player with its second player; the page counts as loaded once asked. */
    fun loadComparison(host: PlayerInsightsFragment) {
        val second = host.comparePlayer ?: return
        if (view == null || !AppUtils.isNetworkAvailable(activity)) return
        playerAName = host.playerInsights?.name
        playerBName = second.name
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val dialog = AppUtils.showProgress(activity, true)
        ApiCallManager.enqueue(API_TAG, NorviRex.apiClient.getPlayerCompareFieldingInsight(AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken, host.playerId, second.pkPlayerId, host.teamIds, host.tournamentIds,
                host.ballType, host.matchInning, host.overs, host.years), FieldingComparisonCallback(this, dialog))
        host.setPageLoaded(2, true)
    }

    fun setGson(gson: Gson) {
        parser = gson
    }

    fun getGson(): Gson? = parser

    fun setComparison(comparison: FieldingComparison?) {
        fieldingComparison = comparison
    }

    fun getComparison(): FieldingComparison? = fieldingComparison

    fun setAdapter(adapter: BadgeAdapter) {
        badgeAdapter = adapter
    }

    fun getAdapter(): BadgeAdapter? = badgeAdapter

    /** The dismissals each player took part in as a fielder, one row a kind: "Caught: 4 - 2". */
    fun setOutTypeGraphs(graphs: List<OutTypeGraph>) {
        val table = requireView().findViewById<TableLayout>(R.id.tableOutTypes)
        table.removeAllViews()
        for (graph in graphs) {
            val row = TableRow(activity)
            val label = TextView(activity)
            label.text = "${graph.dismissType ?: graph.fieldingType}: ${graph.totalCountPlayerA.toInt()} - ${graph.totalCountPlayerB.toInt()}"
            row.addView(label)
            table.addView(row)
        }
        table.visibility = if (graphs.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The two players' names over the badges, each beside a mark in its colour. */
    fun setBadgeLegends(tvPlayerA: TextView, tvPlayerB: TextView, ivPlayerA: SquaredImageView, ivPlayerB: SquaredImageView,
                        graphConfig: GraphConfig) {
        tvPlayerA.text = playerAName
        tvPlayerB.text = playerBName
        ivPlayerA.imageTintList = ColorStateList.valueOf(Color.parseColor(graphConfig.color[0]))
        ivPlayerB.imageTintList = ColorStateList.valueOf(Color.parseColor(graphConfig.color[1]))
    }

    fun showError(show: Boolean, message: String?) {
        val tvMessage = requireView().findViewById<TextView>(R.id.tvMessage)
        tvMessage.visibility = if (show) View.VISIBLE else View.GONE
        tvMessage.text = message
    }

    companion object {
        /** Also the tag onStop cancels. */
        const val API_TAG = "get_player_compare_fielding_insights"
    }
}
