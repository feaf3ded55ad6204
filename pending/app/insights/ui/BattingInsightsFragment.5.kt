package app.insights.ui

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.events.ItemEvent
import app.ui.events.ItemEventListener
import app.ui.handlers.ResultCallback
import app.ui.handlers.SpanResultListener
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.model.BatsmanTypeOfRunsGraph
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.TitleValueModel
import com.norvirex.fcl.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_batting_insights.*
import java.util.ArrayList

class BattingInsightsFragment : Fragment(), ResultCallback, ItemEventListener, SpanResultListener {
    val battingPositionFilterKey = "0"
    val filterPlayingStyle = "2"
    val filterOutBetweenBalls = "4"
    val filterWagonWheel = "5"
    val baseTitle = "3"
    val subtitle = "6"
    var matchFormat: String? = null
    var season: String? = null
    var matchType: String? = null
    var inningsType: String? = null
    var opponentId: String? = null
    var battingPositionIndex: Int? = 0
    var battingPositionIndex2: Int? = 0
    var outTypeIndex: Int? = 0
    var inningFilter: Int? = 0
    var inningFilter2: Int? = 0
    var lastMatchesIndex: Int? = 0
    var selectedFilterTypeOfRuns: Int? = 0
    var inning: Int = 0

    val filterTypeOfRuns = "1"
    companion object {
    }

    fun populateTitleGrid(list: List<TitleValueModel>?, recyclerView: RecyclerView?, emptyView: View?, inningCount: Int) {
        // Two-column grid. Nested scrolling is off so the list scrolls with its parent.
        val mLayoutManager = GridLayoutManager(activity, 2)
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView.isNestedScrollingEnabled = false
        // A null or empty list hides both the grid and emptyView. Otherwise both are shown.
        if (list != null && list.isNotEmpty()) {
            val adapter = TitleValueAdapter(activity!!, list)
            adapter.setLastInningCount(inningCount)
            adapter.setOnSelectListener(
                TitleValueSelectListener(list)
            )

            recyclerView.adapter = adapter
            emptyView!!.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        } else {
            emptyView!!.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }
    }


    fun setTypeOfRunsChart(typeOfRuns: BatsmanTypeOfRunsGraph) {
        Logger.d("setTypeOfRunsDataToChart " + typeOfRuns.dotBalls)

        // Clears old data first so a failed null check below leaves an empty chart rather than
        // stale bars.
        chartTypesOfRuns!!.clear()

        val entries = ArrayList<BarEntry>()
        // Bars sit at x = 1..6 in the order dot balls, 1s, 2s, 3s, 4s, 6s. The label truncates the
        // rounded value with toInt, so 42.0 becomes "42% Dot Balls". Any null percentage throws.
        entries.add(BarEntry(1f, roundValue(typeOfRuns.dotBallsPer!!), roundValue(typeOfRuns.dotBallsPer!!).toInt().toString() + "% Dot Balls"))
        entries.add(BarEntry(2f, roundValue(typeOfRuns.total1sPer!!), roundValue(typeOfRuns.total1sPer!!).toInt().toString() + "% 1s"))
        entries.add(BarEntry(3f, roundValue(typeOfRuns.total2sPer!!), roundValue(typeOfRuns.total2sPer!!).toInt().toString() + "% 2s"))
        entries.add(BarEntry(4f, roundValue(typeOfRuns.total3sPer!!), roundValue(typeOfRuns.total3sPer!!).toInt().toString() + "% 3s"))
        entries.add(BarEntry(5f, roundValue(typeOfRuns.total4sPer!!), roundValue(typeOfRuns.total4sPer!!).toInt().toString() + "% 4s"))
        entries.add(BarEntry(6f, roundValue(typeOfRuns.total6sPer!!), roundValue(typeOfRuns.total6sPer!!).toInt().toString() + "% 6s"))

        val set: BarDataSet?
        set = BarDataSet(entries, "")
        set.setDrawIcons(false)
        set.setColors(*getChartColors())

        val dataSets = ArrayList<BarDataSet>()
        dataSets.add(set)

        val data = BarData(dataSets as List<IBarDataSet>?)
        data.setDrawValues(false)
        data.setValueTextColor(Color.WHITE)

        chartTypesOfRuns.data = data

        chartTypesOfRuns.invalidate()
        chartTypesOfRuns.animateXY(1500, 1500)
    }

    fun setBarChartData(entries: ArrayList<BarEntry>, color: Int, barChart: BarChart) {
        // An empty list clears the chart instead of setting an empty data set.
        if (entries.size > 0) {
            val dataSets: ArrayList<BarDataSet>
            val set: BarDataSet?
            set = BarDataSet(entries, "")
            set.setDrawIcons(false)
            set.setColors(color)

            dataSets = ArrayList()
            dataSets.add(set)


            val data = BarData(dataSets as List<IBarDataSet>?)
            data.setDrawValues(false)
            data.setValueTextColor(Color.WHITE)

            barChart.data = data

            // A visible X range of 10 to 10.5 shows about ten bars at once and scrolls the rest.
            barChart.setVisibleXRangeMaximum(10.5f)
            barChart.setVisibleXRangeMinimum(10.0f)
            barChart.invalidate()
        } else {
            barChart.clear()
        }
    }


    fun initFilters(
        playerId: Int?,
        matchFormat: String?,
        matchType: String?,
        season: String?,
        inningsType: String?,
        title: String?,
        opponentId: String?
    ) {
        this.playerId = playerId
        this.matchFormat = matchFormat
        this.matchType = matchType
        this.season = season
        this.inningsType = inningsType
        this.title = title
        this.opponentId = opponentId

        // Filter summary fields are applied 400 ms later on the main looper, after the chart tags
        // and filter indices below have already been reset.
        Handler().postDelayed({
            filterSummary.clearStates()
            filterSummary.applyFilter = false
            filterSummary.formatTitle = this.title
            filterSummary.inningsType = this.inningsType
            filterSummary.setFormat(this.matchFormat)
            filterSummary.setMatchType(this.matchType)
            filterSummary.setSeason(this.season)

            // An opponent id of "0" gets the fixed "All Opponent" label; any other id passes a
            // null name.
            if (this.opponentId == "0") {
                filterSummary.setTeamNames(this.opponentId, "All Opponent")
            } else {
                filterSummary.setTeamNames(this.opponentId, null)
            }
        }, 400)
        // Every chart starts tagged 1 and hidden until its data is drawn again.
        chartPlayingStyle!!.tag = 1
        chartOutType!!.tag = 1
        chartOutBetween!!.tag = 1
        chartTotalRuns!!.tag = 1
        chartTotalMatches!!.tag = 1
        chartStrikeRate!!.tag = 1
        chartPlayingStyle!!.visibility = View.INVISIBLE
        chartOutType!!.visibility = View.INVISIBLE
        chartOutBetween!!.visibility = View.INVISIBLE
        chartTotalRuns!!.visibility = View.INVISIBLE
        chartTotalMatches!!.visibility = View.INVISIBLE
        chartStrikeRate!!.visibility = View.INVISIBLE

        // Most indices reset to 0, which setFilterIconState shows as the white, unfiltered icon.
        // battingPositionIndex2, bowlingTypeFilter and outTypeValue reset to -1, the value the
        // five-argument onResult treats as "no filter".
        battingPositionIndex = 0
        outTypeIndex = 0
        inningFilter = 0
        battingPositionIndex2 = -1
        inningFilter2 = 0
        bowlingTypeFilter = -1
        lastMatchesIndex = 0
        outTypeValue = -1
        inning = 0
        selectedFilterTypeOfRuns = 0
        // Each icon is paired with the same index its onResult branch stores, e.g. ivFilterOutType
        // with lastMatchesIndex.
        setFilterIconState(ivFilterBattingPosition, battingPositionIndex)
        setFilterIconState(ivFilterTypeOfRuns, selectedFilterTypeOfRuns)
        setFilterIconState(ivFilterPlayingStyle, outTypeIndex)
        setFilterIconState(ivFilterOutType, lastMatchesIndex)
        setFilterIconState(ivFilterOutBetween, inningFilter)
        setFilterIconState(ivFilterOutBetweenBalls, inningFilter2)
        setFilterIconState(ivFilterWagonWheel, inning)
    }

    var playerName: String? = null
    var playerId: Int? = null
    var outTypeValue: Int? = null

    var title: String? = null

    var bowlingTypeFilter: Int? = -1
    var bowlingTypeFilter2: Int? = -1
    var typesOfRunsGraphs: ArrayList<BatsmanTypeOfRunsGraph>? = null
    var typeOfRunsFilterTypes: ArrayList<FilterModel>? = null


    /**
     * show = false reveals the insight data. true replaces it with the blank-state image, the
     * message and a retry button.
     */
    fun showEmptyState(show: Boolean, message: String?) {
        if (!show) {
            viewEmpty!!.visibility = View.GONE
            lnrInsightData.visibility = View.VISIBLE
        } else {
            lnrInsightData.visibility = View.GONE
            viewEmpty!!.visibility = View.VISIBLE
            ivImage!!.visibility = View.VISIBLE
            ivImage!!.setImageResource(R.drawable.player_stats_blank_state)
            tvTitle!!.text = message
            btnAction.text = getText(R.string.try_again)
            btnAction.visibility = View.VISIBLE
            tvDetail!!.visibility = View.GONE
        }
    }

    /**
     * color is a color resource id resolved against the activity. typefaceName is a path inside
     * the app's assets. Text is centred on the x coordinate passed to drawText.
     */
    fun createLabelPaint(color: Int, textSize: Float, typefaceName: String): Paint {
        val typeface = Typeface.createFromAsset(activity!!.assets, typefaceName)
        val paintText = Paint()
        paintText.color = ContextCompat.getColor(activity!!, color)
        paintText.textAlign = Paint.Align.CENTER
        paintText.typeface = typeface
        paintText.textSize = textSize
        return paintText
    }

    override fun onResult(obj1: Int?, obj2: String?) {
        // Keys are compared ignoring case against the string constants declared above. An
        // unmatched key does nothing.
        if (obj2.equals(battingPositionFilterKey, true)) {
            setFilterIconState(ivFilterBattingPosition, obj1)
            battingPositionIndex = obj1

            updateBattingPositionCharts()
        } else if (obj2.equals(filterPlayingStyle, true)) {
            setFilterIconState(ivFilterPlayingStyle, obj1)
            outTypeIndex = obj1

            updatePlayingStyleGraph()
        } else if (obj2.equals(filterWagonWheel, true)) {
            setFilterIconState(ivFilterWagonWheel, obj1)
            inning = obj1!!
            drawWagonWheel(-1)
        } else if (obj2.equals(filterTypeOfRuns, true)) {
            setFilterIconState(ivFilterTypeOfRuns, obj1)
            selectedFilterTypeOfRuns = obj1
            var i = 0
            // Draws the first graph whose bowlingTypeId matches the selected filter's id, ignoring
            // case. If none matches, the chart keeps its previous data. Throws if either list is
            // null or the index is outside typeOfRunsFilterTypes.
            while (i < typesOfRunsGraphs!!.size) {
                if (typeOfRunsFilterTypes!![selectedFilterTypeOfRuns!!].id.equals(
                        typesOfRunsGraphs!![i].bowlingTypeId,
                        ignoreCase = true
                    )
                ) {
                    setTypeOfRunsChart(typesOfRunsGraphs!![i])

                    break
                }
                i++

            }
        }
    }

    override fun onResult(obj1: Int?, obj2: String?, obj3: String?, obj4: String?, obj5: SpannableString?) {
        if (obj4.equals(baseTitle, true)) {
            // The icon stays white only for index 0 with value "-1". Any other pair marks the
            // filter active.
            setFilterIconState(ivFilterOutBetween, if (obj1 == 0 && obj2.equals("-1", true)) 0 else 1)
            inningFilter = obj1

            // Integer.parseInt throws NumberFormatException when obj2 is null or not numeric. The
            // same applies to the other branches.
            battingPositionIndex2 = Integer.parseInt(obj2)
            setupChart()
        } else if (obj4.equals(filterOutBetweenBalls, true)) {
            setFilterIconState(ivFilterOutBetweenBalls, if (obj1 == 0 && obj2.equals("-1", true)) 0 else 1)
            inningFilter2 = obj1
            bowlingTypeFilter = Integer.parseInt(obj2)

            drawOutBetweenBallsChart()
        } else if (obj4.equals(subtitle, true)) {
            setFilterIconState(ivFilterOutType, if (obj1 == 0 && obj2.equals("-1", true)) 0 else 1)
            lastMatchesIndex = obj1
            outTypeValue = Integer.parseInt(obj2)

            loadOutTypeChart()
        } else if (obj4.equals(filterWagonWheel, true)) {
            setFilterIconState(ivFilterWagonWheel, if (obj1 == 0 && obj2.equals("-1", true)) 0 else 1)
            inning = obj1!!
            bowlingTypeFilter2 = Integer.parseInt(obj2)
            drawWagonWheel(-1)
        }
    }


    fun setFilterIconState(imageView: SquaredImageView, index: Int?) {
        // Only 0 counts as unfiltered. Null or any other index turns the icon orange.
        if (index == 0) {
            imageView.setColorFilter(ContextCompat.getColor(activity!!, com.norvirex.fcl.R.color.white), PorterDuff.Mode.SRC_IN)
        } else {
            imageView.setColorFilter(ContextCompat.getColor(activity!!, R.color.orange), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onItemEvent(event: ItemEvent?, flag: Boolean, otherFlag: Boolean) {
    }

    override fun onItemEventEnd(event: ItemEvent?) {
    }

}
