package app.insights.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BattingComparison

/**
 * The batting page of the compare tab: the two players' batting figures side by side, for the
 * compare tab's players and filters.
 */
class BattingComparisonFragment : Fragment() {
    var gson: Gson? = null
    var comparison: BattingComparison? = null
    var statisticsAdapter: TitleValueComparisonAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_batting_comparison, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stats = view.findViewById<RecyclerView>(R.id.rvBattingStats)
        stats.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        stats.isNestedScrollingEnabled = false
    }

    override fun onStop() {
        super.onStop()
        ApiCallManager.cancelCall(API_TAG)
    }

    /** Loads the comparison of the host's player with its second player; the host hears whether it came in. */
    fun loadComparison(host: PlayerInsightsFragment) {
        val second = host.comparePlayer ?: return
        if (view == null || !AppUtils.isNetworkAvailable(activity)) return
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val dialog = AppUtils.showProgress(activity, true)
        ApiCallManager.enqueue(API_TAG, NorviRex.apiClient.getPlayerCompareBattingInsight(AppUtils.getDeviceId(activity),
                NorviRex.getInstance().authToken, host.playerId, second.pkPlayerId, host.teamIds, host.tournamentIds,
                host.ballType, host.matchInning, host.overs, host.years), object : CallbackAdapter() {
            override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
                if (!isAdded) return
                AppUtils.dismissDialog(dialog)
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                if (err != null) {
                    showError(true, err.message)
                    host.setPageLoaded(0, false)
                    return
                }
                gson = Gson()
                comparison = gson!!.fromJson((response!!.data as JsonObject).toString(), BattingComparison::class.java)
                showStatistics()
                host.setPageLoaded(0, true)
            }
        })
    }

    /** The statistics card needs both players; with one side missing the card hides. */
    fun showStatistics() {
        val statistics = comparison?.statistics
        val card = requireView().findViewById<CardView>(R.id.cardBattingStats)
        if (statistics?.playerA == null || statistics.playerB == null) {
            card.visibility = View.GONE
            showError(true, getString(R.string.something_wrong))
            return
        }
        showError(false, "")
        statisticsAdapter = TitleValueComparisonAdapter(com.norvirex.fcl.R.layout.raw_statistics, statistics.playerA, statistics.playerB, false)
        requireView().findViewById<RecyclerView>(R.id.rvBattingStats).adapter = statisticsAdapter
        requireView().findViewById<TextView>(R.id.tvBattingStats).text = statistics.graphConfig?.name
        card.visibility = View.VISIBLE
    }

    fun showError(show: Boolean, message: String?) {
        val tvMessage = requireView().findViewById<TextView>(R.id.tvMessage)
        tvMessage.visibility = if (show) View.VISIBLE else View.GONE
        tvMessage.text = message
    }

    companion object {
        /** Also the tag onStop cancels. */
        const val API_TAG = "get_player_compare_batting_insights"
    }
}
