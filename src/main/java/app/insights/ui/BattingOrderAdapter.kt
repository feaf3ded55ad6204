package app.insights.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.SuggestedBattingPlayer
import com.norvirex.norvirex.model.SuggestedBattingSection
import com.norvirex.norvirex.model.SuggestedBowlingSection
import com.norvirex.norvirex.model.UpcomingMatchDetail

/**
 * One team's page of the suggested batting or bowling order: a list of position titles, each
 * followed by its players, or by a "no suggested player" row when the position has none.
 */
class BattingOrderAdapter : Fragment() {
    var recyclerView: RecyclerView? = null
    var battingSections: ArrayList<SuggestedBattingSection> = ArrayList()
    var bowlingRows: ArrayList<SuggestedBowlingSection> = ArrayList()
    var teamId: Int = 0
    var matchDetail: UpcomingMatchDetail? = null
    var isLive: Boolean = false
    /** The list's adapter, batting or bowling, whichever page this is. */
    var battingAdapter: SuggestedBattingAdapter? = null
    var bowlingAdapter: SuggestedBowlingAdapter? = null

    /** The match's ball type and inning, handed on to a top player's wagon wheel. */
    val oversFilters: UpcomingMatchDetail get() = matchDetail ?: UpcomingMatchDetail()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_batting_order, container, false)
        recyclerView = view.findViewById(R.id.rvBattingOrder)
        recyclerView!!.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView!!.isNestedScrollingEnabled = false
        recyclerView!!.addOnItemTouchListener(TopPlayerItemClickListener(this))
        recyclerView!!.adapter = battingAdapter ?: bowlingAdapter
        return view
    }

    /**
     * Builds the batting page: for each title, a header and the team's players listed under it.
     */
    fun setBattingOrder(
        players: Map<String, List<SuggestedBattingPlayer>>?,
        titles: List<String>?,
        teamId: Int,
        matchDetail: UpcomingMatchDetail?,
        isLive: Boolean
    ) {
        this.teamId = teamId
        this.matchDetail = matchDetail
        this.isLive = isLive
        battingSections = ArrayList()
        for (title in titles ?: emptyList()) {
            battingSections.add(SuggestedBattingSection(true, title))
            val group = players?.get(title)
            if (group.isNullOrEmpty()) {
                battingSections.add(SuggestedBattingSection(
                    SuggestedBattingPlayer(getString(com.norvirex.fcl.R.string.no_suggested_player_for_position), -1)))
            } else {
                group.forEach { battingSections.add(SuggestedBattingSection(it)) }
            }
        }
        battingAdapter = SuggestedBattingAdapter(
            battingSections, requireActivity(), R.layout.raw_suggested_order_player, R.layout.raw_suggested_order_header)
        bowlingAdapter = null
        recyclerView?.adapter = battingAdapter
    }

    fun setBowlingSections(sections: ArrayList<SuggestedBowlingSection>?) {
        bowlingRows = sections ?: ArrayList()
        bowlingAdapter = SuggestedBowlingAdapter(
            bowlingRows, requireActivity(), R.layout.raw_suggested_order_player, R.layout.raw_suggested_order_header)
        battingAdapter = null
        recyclerView?.adapter = bowlingAdapter
    }
}
