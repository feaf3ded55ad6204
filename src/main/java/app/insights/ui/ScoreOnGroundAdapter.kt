/*
 * Binds score-on-ground rows in two layouts. List rows show one match's score, overs and teams,
 * while grid rows hold a nested two-column list filled by TitleValueAdapter. The view types come
 * from ScoreOnGroundData's TYPE_LIST and TYPE_GRID, which are registered in init and checked again
 * in onCreateDefViewHolder and convert.
 */
package app.insights.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.norvirex.model.ScoreOnGroundData
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.android.util.AppUtils

class ScoreOnGroundAdapter(val scoreOnGroundData: List<ScoreOnGroundData>) :
    BaseMultiItemQuickAdapter<ScoreOnGroundData, BaseViewHolder>(scoreOnGroundData) {

    init {
        addItemType(ScoreOnGroundData.newInstance().TYPE_LIST, R.layout.raw_score_on_ground)
        addItemType(
            ScoreOnGroundData.newInstance().TYPE_GRID,
            R.layout.raw_score_on_ground_grid
        )
    }

    /**
     * Grid holders get their GridLayoutManager once, at creation, so convert only has to attach a
     * new adapter on each bind.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)

        if (viewType == ScoreOnGroundData.newInstance().TYPE_GRID) {
            holder.itemView.findViewById<RecyclerView>(R.id.rvAverageScore)!!.layoutManager =
                GridLayoutManager(mContext, 2)
        }
        return holder
    }

    override fun convert(helper: BaseViewHolder, item: ScoreOnGroundData) {
        helper.setText(R.id.tvTitle, item.title.toString())
        if (helper.itemViewType == ScoreOnGroundData.newInstance().TYPE_LIST) {
            // The score is totalRun plus "/totalWicket" unless overPlayed reads "0". For example,
            // totalRun 145, totalWicket 6 and overPlayed 20 give "145/6"; with overPlayed 0 it
            // gives "145".
            helper.setText(
                R.id.tvScore,
                "${item.totalRun}${if (item.overPlayed.toString().equals("0", true)) "" else "/${item.totalWicket}"}"
            )
            helper.setText(R.id.tvOvers, getOversLabel(item))
            // The highlighted name is teamAName or teamBName when highlightTeamId matches that
            // team's id, and empty when it matches neither.
            helper.setText(
                R.id.tvTeamName,
                AppUtils.buildTeamName(
                    mContext,
                    "${item.teamAName} vs ${item.teamBName}",
                    if (item.highlightTeamId == item.teamAId) {
                        item.teamAName
                    } else if (item.highlightTeamId == item.teamBId) {
                        item.teamBName
                    } else {
                        ""
                    }
                )
            )
            // registers the score card view for child clicks
            helper.addOnClickListener(*intArrayOf(R.id.tvMatchScoreCard))
        } else if (helper.itemViewType == ScoreOnGroundData.newInstance().TYPE_GRID) {

            helper.itemView.findViewById<RecyclerView>(R.id.rvAverageScore)?.let {
                // item.data must be non-null for grid rows, or !! throws.
                it.adapter = TitleValueAdapter(mContext, R.layout.raw_team_grid, item.data!!)
                    .apply {
                        showDividers = true
                    }
            }
        }
    }

    /**
     * Returns an empty string when overPlayed reads "0". If matchInning is 2, it gives the Test
     * label, so scoreInning 3 gives "(Test -3rd Inning)"; otherwise overPlayed 20 gives "(20 Ov
     * )".
     */
    fun getOversLabel(data: ScoreOnGroundData): String {
        return if (data.overPlayed.toString().equals("0", true)) {
            ""
        } else if (data.matchInning != null && data.matchInning == 2) {
            "(Test -${getInningOrdinal(data.scoreInning)} Inning)"
        } else {
            "(${data.overPlayed} Ov )"
        }
    }

    /**
     * Only 1 to 4 get an ordinal; null and any other value give an empty string, so the Test label
     * then reads "(Test - Inning)".
     */
    fun getInningOrdinal(integer: Int?): String {
        return if (integer == null) {
            ""
        } else when (integer) {
            1 -> {
                "1st"
            }
            2 -> {
                "2nd"
            }
            3 -> {
                "3rd"
            }
            4 -> {
                "4th"
            }
            else -> {
                ""
            }
        }
    }
}
