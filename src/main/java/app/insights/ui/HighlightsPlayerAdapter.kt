/*
 * Binds highlight rows for the insights screens, choosing one of three layouts per item from
 * highlightsType: single-player stats, team stats or a two-player partnership card. convert()
 * compares highlightsType case-insensitively against the type constants of a HighlightsData
 * instance and fills the shared image, name and team views. It then hands the stats line to one
 * bind*Stats helper. The helpers write a " | "-separated summary into tvPlayerStatistics and
 * register child clicks for the wagon-wheel and wickets views. graphConfig supplies the two
 * partnership colours.
 */
package app.insights.ui

import android.graphics.Color
import android.view.ViewGroup

import androidx.cardview.widget.CardView

import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.HighlightsData
import com.norvirex.norvirex.model.HighlightsPlayerData
import com.norvirex.fcl.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.android.util.AppUtils

class HighlightsPlayerAdapter(layoutResId: Int, val itemPlayer: List<HighlightsPlayerData>, val graphConfig: GraphConfig) : BaseQuickAdapter<HighlightsPlayerData, BaseViewHolder>(layoutResId, itemPlayer) {

    /**
     * Must be set before rows are bound; a value that matches none of the type constants (case
     * ignored) makes every row use the partnership layout.
     */
    var highlightsType: String = ""
    /**
     * The count is taken from the constructor list itemPlayer, not from getData().
     */
    override fun getItemCount(): Int {
        return itemPlayer.size
    }

    override fun convert(holder: BaseViewHolder, highlightsPlayerData: HighlightsPlayerData) {
        // Single player highlights
        if (highlightsType.equals(HighlightsData.newInstance().TYPE_BATTING, true) || highlightsType.equals(HighlightsData.newInstance().TYPE_BOWLING, true)
                || highlightsType.equals(HighlightsData.newInstance().TYPE_FASTEST_FIFTY, true)
                || highlightsType.equals(HighlightsData.newInstance().TYPE_FASTEST_CENTURY, true)
                || highlightsType.equals(HighlightsData.newInstance().TYPE_MOST_RUNS_GIVEN, true)
                || highlightsType.equals(HighlightsData.newInstance().TYPE_MOST_RUNS_SCORED, true)) {

            val imgPlayer = holder.getView<SquaredImageView>(R.id.ivPlayer)
            // A null profilePhoto gets the placeholder drawable; any other value, even an empty
            // string, goes to AppUtils.loadImage.
            if (highlightsPlayerData.`profilePhoto` == null)
                holder.setImageResource(R.id.ivPlayer, R.drawable.ic_placeholder_player)
            else
                AppUtils.loadImage(mContext, highlightsPlayerData.`profilePhoto`, imgPlayer, true, true, -1, false, null, "m", "user_profile/")
            holder.setText(R.id.tvPlayerName, highlightsPlayerData.name)

            holder.setText(R.id.tvTeam, highlightsPlayerData.`teamName`)
            // Only the first matching helper runs; fastest fifty and fastest century share
            // bindFastestFiftyStats, so both show balls, 4s and 6s.
            if (highlightsType.equals(HighlightsData.newInstance().TYPE_BATTING, true)) {
                bindBattingStats(holder, highlightsPlayerData)
            } else if (highlightsType.equals(HighlightsData.newInstance().TYPE_BOWLING, true)) {
                bindBowlingStats(holder, highlightsPlayerData)
            } else if (highlightsType.equals(HighlightsData.newInstance().TYPE_FASTEST_FIFTY, true) || highlightsType.equals(HighlightsData.newInstance().TYPE_FASTEST_CENTURY, true)) {
                bindFastestFiftyStats(holder, highlightsPlayerData)

            } else if (highlightsType.equals(HighlightsData.newInstance().TYPE_MOST_RUNS_GIVEN, true)) {
                bindRunsGivenStats(holder, highlightsPlayerData)
            } else if (highlightsType.equals(HighlightsData.newInstance().TYPE_MOST_RUNS_SCORED, true)) {
                bindMostRunsScoredStats(holder, highlightsPlayerData)
            }
            // The flag passed is true only when isPlayerPro is non-null and exactly 1.
            holder.setGone(R.id.ivProPlayer, highlightsPlayerData.isPlayerPro != null && highlightsPlayerData.isPlayerPro == 1)


        // Team highlights
        } else if (highlightsType.equals(HighlightsData.newInstance().TYPE_TEAM_MOST_RUNS_SCORED, true) || highlightsType.equals(HighlightsData.newInstance().TYPE_TEAM_FASTEST_FIFTY, true) || highlightsType.equals(HighlightsData.newInstance().TYPE_TEAM_FASTEST_CENTURY, true)) {
            val ivPlayer = holder.getView<SquaredImageView>(R.id.ivPlayer)
            // Team rows load the team logo instead of a photo, with the same null-only placeholder
            // rule.
            if (highlightsPlayerData.`logo` == null)
                holder.setImageResource(R.id.ivPlayer, R.drawable.ic_placeholder_player)
            else
                AppUtils.loadImage(mContext, highlightsPlayerData.`logo`, ivPlayer, true, true, -1, false, null, "m", "team_logo/")
            // The team name takes the player-name slot.
            holder.setText(R.id.tvPlayerName, highlightsPlayerData.`teamName`)
            holder.setGone(R.id.tvTeam, false)
            if (highlightsType.equals(HighlightsData.newInstance().TYPE_TEAM_MOST_RUNS_SCORED, true)) {
                bindRunsScoredStats(holder, highlightsPlayerData)
            } else if (highlightsType.equals(HighlightsData.newInstance().TYPE_TEAM_FASTEST_FIFTY, true) || highlightsType.equals(HighlightsData.newInstance().TYPE_TEAM_FASTEST_CENTURY, true)) {
                bindOversStats(holder, highlightsPlayerData)
            }

        // Partnership (two players) highlights
        } else {
            // Partnership rows zero the card's margins; the cast assumes the card's parent uses
            // MarginLayoutParams.
            val cardView = holder.getView<CardView>(R.id.cardHighlights)
            var lp = cardView.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(0, 0, 0, 0)

            // The divider flag is true for every row except the first, at layoutPosition 0.
            holder.setGone(R.id.divider, holder.layoutPosition != 0)
            holder.setGone(R.id.tvTitle, false)

            holder.setGone(R.id.ivProPlayerA, highlightsPlayerData.isPlayerAPro != null && highlightsPlayerData.isPlayerAPro == 1)
            holder.setGone(R.id.ivProPlayerB, highlightsPlayerData.isPlayerBPro != null && highlightsPlayerData.isPlayerBPro == 1)

            holder.setText(R.id.tvPlayerAName, highlightsPlayerData.playerAName)
            holder.setText(R.id.tvPlayerBName, highlightsPlayerData.playerBName)

            // graphConfig.color needs at least two entries, each a string that Color.parseColor
            // accepts, such as "#RRGGBB"; otherwise indexing or parsing throws. Index 0 colours
            // player A's views and index 1 colours player B's.
            holder.setBackgroundColor(R.id.tvPlayerAName, Color.parseColor(graphConfig.color[0]))
            holder.setBackgroundColor(R.id.tvPlayerBName, Color.parseColor(graphConfig.color[1]))

            var ivPlayerAPhoto = holder.getView<SquaredImageView>(R.id.ivPlayerAPhoto)
            // Photos here are checked with AppUtils.isEmptyString rather than with a null check.
            if (AppUtils.isEmptyString(highlightsPlayerData.playerAProfilePhoto))
                ivPlayerAPhoto.setImageResource(R.drawable.ic_placeholder_player)
            else
                AppUtils.loadImage(mContext, highlightsPlayerData.playerAProfilePhoto, ivPlayerAPhoto, true, true, -1, false, null, "m", "user_profile/")

            var ivPlayerBPhoto = holder.getView<SquaredImageView>(R.id.ivPlayerBPhoto)
            if (AppUtils.isEmptyString(highlightsPlayerData.playerBProfilePhoto))
                ivPlayerBPhoto.setImageResource(R.drawable.ic_placeholder_player)
            else
                AppUtils.loadImage(mContext, highlightsPlayerData.playerBProfilePhoto, ivPlayerBPhoto, true, true, -1, false, null, "m", "user_profile/")


            holder.setText(R.id.tvHighlightsDuoRuns, highlightsPlayerData.runs.toString())
            // For 85 runs in 60 balls this shows "85" and "OFF 60"; the player score lines below
            // give, for example, "40(28)" for 40 runs off 28 balls.
            holder.setText(R.id.tvHighlightsDuoBalls, "OFF " + highlightsPlayerData.balls)
            holder.setText(R.id.tvHighlightsDuoPlayerAScore, highlightsPlayerData.playerARuns.toString() + "(" + highlightsPlayerData.playerABalls + ")")
            holder.setText(R.id.tvHighlightsDuoPlayerBScore, highlightsPlayerData.playerBRuns.toString() + "(" + highlightsPlayerData.playerBBalls + ")")

            holder.setBackgroundColor(R.id.tvHighlightsDuoPlayerAScore, Color.parseColor(graphConfig.color[0]))
            holder.setBackgroundColor(R.id.tvHighlightsDuoPlayerBScore, Color.parseColor(graphConfig.color[1]))

            holder.setText(R.id.tvTeamName, highlightsPlayerData.teamAName + " vs " + highlightsPlayerData.teamBName)
            // A matchOver of "-1" (case ignored) marks a Test match; "20" becomes "20 Ov. Match".
            holder.setText(R.id.tvMatchOvers, if (highlightsPlayerData.matchOver.equals("-1", true)) "Test Match" else highlightsPlayerData.matchOver + " Ov. Match")

            holder.setText(R.id.tvHighlightsDuoStartOver, highlightsPlayerData.`fromOver`)
            holder.setText(R.id.tvHighlightsDuoEndOver, highlightsPlayerData.`toOver`)
            holder.setText(R.id.tvHighlightsDuoStartRun, highlightsPlayerData.`fromRun`)
            holder.setText(R.id.tvHighlightsDuoEndRun, highlightsPlayerData.`toRun`)
            // A forWicket of 3 shows "3 Wicket".
            holder.setText(R.id.tvHighlightsDuoForWicket, highlightsPlayerData.forWicket + " Wicket")
        }

    }

    /**
     * For runs-given rows, the wagon-wheel and wickets views get true from setGone and are also
     * registered for child clicks. The summary lists runs, 4s, 6s, extras, wickets and over
     * number.
     */
    fun bindRunsGivenStats(holder: BaseViewHolder, data: HighlightsPlayerData) {
        holder.setGone(R.id.ivTopPlayerWagonWheel, true)
        holder.setGone(R.id.tvTopPlayerWagonWheel, true)

        holder.setGone(R.id.ivTopPlayerTypesOfWickets, true)
        holder.setGone(R.id.tvTopPlayerTypesOfWickets, true)


        holder.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        holder.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))

        holder.addOnClickListener(*intArrayOf(R.id.ivTopPlayerTypesOfWickets))
        holder.addOnClickListener(*intArrayOf(R.id.tvTopPlayerTypesOfWickets))

        holder.setText(R.id.tvPlayerStatistics, "Runs Given: " + data.runs + " | 4s: " + data.fours + " | 6s: " + data.sixes + " | Extras: " + data.extras + " | W: " + data.wickets + " | Ov. No.: " + data.overs)
    }

    /**
     * Registers only the wagon-wheel pair for clicks; the summary has runs, 4s, 6s and over
     * number, without extras.
     */
    fun bindMostRunsScoredStats(holder: BaseViewHolder, data: HighlightsPlayerData) {
        holder.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        holder.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))

        holder.setText(R.id.tvPlayerStatistics, "Runs Scored: " + data.runs + " | 4s: " + data.fours + " | 6s: " + data.sixes + " | Ov. No.: " + data.overs)
    }

    /**
     * Used for team most-runs rows; it matches bindMostRunsScoredStats but adds extras to the
     * summary.
     */
    fun bindRunsScoredStats(holder: BaseViewHolder, data: HighlightsPlayerData) {
        holder.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        holder.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))

        holder.setText(R.id.tvPlayerStatistics, "Runs Scored: " + data.runs + " | 4s: " + data.fours + " | 6s: " + data.sixes + " | Extras: " + data.extras + " | Ov. No.: " + data.overs)
    }

    /**
     * For team fastest fifty and century rows, the wagon-wheel pair gets false from setGone and
     * registers no click; the summary shows overs, 4s and 6s.
     */
    fun bindOversStats(holder: BaseViewHolder, data: HighlightsPlayerData) {
        holder.setGone(R.id.ivTopPlayerWagonWheel, false)
        holder.setGone(R.id.tvTopPlayerWagonWheel, false)

        holder.setText(R.id.tvPlayerStatistics, "Overs: " + data.overs + " | 4s: " + data.fours + " | 6s: " + data.sixes)
    }

    /**
     * Shared by fastest fifty and fastest century: balls 45, fours 6 and sixes 1 give "Balls: 45 |
     * 4s: 6 | 6s: 1".
     */
    fun bindFastestFiftyStats(holder: BaseViewHolder, data: HighlightsPlayerData) {
        holder.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        holder.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))

        holder.setText(R.id.tvPlayerStatistics, "Balls: " + data.balls + " | 4s: " + data.fours + " | 6s: " + data.sixes)
    }

    /**
     * Bowling rows handle the views the same way as bindRunsGivenStats; the summary reads, for
     * example, "O: 4 | M: 0 | R: 28 | W: 2 | Eco: 7.0".
     */
    fun bindBowlingStats(holder: BaseViewHolder, data: HighlightsPlayerData) {
        holder.setGone(R.id.ivTopPlayerWagonWheel, true)
        holder.setGone(R.id.tvTopPlayerWagonWheel, true)

        holder.setGone(R.id.ivTopPlayerTypesOfWickets, true)
        holder.setGone(R.id.tvTopPlayerTypesOfWickets, true)


        holder.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        holder.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))

        holder.addOnClickListener(*intArrayOf(R.id.ivTopPlayerTypesOfWickets))
        holder.addOnClickListener(*intArrayOf(R.id.tvTopPlayerTypesOfWickets))

        holder.setText(R.id.tvPlayerStatistics, "O: " + data.overs + " | M: " + data.maidens + " | R: " + data.runs + " | W: " + data.wickets + " | Eco: " + data.economy)
    }

    /**
     * Batting rows register the wagon-wheel pair for clicks; SR is printed exactly as it comes
     * from the data.
     */
    fun bindBattingStats(holder: BaseViewHolder, data: HighlightsPlayerData) {
        holder.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        holder.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))

        holder.setText(R.id.tvPlayerStatistics, "R: " + data.runs + " | B: " + data.balls + " | 4s: " + data.fours + " | 6s: " + data.sixes + " | SR: " + data.sr)

    }

    /**
     * The size is read before clearing, so notifyItemRangeRemoved reports every removed row from
     * position 0 to size-1; an empty list reports a range of zero.
     */
    fun clearPlayers() {
        val size = getData().size
        getData().clear()
        notifyItemRangeRemoved(0, size)
    }
}
