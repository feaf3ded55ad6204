package app.core.ui.insights

import android.graphics.Paint
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.ui.common.tooltip.TooltipManager
import com.norvirex.android.util.AppUtils
import app.ui.handlers.ResultCallback
import app.ui.handlers.SpanResultListener
import com.norvirex.android.view.SquaredImageView
import com.norvirex.android.view.VerticalTextView
import com.norvirex.android.view.WagonWheelImageView
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph
import com.norvirex.norvirex.model.BattingInsights
import com.norvirex.norvirex.model.LastMatch
import com.norvirex.norvirex.model.OutBetweenGraph
import com.norvirex.norvirex.model.OutTypeGraph
import com.norvirex.norvirex.model.PlayingPositionGraph
import com.norvirex.norvirex.model.PlayingStyleGraph
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.norvirex.model.WagonWheelDataItem
import com.norvirex.fcl.R
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.Gson
import java.math.BigDecimal
import com.norvirex.norvirex.R as AppR
import app.insights.ui.LastMatchAdapter2
import app.insights.ui.TitleValueAdapter

class BattingInsightsFragment : Fragment(), ResultCallback, TooltipManager.ChangeListener, SpanResultListener {
    lateinit var battingInsights: BattingInsights
    var lastMatches: List<LastMatch>? = null
    var playingStyleGraphs: List<PlayingStyleGraph>? = null
    var battingPositionGraphs: List<PlayingPositionGraph>? = null
    var battingPositionGroups: ArrayList<List<PlayingPositionGraph>>? = arrayListOf()
    var battingPositionIndex: Int? = 0
    var outTypeIndex: Int? = 0
    var playingStyleIndex: Int? = 0
    var typeOfRunsIndex: Int? = 0


    var outTypeGraphs: List<OutTypeGraph>? = null
    private var wagonWheelData: ArrayList<WagonWheelDataItem>? = null
    lateinit var gson: Gson
    var outBetweenGraphs: List<OutBetweenGraph>? = null
    var outBetweenGraphs2: List<OutBetweenGraph> = mutableListOf()
    private var typeOfRunsGraphs: ArrayList<BatsmanTypeOfRunsGraph>? = null
    var titleValues: MutableList<TitleValueModel>? = null

    lateinit var contentView: View
    var inning: Int = 0

    var helpIcon: SquaredImageView? = null
    private var presenter: LastMatchAdapter2? = null
    private var callback: TitleValueAdapter? = null
    val filterBatting: String = ""
    val baseTitle: String = ""
    val filterOutBetweenBalls: String = ""
    val subtitle: String = ""
    val filterPlayingStyle: String = ""
    val filterTypeOfRuns: String = ""
    val filterWagonWheel: String = ""

    var matchType: String? = ""
    var matchFormat: String? = ""
    var inningsType: String? = ""
    var bowlingTypeFilter2: Int? = 0
    var filtersEnabled: Boolean? = false

    var title = ""
    var opponentId: String? = null
    private var iconUrl:String?=null

    // Shows the batting position charts for the selected group, or clears them when it has no data
    fun updateBattingPositionCharts() {
        // Throws if the groups list is null or the index is outside it, so the index must be set
        // within the group count before calling.
        battingPositionGraphs = battingPositionGroups!![battingPositionIndex!!]
        if (battingPositionGraphs != null && !battingPositionGraphs!!.isEmpty()) {
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionRuns)!!.visibility = View.VISIBLE
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionMatches)!!.visibility = View.VISIBLE
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionStrikeRate)!!.visibility = View.VISIBLE
            view?.findViewById<com.norvirex.android.view.TextView>(AppR.id.tvBattingPositionXAxis)!!.visibility = View.VISIBLE
            loadPositionCharts()
            view?.findViewById<BarChart>(AppR.id.chartTotalMatches)!!.animateXY(2000, 2000)
            view?.findViewById<BarChart>(AppR.id.chartTotalRuns)!!.animateXY(2000, 2000)
            view?.findViewById<BarChart>(AppR.id.chartStrikeRate)!!.animateXY(2000, 2000)
        } else {
            view?.findViewById<BarChart>(AppR.id.chartTotalRuns)!!.clear()
            view?.findViewById<BarChart>(AppR.id.chartTotalMatches)!!.clear()
            view?.findViewById<BarChart>(AppR.id.chartStrikeRate)!!.clear()
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionRuns)!!.visibility = View.GONE
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionMatches)!!.visibility = View.GONE
            view?.findViewById<VerticalTextView>(AppR.id.tvBattingPositionStrikeRate)!!.visibility = View.GONE
            // INVISIBLE rather than GONE, so the axis label keeps its space in the layout.
            view?.findViewById<com.norvirex.android.view.TextView>(AppR.id.tvBattingPositionXAxis)!!.visibility = View.INVISIBLE
        }
    }

    // Picks the playing style graphs for the selected filter and redraws the chart
    fun updatePlayingStyleGraphs() {
        // An index outside 0 to 4 keeps the previous list, and the chart is still redrawn with it.
        when (playingStyleIndex) {
            0 -> playingStyleGraphs = battingInsights.playingStyleGraphDataFilter.all
            1 -> playingStyleGraphs = battingInsights.playingStyleGraphDataFilter.one
            2 -> playingStyleGraphs = battingInsights.playingStyleGraphDataFilter.two
            3 -> playingStyleGraphs = battingInsights.playingStyleGraphDataFilter.three
            4 -> playingStyleGraphs = battingInsights.playingStyleGraphDataFilter.four
        }
        setupChart2()
    }

    override fun showHelpIcon(filterOption: TooltipManager.FilterOption?) {
        helpIcon?.setImageResource(R.drawable.ic_help_green_18)
    }

    /**
     * The ids follow the runs scored, with 7 for outs. Any other id, such as 3 or 5, gives an
     * empty label.
     */
    fun getShotLabel(typeId: Int): String {
        return when(typeId) {
            0 -> getString(R.string.zeores)
            1 -> getString(R.string.singles)
            2 -> getString(R.string._2s)
            4 -> getString(R.string.fours_label)
            6 -> getString(R.string.sixes)
            7 -> getString(R.string.outs)
            else -> ""
        }
    }

    fun drawWagonWheelForShot(typeId: Int) {
        // Leaves early when the fragment is not attached, since getString and the view lookups
        // need it.
        if (!isAdded)
            return

        // filter out the data
        var runData: ArrayList<WagonWheelDataItem>? = arrayListOf()

        // With no inning and no bowling-type filter, runData is the same list object as
        // wagonWheelData, not a copy.
        if (inning == 0 && bowlingTypeFilter2 == -1) {
            runData = wagonWheelData
        } else {
            for (i in 0 until wagonWheelData!!.size) {
                val item = wagonWheelData!![i]
                if ((inning == 0 && bowlingTypeFilter2 == -1)) {
                    runData!!.add(item)
                } else if (inning > 0 && bowlingTypeFilter2!! > 0) {
                    val inningValue = wagonWheelData!![i].inning
                    if (inningValue == null || inningValue != inning) {
                        continue
                    }
                    val bowlingType = wagonWheelData!![i].bowlingTypeId.toString()
                    // The bowling type is compared as text, so an item with a null type id never
                    // matches a numeric filter.
                    if (bowlingType.equals("$bowlingTypeFilter2", true)) {
                        runData?.add(item)
                    }
                } else if (bowlingTypeFilter2!! > 0) {
                    val bowlingType = wagonWheelData!![i].bowlingTypeId.toString()
                    if (bowlingType.equals("$bowlingTypeFilter2", true)) {
                        runData?.add(item)
                    }
                } else {
                    val inningValue = wagonWheelData!![i].inning
                    if ((inningValue != null && inningValue == inning) || inning == 0) {
                        runData!!.add(item)
                    }
                }
            }
        }
        // A negative typeId shows every filtered shot and hides the count note. Zero or above
        // shows only that shot type.
        if (typeId >=0) {
            // show shots as selected
            val filteredItems = ArrayList<WagonWheelDataItem>()
            for (item in runData!!) {
                // Items with "0" degrees and "0" percentage have no position on the ground, so
                // they are left out of the selection.
                if (item.wagonDegrees!!.equals("0", true) && item.wagonPercentage!!.equals("0", true)) {
                    continue
                }
                if(AppUtils.isEmptyString(item.wagonDegrees) && AppUtils.isEmptyString(item.wagonPercentage)) {
                    continue
                }
                // typeId 7 selects only dismissals, whatever runs were scored off the ball.
                if (typeId == 7 && item.isOut() == 1) {
                    filteredItems.add(item)

                } else if (typeId == 0 && item.run == 0 && item.extraRun == 0) {
                    filteredItems.add(item)
                } else if (typeId == 1 && (item.run ==1  || item.extraRun == 1)) {
                    filteredItems.add(item)
                } else if (typeId == 4 && ((item.run ==4  || item.extraRun == 4)  && item.isBoundary() == 1)) {
                    filteredItems.add(item)
                } else if (typeId == 6 && ((item.run ==6  || item.extraRun == 6) && item.isBoundary() == 1)) {
                    filteredItems.add(item)
                }
                else if (typeId == 2 && ((item.run!! > 1  || item.extraRun!! > 1) && item.isBoundary() == 0)) {
                    filteredItems.add(item)
                }
            }

            view?.findViewById<WagonWheelImageView>(AppR.id.ivGround)!!.setDrawDataAll(filteredItems)
            view?.findViewById<RelativeLayout>(AppR.id.rtlWagonNote)!!.visibility = View.VISIBLE
            val tvWagonWheelReset = view?.findViewById<com.norvirex.android.view.TextView>(AppR.id.tvWagonWheelReset)!!
            // Or-ing the flag adds the underline and keeps the paint flags already set.
            tvWagonWheelReset.setPaintFlags(tvWagonWheelReset.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
            // Reads as the label and the count, for example "Sixes : 5".
            view?.findViewById<com.norvirex.android.view.TextView>(AppR.id.tvShotsCount)!!.text = "${getShotLabel(typeId)} : ${filteredItems.size}"
        }
        else {
            view?.findViewById<WagonWheelImageView>(AppR.id.ivGround)!!.setDrawDataAll(runData!!)
            view?.findViewById<RelativeLayout>(AppR.id.rtlWagonNote)!!.visibility = View.GONE
            view?.findViewById<com.norvirex.android.view.TextView>(AppR.id.tvShotsCount)!!.text = ""
        }
    }

    fun roundValue(value: Float): Float {
        // Rounds half away from zero to a whole number, for example 2.5 becomes 3, -2.5 becomes -3
        // and 3.49 becomes 3.
        return BigDecimal(value.toDouble()).setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()
    }

    companion object
}
