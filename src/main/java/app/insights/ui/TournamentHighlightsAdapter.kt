/*
 * Binds HighlightsPlayerData items to RecyclerView rows in three shapes, chosen by each item's
 * view type: single-player rows, team rows and two-player partnership rows. The init block maps
 * the ten registered types to two layouts. convert sets the shared title and note, then branches
 * by view type to fill photos and names and calls one of the bind*Stats helpers, which build an
 * HTML stats line with gray separators from wrapWithColor. Card margins are cached per view type
 * when a holder is created. This lets convert zero them for untitled rows and restore them when a
 * recycled holder later shows a titled row.
 */
package app.insights.ui

import android.graphics.Color
import android.text.Html
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.model.GraphConfig
import com.norvirex.norvirex.model.HighlightsPlayerData
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Binds the highlight rows: single players, teams and partnerships of two players.
 */
class TournamentHighlightsAdapter(val highlightsData: List<HighlightsPlayerData>, val graphConfig: GraphConfig?) : BaseMultiItemQuickAdapter<HighlightsPlayerData, BaseViewHolder>(highlightsData) {

    /**
     * Only TYPE_DUO maps to raw_highlights_best_duo; the nine other types share
     * raw_highlights_best_player. Every view id that convert touches for a type must therefore
     * exist in that type's layout.
     */
    init {
        // one row layout per highlight type
        addItemType(HighlightsPlayerData.newInstance().TYPE_BATTING, R.layout.raw_highlights_best_player)
        addItemType(HighlightsPlayerData.newInstance().TYPE_BOWLING, R.layout.raw_highlights_best_player)
        addItemType(HighlightsPlayerData.newInstance().TYPE_DUO, R.layout.raw_highlights_best_duo)
        addItemType(HighlightsPlayerData.newInstance().TYPE_FASTEST_FIFTY, R.layout.raw_highlights_best_player)
        addItemType(HighlightsPlayerData.newInstance().TYPE_FASTEST_CENTURY, R.layout.raw_highlights_best_player)
        addItemType(HighlightsPlayerData.newInstance().TYPE_TEAM_FASTEST_FIFTY, R.layout.raw_highlights_best_player)
        addItemType(HighlightsPlayerData.newInstance().TYPE_TEAM_FASTEST_CENTURY, R.layout.raw_highlights_best_player)
        addItemType(HighlightsPlayerData.newInstance().TYPE_MOST_RUNS_GIVEN, R.layout.raw_highlights_best_player)
        addItemType(HighlightsPlayerData.newInstance().TYPE_MOST_RUNS_SCORED, R.layout.raw_highlights_best_player)
        addItemType(HighlightsPlayerData.newInstance().TYPE_TEAM_MOST_RUNS_SCORED, R.layout.raw_highlights_best_player)
    }

    /**
     * Keyed by view type; each entry holds the left, top, right and bottom margins of
     * cardHighlights as inflated, before convert can zero them.
     */
    private val cardMargins = HashMap<Int, IntArray>()

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        val cardParams = holder.getView<CardView>(R.id.cardHighlights).layoutParams as ViewGroup.MarginLayoutParams
        // getOrPut keeps the first margins recorded for a type. For example, a layout inflated
        // with 8, 4, 8, 4 stores [8, 4, 8, 4], and later holders of that type leave the entry
        // unchanged.
        cardMargins.getOrPut(viewType) { intArrayOf(cardParams.leftMargin, cardParams.topMargin, cardParams.rightMargin, cardParams.bottomMargin) }
        return holder
    }

    /**
     * Bowling rows pass true to setGone for the wagon wheel and wicket-type views and register all
     * four as child click targets, so taps on them reach the adapter's item child click listener.
     * The stats line reads, for example, O: 4 | M: 0 | R: 28 | W: 2 | Eco: 7.0, with gray bars.
     */
    fun bindWicketStats(helper: BaseViewHolder, item: HighlightsPlayerData) {
        helper.setGone(R.id.ivTopPlayerWagonWheel, true)
        helper.setGone(R.id.tvTopPlayerWagonWheel, true)
        helper.setGone(R.id.ivTopPlayerTypesOfWickets, true)
        helper.setGone(R.id.tvTopPlayerTypesOfWickets, true)

        // Each call spreads a one-element array into the vararg, registering one view id per call.
        helper.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        helper.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))
        helper.addOnClickListener(*intArrayOf(R.id.ivTopPlayerTypesOfWickets))
        helper.addOnClickListener(*intArrayOf(R.id.tvTopPlayerTypesOfWickets))
        // Html.fromHtml turns the font tags from wrapWithColor into colored text. The values
        // themselves are joined in by string concatenation.
        helper.setText(R.id.tvPlayerStatistics, Html.fromHtml("O: " + item.overs +
                wrapWithColor("#72797F", " | ") + " M: " + item.maidens +
                wrapWithColor("#72797F", " | ") + " R: " + item.runs +
                wrapWithColor("#72797F", " | ") + " W: " + item.wickets +
                wrapWithColor("#72797F", " | ") + " Eco: " + item.economy))
    }

    /**
     * Fastest fifty and century rows show balls faced with fours and sixes. Only the wagon wheel
     * pair is registered for clicks, and no visibility is changed here.
     */
    fun bindBallsStats(helper: BaseViewHolder, item: HighlightsPlayerData) {
        helper.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        helper.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))
        helper.setText(R.id.tvPlayerStatistics, Html.fromHtml("Balls: " + item.balls +
                wrapWithColor("#72797F", " | ") + " 4s: " + item.fours +
                wrapWithColor("#72797F", " | ") + " 6s: " + item.sixes))
    }

    /**
     * Uses the same visibility and click setup as bowling rows. The overs field fills the Ov. No.
     * slot, so here it labels a single over number.
     */
    fun bindRunsGivenStats(helper: BaseViewHolder, item: HighlightsPlayerData) {
        helper.setGone(R.id.ivTopPlayerWagonWheel, true)
        helper.setGone(R.id.tvTopPlayerWagonWheel, true)
        helper.setGone(R.id.ivTopPlayerTypesOfWickets, true)
        helper.setGone(R.id.tvTopPlayerTypesOfWickets, true)
        helper.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        helper.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))
        helper.addOnClickListener(*intArrayOf(R.id.ivTopPlayerTypesOfWickets))
        helper.addOnClickListener(*intArrayOf(R.id.tvTopPlayerTypesOfWickets))
        helper.setText(R.id.tvPlayerStatistics, Html.fromHtml("Runs Given: " + item.runs +
                wrapWithColor("#72797F", " | ") + " 4s: " + item.fours +
                wrapWithColor("#72797F", " | ") + " 6s: " + item.sixes +
                wrapWithColor("#72797F", " | ") + " Extras: " + item.extras +
                wrapWithColor("#72797F", " | ") + " W: " + item.wickets +
                wrapWithColor("#72797F", " | ") + " Ov. No.: " + item.overs))
    }

    /**
     * Registers only the wagon wheel pair and changes no visibility. The overs field is shown as
     * Ov. No.
     */
    fun bindRunsScoredStats(helper: BaseViewHolder, item: HighlightsPlayerData) {
        helper.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        helper.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))
        helper.setText(R.id.tvPlayerStatistics, Html.fromHtml("Runs Scored: " + item.runs +
                wrapWithColor("#72797F", " | ") + " 4s: " + item.fours +
                wrapWithColor("#72797F", " | ") + " 6s: " + item.sixes +
                wrapWithColor("#72797F", " | ") + " Ov. No.: " + item.overs))
    }

    /**
     * The team most-runs variant of the runs-scored line, with Extras inserted before Ov. No.
     */
    fun bindRunsScoredExtrasStats(helper: BaseViewHolder, item: HighlightsPlayerData) {
        helper.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        helper.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))
        helper.setText(R.id.tvPlayerStatistics, Html.fromHtml("Runs Scored: " + item.runs +
                wrapWithColor("#72797F", " | ") + " 4s: " + item.fours +
                wrapWithColor("#72797F", " | ") + " 6s: " + item.sixes +
                wrapWithColor("#72797F", " | ") + " Extras: " + item.extras +
                wrapWithColor("#72797F", " | ") + " Ov. No.: " + item.overs))
    }

    /**
     * Passes false to setGone for the wagon wheel pair, unlike the bowling and runs-given helpers,
     * and registers no click targets. Here overs is labeled as the overs taken.
     */
    fun bindOversStats(helper: BaseViewHolder, item: HighlightsPlayerData) {
        helper.setGone(R.id.ivTopPlayerWagonWheel, false)
        helper.setGone(R.id.tvTopPlayerWagonWheel, false)
        helper.setText(R.id.tvPlayerStatistics, Html.fromHtml("Overs: " + item.overs +
                wrapWithColor("#72797F", " | ") + " 4s: " + item.fours +
                wrapWithColor("#72797F", " | ") + " 6s: " + item.sixes))
    }

    /**
     * Runs on every bind, including on recycled holders, so margins and visibility are decided
     * again each time from the current item.
     */
    override fun convert(holder: BaseViewHolder, highlightsPlayerData: HighlightsPlayerData) {
        with(holder) {
            // A null or empty title zeroes the card margins, and a titled row restores the margins
            // cached for its view type. Both branches are needed because a holder zeroed for an
            // untitled item may next show a titled one. For example, cached [8, 4, 8, 4] becomes
            // 0, 0, 0, 0 and then 8, 4, 8, 4 again.
            if (AppUtils.isNullOrEmpty(highlightsPlayerData.title?.toString())) {
                val layoutParams: ViewGroup.MarginLayoutParams = getView<CardView>(R.id.cardHighlights).layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
            } else {
                // If no margins are cached for this view type, let is skipped and the card keeps
                // its current margins.
                cardMargins[itemViewType]?.let { (getView<CardView>(R.id.cardHighlights).layoutParams as ViewGroup.MarginLayoutParams).setMargins(it[0], it[1], it[2], it[3]) }
            }

            setText(R.id.tvTitle, "${highlightsPlayerData.title}")
            // The flag is true only when the extra note, or on the next line the title, has text.
            // Both text fields are set whatever the flag is.
            setGone(R.id.tvHighlightsExtraNote, AppUtils.isNullOrEmpty(highlightsPlayerData.extraNote?.toString()).not())
            setGone(R.id.tvTitle, AppUtils.isNullOrEmpty(highlightsPlayerData.title?.toString()).not())

            setText(R.id.tvHighlightsExtraNote, "${highlightsPlayerData.extraNote}")

            // The first branch covers the six single-player types and the second the three team
            // types. Of the registered types, only TYPE_DUO falls through to else, which reads the
            // duo layout's views.
            when (itemViewType) {
                HighlightsPlayerData.newInstance().TYPE_BATTING,
                HighlightsPlayerData.newInstance().TYPE_BOWLING,
                HighlightsPlayerData.newInstance().TYPE_FASTEST_FIFTY,
                HighlightsPlayerData.newInstance().TYPE_FASTEST_CENTURY,
                HighlightsPlayerData.newInstance().TYPE_MOST_RUNS_GIVEN,
                HighlightsPlayerData.newInstance().TYPE_MOST_RUNS_SCORED -> {
                    val squaredImageView = getView<SquaredImageView>(R.id.ivPlayer)

                    // Only a null photo falls back to the placeholder. Any non-null value goes to
                    // AppUtils.loadImage with the "user_profile/" argument.
                    if (highlightsPlayerData.profilePhoto == null) {
                        setImageResource(R.id.ivPlayer, R.drawable.ic_placeholder_player)
                    } else {
                        AppUtils.loadImage(mContext, highlightsPlayerData.profilePhoto, squaredImageView, true, true, -1, false, null, "m", "user_profile/")
                    }

                    setText(R.id.tvPlayerName, highlightsPlayerData.name)
                    setText(R.id.tvTeam, highlightsPlayerData.teamName)

                    // The outer branch guarantees itemViewType is one of these six types, so each
                    // case has its own stats helper.
                    when (itemViewType) {
                        HighlightsPlayerData.newInstance().TYPE_BATTING -> {
                            bindBattingStats(holder, highlightsPlayerData) // Batting
                        }
                        HighlightsPlayerData.newInstance().TYPE_BOWLING -> {
                            bindWicketStats(holder, highlightsPlayerData)
                        }
                        HighlightsPlayerData.newInstance().TYPE_FASTEST_FIFTY,
                        HighlightsPlayerData.newInstance().TYPE_FASTEST_CENTURY -> {
                            bindBallsStats(holder, highlightsPlayerData)
                        }
                        HighlightsPlayerData.newInstance().TYPE_MOST_RUNS_GIVEN -> {
                            bindRunsGivenStats(holder, highlightsPlayerData)
                        }
                        HighlightsPlayerData.newInstance().TYPE_MOST_RUNS_SCORED -> {
                            bindRunsScoredStats(holder, highlightsPlayerData)
                        }
                    }
                    // Passes true only when isPlayerPro equals 1; null, 0 or any other value
                    // passes false.
                    setGone(R.id.ivProPlayer, highlightsPlayerData.isPlayerPro != null && highlightsPlayerData.isPlayerPro == 1) // pro
                }
                // Team rows reuse the player layout. The team logo takes the photo's place and
                // uses "team_logo/" instead of "user_profile/", and the team name goes into
                // tvPlayerName.
                HighlightsPlayerData.newInstance().TYPE_TEAM_MOST_RUNS_SCORED,
                HighlightsPlayerData.newInstance().TYPE_TEAM_FASTEST_FIFTY,
                HighlightsPlayerData.newInstance().TYPE_TEAM_FASTEST_CENTURY -> {
                    val squaredImageView = getView<SquaredImageView>(R.id.ivPlayer)
                    if (highlightsPlayerData.logo == null) {
                        setImageResource(R.id.ivPlayer, R.drawable.ic_placeholder_player)
                    } else {
                        AppUtils.loadImage(mContext, highlightsPlayerData.logo, squaredImageView, true, true, -1, false, null, "m", "team_logo/")
                    }

                    setText(R.id.tvPlayerName, highlightsPlayerData.teamName)
                    // tvTeam gets false because the team name is already shown in the name field.
                    setGone(R.id.tvTeam, false)

                    when (itemViewType) {
                        HighlightsPlayerData.newInstance().TYPE_TEAM_MOST_RUNS_SCORED -> {
                            bindRunsScoredExtrasStats(holder, highlightsPlayerData)
                        }
                        HighlightsPlayerData.newInstance().TYPE_TEAM_FASTEST_FIFTY,
                        HighlightsPlayerData.newInstance().TYPE_TEAM_FASTEST_CENTURY -> {
                            bindOversStats(holder, highlightsPlayerData)
                        }
                        else -> {}
                    }
                }
                else -> {

                    // Duo row from raw_highlights_best_duo. Each player's pro badge follows the
                    // single-player rule: only a value of 1 passes true.
                    setGone(R.id.ivProPlayerA, highlightsPlayerData.isPlayerAPro != null && highlightsPlayerData.isPlayerAPro == 1) // pro
                    setGone(R.id.ivProPlayerB, highlightsPlayerData.isPlayerBPro != null && highlightsPlayerData.isPlayerBPro == 1) // pro

                    setText(R.id.tvPlayerAName, highlightsPlayerData.playerAName)
                    setText(R.id.tvPlayerBName, highlightsPlayerData.playerBName)

                    // Duo rows need a non-null graphConfig whose color list holds at least two
                    // color strings that Color.parseColor accepts; it throws
                    // IllegalArgumentException otherwise. Index 0 colors player A's name and
                    // score, and index 1 colors player B's.
                    setBackgroundColor(R.id.tvPlayerAName, Color.parseColor(graphConfig!!.color[0]))
                    setBackgroundColor(R.id.tvPlayerBName, Color.parseColor(graphConfig.color[1]))

                    val squaredImageAView = getView<SquaredImageView>(R.id.ivPlayerAPhoto)
                    // These photos are checked with AppUtils.isNullOrEmpty rather than the plain
                    // null test used for single players.
                    if (AppUtils.isNullOrEmpty(highlightsPlayerData.playerAProfilePhoto)) {
                        squaredImageAView.setImageResource(R.drawable.ic_placeholder_player)
                    } else {
                        AppUtils.loadImage(mContext, highlightsPlayerData.playerAProfilePhoto, squaredImageAView, true, true, -1, false, null, "m", "user_profile/")
                    }

                    val squaredImageBView = getView<SquaredImageView>(R.id.ivPlayerBPhoto)
                    if (AppUtils.isNullOrEmpty(highlightsPlayerData.playerBProfilePhoto)) {
                        squaredImageBView.setImageResource(R.drawable.ic_placeholder_player)
                    } else {
                        AppUtils.loadImage(mContext, highlightsPlayerData.playerBProfilePhoto, squaredImageBView, true, true, -1, false, null, "m", "user_profile/")
                    }
                    // Shows the partnership total and its balls: runs 84 and balls 50 give 84 and
                    // OFF 50. Each player's share below reads runs(balls), for example 52(30).
                    setText(R.id.tvHighlightsDuoRuns, "${highlightsPlayerData.runs}")
                    setText(R.id.tvHighlightsDuoBalls, "OFF " + highlightsPlayerData.balls)
                    setText(R.id.tvHighlightsDuoPlayerAScore, "${highlightsPlayerData.playerARuns}(${highlightsPlayerData.playerABalls})")
                    setText(R.id.tvHighlightsDuoPlayerBScore, "${highlightsPlayerData.playerBRuns}(${highlightsPlayerData.playerBBalls})")

                    setBackgroundColor(R.id.tvHighlightsDuoPlayerAScore, Color.parseColor(graphConfig.color[0]))
                    setBackgroundColor(R.id.tvHighlightsDuoPlayerBScore, Color.parseColor(graphConfig.color[1]))
                    setText(R.id.tvTeamName, "${highlightsPlayerData.teamAName}" + " vs " + "${highlightsPlayerData.teamBName}")

                    // A matchOver of "-1", compared ignoring case, shows Test Match. Any other
                    // value gets a suffix, so "20" gives 20 Ov. Match.
                    setText(R.id.tvMatchOvers, if (highlightsPlayerData.matchOver.equals("-1", true))
                        "Test Match"
                    else
                        highlightsPlayerData.matchOver + " Ov. Match")
                    // fromOver, toOver, fromRun and toRun are shown unchanged. forWicket gets "
                    // Wicket" appended, so 3 gives 3 Wicket.
                    setText(R.id.tvHighlightsDuoStartOver, highlightsPlayerData.fromOver)
                    setText(R.id.tvHighlightsDuoEndOver, highlightsPlayerData.toOver)
                    setText(R.id.tvHighlightsDuoStartRun, highlightsPlayerData.fromRun)
                    setText(R.id.tvHighlightsDuoEndRun, highlightsPlayerData.toRun)
                    setText(R.id.tvHighlightsDuoForWicket, highlightsPlayerData.forWicket + " Wicket")
                }
            }
        }
    }

    /**
     * Batting rows show R, B, 4s, 6s and SR. The wagon wheel pair is registered for clicks, but
     * its visibility is not set here.
     */
    fun bindBattingStats(helper: BaseViewHolder, item: HighlightsPlayerData) {
        helper.addOnClickListener(*intArrayOf(R.id.ivTopPlayerWagonWheel))
        helper.addOnClickListener(*intArrayOf(R.id.tvTopPlayerWagonWheel))
        helper.setText(R.id.tvPlayerStatistics, Html.fromHtml("R: " + item.runs +
                wrapWithColor("#72797F", " | ") + " B: " + item.balls +
                wrapWithColor("#72797F", " | ") + " 4s: " + item.fours +
                wrapWithColor("#72797F", " | ") + " 6s: " + item.sixes +
                wrapWithColor("#72797F", " | ") + " SR: " + item.sr))
    }

    /**
     * Wraps text in an HTML font tag for Html.fromHtml: ("#72797F", " | ") gives <font
     * color='#72797F'> | </font>. Every caller in this adapter passes that same gray and
     * separator.
     */
    fun wrapWithColor(grayColor: String, text: String): String {
        return "<font color='$grayColor'>$text</font>"
    }
}
