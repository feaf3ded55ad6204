/*
 * Recomputes a match's scorecard records from its stored per-ball statistics and writes them back
 * through the NorviRex app manager. finalizeMatch is the entry point: it clears each innings, then
 * rebuilds batting cards, fall-of-wicket rows, partnerships and over summaries for each innings,
 * refreshes innings flags, and finally recomputes a limited-overs run margin or test-match lead
 * and trail figures. Each per-innings builder takes the match and innings as arguments, reads the
 * ball rows fresh, derives its figures in memory and saves the result, keeping nothing in the
 * object between calls. The helpers at the end convert between overs text such as "3.2" and ball
 * counts and group extra and dismissal type ids; all the builders share them.
 */
package app.scorecard.edit

import android.content.ContentValues
import app.db.MatchPlayerBowlTable
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.model.BallStatistics
import com.norvirex.norvirex.model.FallOfWicket
import com.norvirex.norvirex.model.MatchOverSummary
import com.norvirex.norvirex.model.Partnership
import com.norvirex.norvirex.model.PlayerBattingInfo
import com.norvirex.norvirex.model.PlayerBowlingInfo
import com.norvirex.android.util.AppUtils
import app.common.util.DateUtils
import com.orhanobut.logger.Logger
import org.json.JSONObject
import java.math.BigDecimal
import java.util.Locale

/**
 * Rebuilds the scorecard of a match (batting cards, fall of wickets, partnerships, over
 * summaries, innings scores and bowling figures) from its stored ball statistics.
 */
class MatchScorecardUpdater(
    var matchId: Int,
    var inningsCount: Int,
    var isTestMatch: Boolean,
    var formatCode: Int
) {

    //region top-level finalization

    /**
     * Rebuilds batting / bowling / fall-of-wickets / partnerships / over-summaries for
     * every innings and refreshes innings status.
     */
    fun finalizeMatch() {
        // deletePreviousInningsData runs for every innings before anything is rebuilt. The
        // over-summary step writes each innings' total runs and wickets through updateMatchScore,
        // and it runs before the margin and lead code below reads the per-innings scores.
        clearInningsData()
        buildAllBattingInfo()
        buildAllFallOfWickets()
        buildAllPartnerships()
        buildAllOverSummaries()
        updateInningsFlags()

        // If the match is not a test match and innings < 3, set the win-by runs margin
        // when the match was not won by wickets
        if (!isTestMatch && inningsCount < 3) {
            // Only the margin text is recomputed, and only when winBy does not contain "wicket".
            // The check is case-sensitive, so a value written as "Wicket" does not match it.
            val match = NorviRex.getInstance().getAppManager().getMatchDetail(matchId)
            if (!match.winBy?.contains("wicket")!!) {
                val wonTeamId = match.fkWonTeamID
                val teamScore = NorviRex.getInstance().getAppManager().getMatchScorePerInn(matchId)
                var winningTeamRuns = 0
                var losingTeamRuns = 0
                // Each score row counts for the winning side or the other side by its team id.
                // When one team has several rows, the last row read sets that side. A side with no
                // row stays at 0.
                for (i in teamScore.indices) {
                    if (wonTeamId == teamScore[i].fkTeamId) {
                        winningTeamRuns = teamScore[i].totalRun
                    } else {
                        losingTeamRuns = teamScore[i].totalRun
                    }
                }
                // The margin is the absolute difference, so 172 against 158 and 158 against 172
                // both store "14 runs".
                val winByRuns = winningTeamRuns - losingTeamRuns
                match.winBy = "${kotlin.math.abs(winByRuns)} runs"
                // The whole match detail, carrying the new winBy, is written back through
                // getContentValue.
                NorviRex.getInstance().getAppManager().updateMatchStatus(matchId, match.getContentValue())
            }
        }

        // Test match: update trail/lead runs of every innings
        if (isTestMatch && formatCode == 2) {
            // Lead and trail are chained innings by innings, in the order getMatchScorePerInn
            // returns the rows. The second innings is compared with the first and the third builds
            // on the second's figures. The fourth builds on the third's figures, or on the
            // second's when the third was forfeited.
            val teamScore = NorviRex.getInstance().getAppManager().getMatchScorePerInn(matchId)

            if (teamScore.size >= 2) {
                val teamScore1 = teamScore[0]
                val teamScoreRun = teamScore1.totalRun
                val teamScore2 = teamScore[1]
                val teamScore2Run = teamScore2.totalRun
                // runs is the first-innings total minus the second. 300 and 250 give trailBy 50 on
                // the second row, 250 and 300 give leadBy 50, and a tie sets neither field.
                val runs = teamScoreRun - teamScore2Run
                if (runs > 0) {
                    teamScore2.trailBy = runs
                } else if (runs < 0) {
                    teamScore2.leadBy = kotlin.math.abs(runs)
                }
            }
            if (teamScore.size >= 3) {
                // Third innings with no follow-on or forfeit: a trailing second innings adds its
                // deficit to the third total, so trailBy 50 and 200 scored give leadBy 250.
                // Otherwise the second innings' lead is set against the third total, so lead 30
                // and 120 scored give leadBy 90, and lead 30 and 20 scored give trailBy 10.
                if (teamScore[2].isFollowOn == 0 && teamScore[2].isForfeited == 0) {
                    if (teamScore[1].trailBy > 0) {
                        val trailRunNewInnings = teamScore[1].trailBy
                        val leadByRun = trailRunNewInnings + teamScore[2].totalRun
                        teamScore[2].leadBy = leadByRun
                    } else if (teamScore[1].leadBy >= 0) {
                        val runs = teamScore[1].leadBy - teamScore[2].totalRun
                        if (runs > 0) {
                            teamScore[2].trailBy = runs
                        } else if (runs < 0) {
                            teamScore[2].leadBy = kotlin.math.abs(runs)
                        }
                    }
                } else if (teamScore[2].isFollowOn == 1) {
                    val runs = teamScore[1].trailBy - teamScore[2].totalRun
                    if (runs > 0) {
                        teamScore[2].trailBy = runs
                    } else {
                        teamScore[2].leadBy = kotlin.math.abs(runs)
                    }
                }
            }
            if (teamScore.size >= 4) {
                // The fourth innings is measured against the third innings' leadBy, so lead 250
                // and a fourth total of 100 give trailBy 150. When the third was forfeited, the
                // second innings' trailBy is used instead. A difference of zero sets neither
                // field.
                if (teamScore[2].isForfeited == 0) {
                    val runs = teamScore[2].leadBy - teamScore[3].totalRun
                    if (runs > 0) {
                        teamScore[3].trailBy = runs
                    } else if (runs < 0) {
                        teamScore[3].leadBy = kotlin.math.abs(runs)
                    }
                } else {
                    val runs = teamScore[1].trailBy - teamScore[3].totalRun
                    if (runs > 0) {
                        teamScore[3].trailBy = runs
                    } else if (runs < 0) {
                        teamScore[3].leadBy = kotlin.math.abs(runs)
                    }
                }
            }
            // Every score row is written back, including rows whose lead and trail were left
            // unchanged.
            for (i in teamScore.indices) {
                NorviRex.getInstance().getAppManager().updatePreviousInningsScore(teamScore[i].pkMatchDetId, teamScore[i].getContentValueScoreUpdate())
            }
        }
    }

    // Builds FOW for every innings of this match by innings count
    fun buildAllFallOfWickets() {
        // Only inningsCount values 2, 3 and 4 do anything; any other count, 1 included, builds no
        // rows. The other buildAll methods, clearInningsData and updateInningsFlags use the same
        // dispatch, so a new innings count must be added to each of them.
        when (inningsCount) {
            2 -> {
                buildFallOfWickets(matchId, 1)
                buildFallOfWickets(matchId, 2)
            }
            3 -> {
                buildFallOfWickets(matchId, 1)
                buildFallOfWickets(matchId, 2)
                buildFallOfWickets(matchId, 3)
            }
            4 -> {
                buildFallOfWickets(matchId, 1)
                buildFallOfWickets(matchId, 2)
                buildFallOfWickets(matchId, 3)
                buildFallOfWickets(matchId, 4)
            }
        }
    }

    // Builds Batting Card for every innings of this match by innings count
    fun buildAllBattingInfo() {
        // Innings are built in order from 1 upwards. Each call reads only its own innings' stored
        // rows and does not depend on the others.
        when (inningsCount) {
            2 -> {
                buildBattingInfo(matchId, 1)
                buildBattingInfo(matchId, 2)
            }
            3 -> {
                buildBattingInfo(matchId, 1)
                buildBattingInfo(matchId, 2)
                buildBattingInfo(matchId, 3)
            }
            4 -> {
                buildBattingInfo(matchId, 1)
                buildBattingInfo(matchId, 2)
                buildBattingInfo(matchId, 3)
                buildBattingInfo(matchId, 4)
            }
        }
    }

    // Clears stored data of every innings of this match by innings count
    fun clearInningsData() {
        // With an inningsCount outside 2 to 4, nothing is deleted, although finalizeMatch still
        // goes on to run every builder.
        when (inningsCount) {
            2 -> {
                NorviRex.getInstance().getAppManager().deletePreviousInningsData(matchId, 1)
                NorviRex.getInstance().getAppManager().deletePreviousInningsData(matchId, 2)
            }
            3 -> {
                NorviRex.getInstance().getAppManager().deletePreviousInningsData(matchId, 1)
                NorviRex.getInstance().getAppManager().deletePreviousInningsData(matchId, 2)
                NorviRex.getInstance().getAppManager().deletePreviousInningsData(matchId, 3)
            }
            4 -> {
                NorviRex.getInstance().getAppManager().deletePreviousInningsData(matchId, 1)
                NorviRex.getInstance().getAppManager().deletePreviousInningsData(matchId, 2)
                NorviRex.getInstance().getAppManager().deletePreviousInningsData(matchId, 3)
                NorviRex.getInstance().getAppManager().deletePreviousInningsData(matchId, 4)
            }
        }
    }

    // Builds Partnership for every innings of this match by innings count
    fun buildAllPartnerships() {
        // Partnerships are built separately for each innings, so the running score in fromRun
        // restarts at each innings.
        when (inningsCount) {
            2 -> {
                buildPartnerships(matchId, 1)
                buildPartnerships(matchId, 2)
            }
            3 -> {
                buildPartnerships(matchId, 1)
                buildPartnerships(matchId, 2)
                buildPartnerships(matchId, 3)
            }
            4 -> {
                buildPartnerships(matchId, 1)
                buildPartnerships(matchId, 2)
                buildPartnerships(matchId, 3)
                buildPartnerships(matchId, 4)
            }
        }
    }

    // Updates flags of every innings of this match by innings count
    fun updateInningsFlags() {
        // Every innings receives the same isTestMatch flag from the constructor.
        when (inningsCount) {
            2 -> {
                NorviRex.getInstance().getAppManager().updateInningsFlags(matchId, 1, isTestMatch)
                NorviRex.getInstance().getAppManager().updateInningsFlags(matchId, 2, isTestMatch)
            }
            3 -> {
                NorviRex.getInstance().getAppManager().updateInningsFlags(matchId, 1, isTestMatch)
                NorviRex.getInstance().getAppManager().updateInningsFlags(matchId, 2, isTestMatch)
                NorviRex.getInstance().getAppManager().updateInningsFlags(matchId, 3, isTestMatch)
            }
            4 -> {
                NorviRex.getInstance().getAppManager().updateInningsFlags(matchId, 1, isTestMatch)
                NorviRex.getInstance().getAppManager().updateInningsFlags(matchId, 2, isTestMatch)
                NorviRex.getInstance().getAppManager().updateInningsFlags(matchId, 3, isTestMatch)
                NorviRex.getInstance().getAppManager().updateInningsFlags(matchId, 4, isTestMatch)
            }
        }
    }

    // Builds Over Summaries for every innings of this match by innings count
    fun buildAllOverSummaries() {
        // Besides the over rows, each call rewrites that innings' total score and its bowler rows.
        // See the end of buildOverSummaries.
        when (inningsCount) {
            2 -> {
                buildOverSummaries(matchId, 1)
                buildOverSummaries(matchId, 2)
            }
            3 -> {
                buildOverSummaries(matchId, 1)
                buildOverSummaries(matchId, 2)
                buildOverSummaries(matchId, 3)
            }
            4 -> {
                buildOverSummaries(matchId, 1)
                buildOverSummaries(matchId, 2)
                buildOverSummaries(matchId, 3)
                buildOverSummaries(matchId, 4)
            }
        }
    }

    //endregion

    //region batting card

    /**
     * Builds the Batting Card for the given innings using ball statistics.
     */
    fun buildBattingInfo(matchId: Int, inning: Int) {
        // The stored batting rows are used only to carry over fields the ball rows cannot supply:
        // minutes batted, fielders, creation date, and fallback dismissal type and bowler.
        val battingInfos = NorviRex.getInstance().getAppManager().getAllInningsBatsmanByInning(matchId, inning)
        // Every computed figure comes from these ball rows. Batting positions and the last-ball
        // status test both depend on the rows arriving in playing order.
        val allBallStatistics = NorviRex.getInstance().getAppManager().getAllBallStatisticsData(matchId, inning)

        // Add all batsman's id to this list
        val teamPlayerPosition = ArrayList<Int>()

        val catPlayer: Map<Int, List<BallStatistics>>
        val catNonStriker: Map<Int, List<BallStatistics>>
        val catData: MutableMap<Int, List<BallStatistics>>

        //get all batsman exist in ball statistics
        for (i in allBallStatistics.indices) {
            // Positions follow first appearance. The first ball adds its striker, then its
            // non-striker, and later balls add any id not yet seen. So striker 7 and non-striker 9
            // on ball one take positions 1 and 2, and the next new id takes 3. The indexOf checks
            // keep the first ball's ids from being added twice.
            if (i == 0) {
                teamPlayerPosition.add(allBallStatistics[i].fkSbPlayerId)
                teamPlayerPosition.add(allBallStatistics[i].fkNsbPlayerId)
            }
            if ((teamPlayerPosition.indexOf(allBallStatistics[i].fkSbPlayerId)) == -1) {
                teamPlayerPosition.add(allBallStatistics[i].fkSbPlayerId)
            }
            if ((teamPlayerPosition.indexOf(allBallStatistics[i].fkNsbPlayerId)) == -1) {
                teamPlayerPosition.add(allBallStatistics[i].fkNsbPlayerId)
            }
        }

        Logger.d("positions $teamPlayerPosition")

        // Group ball statistics by striker batsman id
        catPlayer = allBallStatistics.groupBy { it.fkSbPlayerId }
        // Group ball statistics by non striker batsman id
        catNonStriker = allBallStatistics.groupBy { it.fkNsbPlayerId }

        // Each batsman gets one list of balls: his striker balls if he took strike at all,
        // otherwise his non-striker balls. A batsman who never took strike still gets a card, with
        // zero runs and balls, because the counting loop only counts balls where he is the
        // striker.
        val mapData = HashMap<Int, List<BallStatistics>>()
        val batsmanList = mutableListOf<Int>()
        batsmanList.addAll(catPlayer.keys)
        batsmanList.addAll(catNonStriker.keys)
        val distinctList = batsmanList.toSet()
        for (i in distinctList) {
            if (catPlayer.containsKey(i)) {
                mapData[i] = catPlayer.getValue(i)
            } else {
                mapData[i] = catNonStriker.getValue(i)
            }
        }
        // catData is a HashMap, so cards are built in no fixed order. Batting order is carried by
        // the position field, not by list order.
        catData = mapData

        // To hold "batting_info" records as per received innings statistics of player
        val listRunModel = ArrayList<PlayerBattingInfo>()
        for ((key, value) in catData) {

            val batInfo = PlayerBattingInfo()

            // check player_id available in database
            var playerBatInfo = PlayerBattingInfo()
            // When several stored rows share the player id, the last one wins. With no match, the
            // defaults of a fresh PlayerBattingInfo are carried over instead.
            for (batsman in battingInfos) {
                if (key == batsman.fkPlayerId) {
                    playerBatInfo = batsman
                }
            }
            var sixs = 0
            var runs = 0.0f
            var balls = 0.0f
            var dots = 0
            var ones = 0
            var twos = 0
            var threes = 0
            var fours = 0
            var status = ""
            var fkBowlerID = 0
            var fkDismissTypeID = 0
            for (i in value.indices) {
                // Calculate player batting info details
                if (value[i].fkSbPlayerId == key) {
                    // A striker ball counts as faced unless it is both uncounted and of extra type
                    // 1. An uncounted ball of any other extra type still adds to balls.
                    if (value[i].isCountBall == 1 || value[i].fkExtraTypeId != 1) {
                        balls++
                    }
                    if (value[i].isBoundary == 1 && value[i].run == 4) {
                        fours++
                    }
                    if (value[i].isBoundary == 1 && value[i].run == 6) {
                        sixs++
                    }
                    // Dots take counted scoreless balls, every ball of extra types 6 and 7
                    // whatever its runs, and scoreless balls of extra type 2. Ones, twos and
                    // threes likewise accept a counted ball or an extra type 2 ball with that run
                    // value.
                    if ((value[i].isCountBall == 1 && value[i].run == 0) || (value[i].fkExtraTypeId == 6) || (value[i].fkExtraTypeId == 7) || (value[i].fkExtraTypeId == 2 && value[i].run == 0)) {
                        dots++
                    }
                    if (value[i].isCountBall == 1 && value[i].run == 1 || (value[i].fkExtraTypeId == 2 && value[i].run == 1)) {
                        ones++
                    }
                    if (value[i].isCountBall == 1 && value[i].run == 2 || (value[i].fkExtraTypeId == 2 && value[i].run == 2)) {
                        twos++
                    }
                    if (value[i].isCountBall == 1 && value[i].run == 3 || (value[i].fkExtraTypeId == 2 && value[i].run == 3)) {
                        threes++
                    }
                    // runs adds the run field of every striker ball, whatever its extra type. runs
                    // and balls are floats so that the strike-rate division below keeps its
                    // fraction.
                    runs += (value[i].run)
                }
            }

            // Check last data for batting (last batsman or wicket out)
            status = if (allBallStatistics[allBallStatistics.size - 1].fkSbPlayerId == key) {
                ""
            } else {
                "-"
            }

            // A batsman at either end on the innings' last ball starts with an empty status, and
            // anyone else starts with "-". Indexing the last ball is within range here because a
            // card exists only when there is at least one ball. The scan below overrides the
            // status with "OUT" or "NOTOUT" for every ball that names him as dismissed, and the
            // latest such ball decides.
            status = if (allBallStatistics[allBallStatistics.size - 1].fkNsbPlayerId == key) {
                ""
            } else {
                status
            }

            for (i in allBallStatistics.indices) {
                if ((allBallStatistics[i].fkDismissPlayerID == key) && (allBallStatistics[i].isOut == 1)) {
                    // Bowler and dismissal type come from the last ball on which this batsman was
                    // dismissed with isOut 1. Balls with isOut 0 change only the status.
                    fkBowlerID = allBallStatistics[i].fkBowlerPlayerId
                    fkDismissTypeID = allBallStatistics[i].fkDismissTypeID
                    status = "OUT"
                }
                if ((allBallStatistics[i].fkDismissPlayerID == key) && allBallStatistics[i].isOut == 0) {
                    status = "NOTOUT"
                }
            }

            // set values for PlayerBattingInfo
            batInfo.fkPlayerId = key
            batInfo.fkMatchId = matchId
            // Team and innings come from the first ball in the batsman's list. For a batsman who
            // never faced, that is a non-striker ball.
            batInfo.fkTeamId = value[0].fkTeamId
            batInfo.inning = value[0].inning
            batInfo.position = teamPlayerPosition.indexOf(key) + 1

            batInfo.minutesBatted = playerBatInfo.minutesBatted

            batInfo.runScored = runs.toInt()
            batInfo.ballFaced = balls.toInt()

            // Set balls count details
            batInfo.rn0s = dots
            batInfo.rn1s = ones
            batInfo.rn2s = twos
            batInfo.rn3s = threes


            // Set run count details
            batInfo.rn4s = fours
            batInfo.rn6s = sixs

            // Calculate batting strike rate
            var strikeRate = 0.0f
            if (balls > 0) {
                // Strike rate is runs per hundred balls, rounded half up to a whole number. 45
                // runs from 31 balls gives 145.16, stored as 145.0. With no balls faced it stays
                // 0.
                strikeRate = (runs * 100) / balls
            }

            batInfo.sr = roundToWhole(strikeRate)
            batInfo.status = status
            // A dismissal type or bowler found in the ball rows wins. When none was found, the
            // value is 0 and the values already stored for the player are kept.
            batInfo.fkDismissTypeId = if (fkDismissTypeID > 0) fkDismissTypeID else playerBatInfo.fkDismissTypeId
            batInfo.fkBowlerId = if (fkBowlerID > 0) fkBowlerID else playerBatInfo.fkBowlerId

            batInfo.fkDAP1PlayerId = playerBatInfo.fkDAP1PlayerId
            batInfo.fkDAP2PlayerId = playerBatInfo.fkDAP2PlayerId
            batInfo.createdDate = playerBatInfo.createdDate
            // createdDate is carried over from the stored row, while modifiedDate is stamped with
            // the current time.
            batInfo.modifiedDate = AppUtils.getCurrentDateTime()

            // Add newly generated batInfo to list
            listRunModel.add(batInfo)
        }

        Logger.d("Plaer Bat size ${listRunModel.size}")

        // isPlayerBatInfoSaved is not called when the innings produced no cards, which happens
        // exactly when it has no ball rows.
        if (listRunModel.size > 0) {
            NorviRex.getInstance().getAppManager().isPlayerBatInfoSaved(matchId, inning, listRunModel)
        }
    }

    //endregion

    //region fall of wickets

    fun buildFallOfWickets(matchId: Int, innings: Int) {
        //fetch wicket ball statistics data of indicated match & innings
        val ballStatisticsData = NorviRex.getInstance().getAppManager().getWicketBallStatistics(matchId, innings)

        //fetch all match notes data of indicated match & innings
        val matchNotesData = NorviRex.getInstance().getAppManager().getAllMatchNotesByInning(matchId, innings)

        // Wicket rows are processed in the order getWicketBallStatistics returns them. That order
        // matters because the wicket number, the note window and the running total all depend on
        // the previous row.
        val fowData = ArrayList<FallOfWicket>()
        var wickets = 0

        for (i in ballStatisticsData.indices) {
            val fow = FallOfWicket()

            val batsman1Id = ballStatisticsData[i].fkSbPlayerId
            val batsman2Id = ballStatisticsData[i].fkNsbPlayerId

            var run = 0

            // wickets counts every out ball except dismissal type 21. A type-21 row, or a row with
            // isOut 0, repeats the previous wicket number.
            if (ballStatisticsData[i].isOut == 1) {
                if (ballStatisticsData[i].fkDismissTypeID != 21) {
                    wickets++
                }
            }

            // An uncounted wicket ball at a positive position is moved back one ball in place.
            // "3.2" (20 balls) becomes "3.1", and a whole-over value "4" (24 balls) becomes "3.5".
            // The rewritten string is what later rows compare against and what is stored as the
            // fall's over.
            if (ballStatisticsData[i].isCountBall == 0 && (ballStatisticsData[i].ball).toFloat() > 0) {
                (ballStatisticsData[i].ball).toFloat()
                val ball = ballStatisticsData[i].ball.toString()
                val overBalls: Float
                if (ball.contains('.')) {
                    val overArr = ball.split(".")
                    overBalls = ((overArr[0].toInt()) * 6 + overArr[1].toInt()).toFloat()
                } else {
                    overBalls = ball.toFloat() * 6
                }
                val newBall = (overBalls - 1).toInt()
                val ballOvers = newBall / 6
                val valueAfterDecimal = newBall % 6
                ballStatisticsData[i].ball = "$ballOvers" + "." + "$valueAfterDecimal"
            }

            // The ball's run field is reused as this fall's running total. It is zeroed, then
            // gains penalty runs from notes, the runs returned for this position, and the previous
            // fall's total.
            ballStatisticsData[i].run = 0

            for (k in matchNotesData.indices) {
                val data = matchNotesData[k].data
                val jsonObject = JSONObject(data)
                val ball = jsonObject.optString("ball") // fetch ball of match note
                // A note counts when its teamId is this row's team and its ball lies strictly
                // between the previous wicket ball and this one. For the first wicket it must lie
                // strictly between 0 and this ball, so notes at ball 0 are excluded. Positions are
                // compared as decimal numbers, so "3.5" sorts before "4.1".
                if (jsonObject.optInt("teamId") == ballStatisticsData[i].fkTeamId && (i == 0 && 0 < ball.toFloat() && ball.toFloat() < ballStatisticsData[i].ball.toFloat() || i > 0 && ballStatisticsData[i - 1].ball.toFloat() < ball.toFloat() && ball.toFloat() < ballStatisticsData[i].ball.toFloat())) {
                    ballStatisticsData[i].run += jsonObject.optInt("penaltyRun")
                }
            }

            fow.wicket = wickets
            // The query position is one ball past the stored one. A counted wicket at "3.2" asks
            // for "3.3", while an uncounted one, already moved back to "3.1", asks for "3.2"
            // again.
            val overBalls = oversToBalls(ballStatisticsData[i].ball)
            val netBalls = overBalls + 1
            val over = ballsToOvers(netBalls)

            // getRunfromMaxOver receives both batsmen of the wicket ball along with that position.
            // Its result is added to the penalty runs found above.
            run = NorviRex.getInstance().getAppManager().getRunfromMaxOver(matchId, innings, over, batsman1Id, batsman2Id)
            ballStatisticsData[i].run += run

            // Adding the previous row's total makes every row's run cumulative. If the first fall
            // totals 10 and the second adds 15, the second row stores 25.
            if (i > 0) {
                ballStatisticsData[i].run += ballStatisticsData[i - 1].run
            }

            fow.fkMatchId = matchId
            fow.fkTeamId = ballStatisticsData[i].fkTeamId
            fow.inning = innings
            fow.fkDismissPlayerId = ballStatisticsData[i].fkDismissPlayerID
            fow.fkDismissTypeId = ballStatisticsData[i].fkDismissTypeID
            fow.fkDismissTypeId = ballStatisticsData[i].fkDismissTypeID
            fow.wicket = wickets
            fow.run = ballStatisticsData[i].run
            fow.over = ballStatisticsData[i].ball
            fow.createdDate = AppUtils.getCurrentDateTime()
            fow.modifiedDate = AppUtils.getCurrentDateTime()
            fowData.add(fow)

        }

        // The team id passed with the save comes from the first row. Nothing is saved for an
        // innings with no wicket rows.
        if (fowData.size > 0) {
            val teamId = fowData[0].fkTeamId
            NorviRex.getInstance().getAppManager().isFowSaved(matchId, innings, fowData, teamId)
        }

    }

    //endregion

    //region partnerships

    fun buildPartnerships(matchId: Int, innings: Int) {
        //fetch all ball statistics data of indicated match & innings
        val ballStatisticsData = NorviRex.getInstance().getAppManager().getAllBallStatisticsData(matchId, innings)

        //fetch all match notes data of indicated match & innings
        val matchNotesData = NorviRex.getInstance().getAppManager().getAllMatchNotesByInning(matchId, innings)

        // Balls are split into consecutive segments, one per partnership. A segment closes on any
        // out ball, on dismissal types 13, 15 or 21, or on the innings' last ball. With ten balls
        // and a wicket on the fourth, the segments are balls 1 to 4 and balls 5 to 10.
        val partnerShipStatistics = ArrayList<BallStatistics>()
        val partnershipList = ArrayList<ArrayList<BallStatistics>>()
        for (i in ballStatisticsData.indices) {
            val model = ballStatisticsData[i]
            partnerShipStatistics.add(model) // add ball to the current partnership
            val dismissType = model.fkDismissTypeID

            //check batsmen 1 or 2 out or retired is or end of innings
            if (model.isOut == 1 || dismissType == 13 || dismissType == 15 || dismissType == 21 || i == ballStatisticsData.size - 1) {
                // close the partnership at this ball
                val priartnerShipData = ArrayList<BallStatistics>()
                // A copy is stored because partnerShipStatistics is cleared and refilled for the
                // next segment.
                priartnerShipData.addAll(partnerShipStatistics)
                partnershipList.add(priartnerShipData)
                partnerShipStatistics.clear()
            }
        }

        val partnerShipFinalData = ArrayList<Partnership>()
        // forWicket runs across segments and gives the wicket number each partnership is recorded
        // for.
        var forWicket = 0
        for (i in partnershipList.indices) {
            val partnershipData = partnershipList[i]

            val partnership = Partnership()

            val fromOfBall = partnershipData[0].ball
            // fromOver is the position just before the segment's first ball. A partnership
            // starting at "0.1" (1 ball) runs from "0.0", and one starting at "4.3" (27 balls)
            // from "4.2".
            val bowls = oversToBalls(fromOfBall) - 1
            val fromOver = ballsToOvers(bowls)

            var toBall = partnershipData[partnershipData.size - 1].ball //0.1 etc ..

            if (partnershipData.size > 0) {
                // When the closing ball was uncounted, toBall is stepped back one ball, the same
                // way buildFallOfWickets moves uncounted wicket balls.
                if (partnershipData[partnershipData.size - 1].isCountBall == 0) {
                    toBall = ballsToOvers(oversToBalls(partnershipData[partnershipData.size - 1].ball) - 1)
                }
            }

            // set data partnership
            val startDateTime = partnershipData[0].createdDate
            // Start and end times are the creation times of the segment's first and last balls;
            // the duration below is their difference.
            val endDateTime = partnershipData[partnershipData.size - 1].createdDate
            val currentInning = partnershipData[0].inning

            // get unique ids
            val partnersPersonInPartnershipCat = partnershipData.groupBy { it.fkSbPlayerId }

            var totalRun = 0

            // groupBy keeps first-appearance order, so partner[0] is the segment's first striker
            // and partner[1], when present, the second. A batsman who never took strike in the
            // segment does not appear in this list.
            val partner = partnersPersonInPartnershipCat.keys.toList()

            // indexes in partner of player A and player B
            val player1id: Int
            val player2id: Int
            // Slots follow the previous partnership. If its A batsman is the second striker here
            // (and not also its B), he stays in slot A. If its B batsman is the first striker
            // here, he stays in slot B. Otherwise the first striker takes A, which is always the
            // case for the first partnership.
            if (i > 0 && partnersPersonInPartnershipCat.size == 2 && partnerShipFinalData[i - 1].fkAPlayerId == partner[1] && partnerShipFinalData[i - 1].fkBPlayerId != partner[1]) {
                player1id = 1
                player2id = 0
            } else if (i > 0 && partnerShipFinalData[i - 1].fkBPlayerId == partner[0] && partnerShipFinalData[i - 1].fkAPlayerId != partner[0]) {
                player1id = 1
                player2id = 0
            } else {
                player1id = 0
                player2id = 1
            }

            // Add extra runs and player A's runs to the partnership
            if (player1id < partner.size && partnersPersonInPartnershipCat[partner[player1id]] != null) {
                var runs1 = 0
                var balls1 = 0
                val playerBall1 = partnersPersonInPartnershipCat.getValue(partner[player1id])
                for (j in playerBall1.indices) {
                    if (playerBall1[j].isCountBall == 1 || isBallFacedExtra(playerBall1[j].fkExtraTypeId)) {
                        balls1++  // Total balls by player
                    }
                    if (isBowlerChargedExtra(playerBall1[j].fkExtraTypeId)) {
                        totalRun++ // increment chargable extra run
                    }
                    if (addsExtraRuns(playerBall1[j].fkExtraTypeId)) {
                        totalRun += (playerBall1[j].extraRun)
                    }
                    runs1 += (playerBall1[j].run) // Total runs by player
                    totalRun += (playerBall1[j].run)
                }
                partnership.fkAPlayerId = partner[player1id]
                partnership.playerARuns = runs1
                partnership.playerABalls = balls1
            } else {
                // With only one striker in the segment, the empty slot is filled from the first
                // ball in that striker's list. It takes that ball's non-striker, or its striker
                // when the non-striker is the dismissed player, and gets 0 runs and 0 balls.
                val playerBall1 = partnersPersonInPartnershipCat.getValue(partner[player2id])
                val data = playerBall1[partnersPersonInPartnershipCat.size - 1]
                partnership.fkAPlayerId = if (data.fkNsbPlayerId != data.fkDismissPlayerID) data.fkNsbPlayerId else data.fkSbPlayerId
                partnership.playerARuns = 0
                partnership.playerABalls = 0
            }

            // Add extra runs and player B's runs to the partnership
            if (player2id < partner.size && partnersPersonInPartnershipCat[partner[player2id]] != null) {
                var runs2 = 0
                var balls2 = 0
                val playerBall2 = partnersPersonInPartnershipCat.getValue(partner[player2id])
                for (j in playerBall2.indices) {
                    if (playerBall2[j].isCountBall == 1 || isBallFacedExtra(playerBall2[j].fkExtraTypeId)) {
                        balls2++  // Total balls by player
                    }
                    if (isBowlerChargedExtra(playerBall2[j].fkExtraTypeId)) {
                        totalRun++ // increment chargable extra run
                    }
                    if (addsExtraRuns(playerBall2[j].fkExtraTypeId)) {
                        totalRun += (playerBall2[j].extraRun)
                    }
                    runs2 += (playerBall2[j].run) // Total runs by player
                    totalRun += (playerBall2[j].run)
                }
                partnership.fkBPlayerId = partner[player2id]
                partnership.playerBRuns = runs2
                partnership.playerBBalls = balls2
            } else {
                // This is the mirror of the slot A fill above. It runs when slot B has no striker
                // list of its own.
                val playerBall2 = partnersPersonInPartnershipCat.getValue(partner[player1id])
                val data = playerBall2[partnersPersonInPartnershipCat.size - 1]
                partnership.fkBPlayerId = if (data.fkNsbPlayerId != data.fkDismissPlayerID) data.fkNsbPlayerId else data.fkSbPlayerId
                partnership.playerBRuns = 0
                partnership.playerBBalls = 0
            }

            // Team score at the start of the partnership
            var fromRun = 0

            // runs of the earlier partnerships
            if (i > 0) {
                // fromRun starts as the sum of the runs of every earlier partnership in this
                // innings. Partnerships of 34 and 12 give 46 for the third.
                for (k in partnerShipFinalData.indices) {
                    fromRun += partnerShipFinalData[k].runs
                }
            }

            // run from penalty in notes
            for (k in matchNotesData.indices) {
                val data = matchNotesData[k].data
                val jsonObject = JSONObject(data)
                val ball = jsonObject.optString("ball")
                val ball1 = oversToBalls(ball)

                // Branch order decides where a note's penalty goes, and only notes for this team
                // count. A note tagged with the previous innings number goes to fromRun. Otherwise
                // a note from fromOver up to, but not including, toBall goes to this partnership's
                // total: from 26 to 42 balls, "6.5" counts and "7.0" does not. Otherwise a note at
                // ball 0 goes to fromRun.
                if ((jsonObject.optInt("teamId")) == ballStatisticsData[0].fkTeamId && (currentInning - 1) == matchNotesData[k].innings) {
                    fromRun += jsonObject.optInt("penaltyRun")
                } else if (oversToBalls(fromOver) <= ball1 && oversToBalls(toBall) > ball1 && (jsonObject.optInt("teamId")) == ballStatisticsData[0].fkTeamId) {
                    totalRun += jsonObject.optInt("penaltyRun")
                } else if (((jsonObject.optInt("teamId")) == ballStatisticsData[0].fkTeamId) && (ball.toFloat() == 0f)) {
                    fromRun += jsonObject.optInt("penaltyRun")
                }

            }

            val lastBallStatistics = partnershipList[i][partnershipList[i].size - 1]


            // forWicket advances on an out ball other than dismissal type 21, and always on the
            // innings' last segment. Segments closed by types 13, 15 or 21 without such an out
            // keep the current number. A wicket, then a not-out type-15 closing, then the innings
            // end are numbered 1, 1, 2.
            if (lastBallStatistics.isOut == 1 && lastBallStatistics.fkDismissTypeID != 21) {
                forWicket++ // Wicket out
            } else if (partnershipList.size - 1 == i) {
                forWicket++ // Last ball partnership
            }

            // End time, duration, closing score and closing over are filled when the segment
            // closed on an out ball, on dismissal type 13 or 15, or on the innings' last ball. A
            // segment closed only by dismissal type 21 without an out keeps blank end fields,
            // toRun 0 and toOver "0.0".
            if (lastBallStatistics.isOut == 1 || lastBallStatistics.fkDismissTypeID == 15 || lastBallStatistics.fkDismissTypeID == 13 || partnershipList.size - 1 == i) {
                partnership.endDateTime = endDateTime
                partnership.duration = DateUtils.getDiff(startDateTime, endDateTime)
                // The closing score is the score at the start plus this partnership's runs: 46
                // plus 23 gives 69.
                partnership.toRun = (fromRun + totalRun)
                partnership.toOver = toBall
            } else {
                partnership.endDateTime = ""
                partnership.duration = ""
                partnership.toRun = 0
                partnership.toOver = "0.0"
            }

            // set data for Partnership
            partnership.fkMatchId = matchId
            partnership.fkTeamId = ballStatisticsData[0].fkTeamId
            partnership.innings = currentInning
            partnership.runs = totalRun
            partnership.fromRun = fromRun
            partnership.fromOver = fromOver
            partnership.forWicket = "$forWicket"
            partnership.startDateTime = startDateTime
            // overs is the ball difference written as overs text. From "2.3" (15 balls) to "5.1"
            // (31 balls) is 16 balls, "2.4". The run rate then reads that text as a float.
            partnership.overs = ballsToOvers(oversToBalls(toBall) - oversToBalls(fromOver))

            // calculate run rate
            if (!partnership.overs.equals("0", true)) {
                partnership.runRate = AppUtils.getRunRate(partnership.overs.toFloat(), partnership.runs)
            } else {
                partnership.runRate = 0f
            }

            // add data in local list
            partnerShipFinalData.add(partnership)
        }

        // switch positions
        for (i in 1 until partnerShipFinalData.size) {
            // When a partnership has the same two batsmen as the previous one but in opposite
            // slots, the slots are swapped together with their runs and balls, to match the
            // previous order. The second test covers the same pair seen from slot B. After the
            // first test has swapped, it no longer matches unless the previous partnership had one
            // id in both slots.
            if (partnerShipFinalData[i].fkAPlayerId == partnerShipFinalData[i - 1].fkBPlayerId) {
                if (partnerShipFinalData[i - 1].fkAPlayerId == partnerShipFinalData[i].fkBPlayerId) {  // swap
                    val apid = partnerShipFinalData[i].fkAPlayerId
                    val aruns = partnerShipFinalData[i].playerARuns
                    val aball = partnerShipFinalData[i].playerABalls


                    partnerShipFinalData[i].fkAPlayerId = partnerShipFinalData[i - 1].fkAPlayerId
                    partnerShipFinalData[i].playerARuns = partnerShipFinalData[i - 1].playerARuns
                    partnerShipFinalData[i].playerABalls = partnerShipFinalData[i - 1].playerABalls

                    partnerShipFinalData[i].fkBPlayerId = apid
                    partnerShipFinalData[i].playerBRuns = aruns
                    partnerShipFinalData[i].playerBBalls = aball
                }
            }
            if (partnerShipFinalData[i].fkBPlayerId == partnerShipFinalData[i - 1].fkAPlayerId) {
                if (partnerShipFinalData[i - 1].fkBPlayerId == partnerShipFinalData[i].fkAPlayerId) {  // swap
                    val bpid = partnerShipFinalData[i].fkBPlayerId
                    val bruns = partnerShipFinalData[i].playerBRuns
                    val bball = partnerShipFinalData[i].playerBBalls

                    partnerShipFinalData[i].fkBPlayerId = partnerShipFinalData[i - 1].fkBPlayerId
                    partnerShipFinalData[i].playerBRuns = partnerShipFinalData[i - 1].playerBRuns
                    partnerShipFinalData[i].playerBBalls = partnerShipFinalData[i - 1].playerBBalls

                    partnerShipFinalData[i].fkAPlayerId = bpid
                    partnerShipFinalData[i].playerARuns = bruns
                    partnerShipFinalData[i].playerABalls = bball
                }
            }
        }

        // isPartnershipInfo receives the whole innings list at once. It is skipped only when the
        // innings has no balls.
        if (partnerShipFinalData.size > 0) {
            NorviRex.getInstance().getAppManager().isPartnershipInfo(matchId, innings, partnerShipFinalData)
        }

    }

    //endregion

    //region over summaries

    fun buildOverSummaries(matchId: Int, innings: Int) {
        //fetch all ball statistics data of indicated match & innings
        val ballStatisticsData = NorviRex.getInstance().getAppManager().getAllBallStatisticsData(matchId, innings)

        // An innings without ball rows writes no over summaries, score or bowling rows.
        if (ballStatisticsData.size > 0) {
            val teamId = ballStatisticsData[0].fkTeamId

            // group by overs
            val oversSummary = ballStatisticsData.groupBy { it.currentOver }
            val overList = ArrayList<MatchOverSummary>()
            if (!oversSummary.isEmpty()) {
                var summaryOvers = 0
                var summaryTotalRun = 0
                var summaryTotalWicket = 0
                val overs = oversSummary.size
                for (i in 0 until overs) {
                    // Overs are fetched by key i + 1, so the currentOver values are expected to
                    // run 1, 2 and so on up to the number of distinct overs. groupBy keeps each
                    // over's balls in stored order.
                    val overBalls = oversSummary[i + 1]
                    val summary = MatchOverSummary()
                    summaryOvers++
                    summary.over = overBalls!![0].currentOver
                    // Each over starts with its first ball's striker as batsman A, its non-striker
                    // as batsman B and its bowler as bowler A. These ids change as batsmen fall
                    // and bowlers change within the over.
                    var fkBat1PlayerID = overBalls[0].fkSbPlayerId
                    var fkBat2PlayerID = overBalls[0].fkNsbPlayerId
                    var fkBowlerPlayerID = overBalls[0].fkBowlerPlayerId

                    val playerBatModel1 = PlayerBattingInfo()
                    val playerBatModel2 = PlayerBattingInfo()
                    val playerBowlModel1 = PlayerBowlingInfo()
                    val playerBowlModel2 = PlayerBowlingInfo()

                    var bowlerBData = ""
                    var wicketCount = 0
                    // validBallCount starts at 1 for the over's first ball, whether or not that
                    // ball was counted. See the increment at the end of the ball loop.
                    var validBallCount = 1
                    var bowlerBId = 0
                    var dotBallCount = 0
                    var overExtraRun = 0
                    for (k in overBalls.indices) {

                        val ball = overBalls[k]

                        // If the previous ball dismissed batsman A, the incoming batsman is this
                        // ball's striker, or its non-striker when the striker is batsman B. His
                        // striker balls up to the previous ball's position are gathered. With
                        // none, his card starts at zero; otherwise it starts from his earlier run
                        // total with 0 balls, 4s and 6s, and the code below adds this over's
                        // balls.
                        if (k > 0 && overBalls[k - 1].fkDismissPlayerID == fkBat1PlayerID) {
                            // the incoming batsman starts from the runs he made before (a retired batsman returning), else blank
                            val bat1ballStatistics = ballStatisticsData.filter { it.fkSbPlayerId == (if (fkBat2PlayerID != ball.fkSbPlayerId) ball.fkSbPlayerId else ball.fkNsbPlayerId) && it.ball.toFloat() <= overBalls[k - 1].ball.toFloat() }

                            var bat1BallFacedCount = 0
                            var bat1RunCount = 0
                            var bat1Ball4sCount = 0
                            var bat1Ball6sCount = 0
                            var isBat1BallDoesNotFit = false
                            for (j in bat1ballStatistics.indices) {
                                isBat1BallDoesNotFit = true
                                if (bat1ballStatistics[j].isCountBall == 1 || isBallFacedExtra(bat1ballStatistics[j].fkExtraTypeId)) {
                                    bat1BallFacedCount += 1
                                }
                                if (bat1ballStatistics[j].isBoundary == 1 && bat1ballStatistics[j].run == 4) {
                                    bat1Ball4sCount += bat1ballStatistics[j].run
                                }
                                if (bat1ballStatistics[j].isBoundary == 1 && bat1ballStatistics[j].run == 6) {
                                    bat1Ball6sCount += bat1ballStatistics[j].run
                                }
                                bat1RunCount += bat1ballStatistics[j].run
                            }

                            fkBat1PlayerID = if (fkBat2PlayerID != ball.fkSbPlayerId) {
                                ball.fkSbPlayerId
                            } else {
                                ball.fkNsbPlayerId
                            }
                            // blank data for out batsman
                            if (!isBat1BallDoesNotFit) {
                                playerBatModel1.fkPlayerId = fkBat1PlayerID
                                playerBatModel1.runScored = 0
                                playerBatModel1.ballFaced = 0
                                playerBatModel1.rn4s = 0
                                playerBatModel1.rn6s = 0

                            } else {
                                playerBatModel1.fkPlayerId = fkBat1PlayerID
                                playerBatModel1.runScored = bat1RunCount
                                playerBatModel1.ballFaced = 0
                                playerBatModel1.rn4s = 0
                                playerBatModel1.rn6s = 0

                            }
                        } else if (k > 0 && overBalls[k - 1].fkDismissPlayerID == fkBat2PlayerID) {
                            // the incoming batsman starts from the runs he made before (a retired batsman returning), else blank
                            val bat1ballStatistics = ballStatisticsData.filter { it.fkSbPlayerId == (if (fkBat1PlayerID != ball.fkSbPlayerId) ball.fkSbPlayerId else ball.fkNsbPlayerId) && it.ball.toFloat() <= overBalls[k - 1].ball.toFloat() }
                            // This repeats the slot A handling for batsman B. The A test is
                            // checked first, so only one slot is refilled per ball.
                            var bat1BallFacedCount = 0
                            var bat1RunCount = 0
                            var bat1Ball4sCount = 0
                            var bat1Ball6sCount = 0
                            var isBat1BallDoesNotFit = false
                            for (j in bat1ballStatistics.indices) {
                                isBat1BallDoesNotFit = true
                                if (bat1ballStatistics[j].isCountBall == 1 || isBallFacedExtra(bat1ballStatistics[j].fkExtraTypeId)) {
                                    bat1BallFacedCount += 1
                                }
                                if (bat1ballStatistics[j].isBoundary == 1 && bat1ballStatistics[j].run == 4) {
                                    bat1Ball4sCount += bat1ballStatistics[j].run
                                }
                                if (bat1ballStatistics[j].isBoundary == 1 && bat1ballStatistics[j].run == 6) {
                                    bat1Ball6sCount += bat1ballStatistics[j].run
                                }
                                bat1RunCount += bat1ballStatistics[j].run
                            }
                            fkBat2PlayerID = if (fkBat1PlayerID != ball.fkSbPlayerId) {
                                ball.fkSbPlayerId
                            } else {
                                ball.fkNsbPlayerId
                            }

                            if (!isBat1BallDoesNotFit) {
                                playerBatModel2.fkPlayerId = fkBat2PlayerID
                                playerBatModel2.runScored = 0
                                playerBatModel2.ballFaced = 0
                                playerBatModel2.rn4s = 0
                                playerBatModel2.rn6s = 0
                            } else {
                                playerBatModel2.fkPlayerId = fkBat2PlayerID
                                playerBatModel2.runScored = bat1RunCount
                                playerBatModel2.ballFaced = 0
                                playerBatModel2.rn4s = 0
                                playerBatModel2.rn6s = 0


                            }

                        }

                        // calculate bat1 run
                        if (ball.fkSbPlayerId == fkBat1PlayerID) {
                            // Only the striker is credited, and only when he holds one of the two
                            // current slots. Balls faced use the same counted-or-faced-extra rule
                            // as partnerships, and each boundary of 4 or 6 adds one to rn4s or
                            // rn6s.
                            if (ball.isCountBall == 1 || isBallFacedExtra(ball.fkExtraTypeId)) {
                                playerBatModel1.ballFaced = playerBatModel1.ballFaced + 1
                            }
                            if (ball.isBoundary == 1 && ball.run == 4) {
                                playerBatModel1.rn4s = playerBatModel1.rn4s + 1
                            }
                            if (ball.isBoundary == 1 && ball.run == 6) {
                                playerBatModel1.rn6s = playerBatModel1.rn6s + 1
                            }
                            playerBatModel1.runScored = playerBatModel1.runScored + ball.run

                        } else {
                            if (fkBat2PlayerID == ball.fkSbPlayerId) {
                                if (ball.isCountBall == 1 || isBallFacedExtra(ball.fkExtraTypeId)) {
                                    playerBatModel2.ballFaced = playerBatModel2.ballFaced + 1
                                }
                                if (ball.isBoundary == 1 && ball.run == 4) {
                                    playerBatModel2.rn4s = playerBatModel2.rn4s + 1
                                }
                                if (ball.isBoundary == 1 && ball.run == 6) {
                                    playerBatModel2.rn6s = playerBatModel2.rn6s + 1
                                }
                                playerBatModel2.runScored = playerBatModel2.runScored + ball.run
                            }
                        }

                        // count dot balls for maiden
                        if (ball.isCountBall == 1) {
                            // A counted ball is a dot when it scores 0 or is of extra type 3 or 4.
                            // A bowler-charged extra adds one to the over's runs and resets the
                            // count to 0. A maiden is added whenever the count equals 6 after a
                            // ball.
                            if (ball.run == 0 || (ball.fkExtraTypeId == 3) || (ball.fkExtraTypeId == 4)) {
                                dotBallCount = dotBallCount + 1
                            }
                        }

                        // extra charged to bowler adds a run and breaks the maiden
                        if (isBowlerChargedExtra(ball.fkExtraTypeId)) {
                            overExtraRun = overExtraRun + 1
                            dotBallCount = 0
                        }

                        // set maiden
                        if (dotBallCount == 6) {
                            playerBowlModel1.maidens = playerBowlModel1.maidens + 1
                        }

                        // checking new bowler for this over ( mid over change )
                        if (k > 0 && fkBowlerPlayerID != ball.fkBowlerPlayerId) {
                            // A ball whose bowler differs from the previous ball's sets bowler B
                            // to this ball's bowler with zeroed figures.
                            bowlerBId = ball.fkBowlerPlayerId
                            playerBowlModel2.fkPlayerId = bowlerBId
                            playerBowlModel2.run = 0
                            playerBowlModel2.overs = "0"
                            playerBowlModel2.rn4s = 0
                            playerBowlModel2.rn6s = 0
                        }

                        // In the first over bowler B is cleared to 0. In every later over, bowler
                        // B and its data are taken from the previous summary's bowler A, replacing
                        // any id set by a mid-over change just above.
                        if (i == 0) {
                            playerBowlModel2.fkPlayerId = 0
                            playerBowlModel2.run = 0
                            playerBowlModel2.overs = "0"
                            playerBowlModel2.rn4s = 0
                            playerBowlModel2.rn6s = 0
                            bowlerBId = 0
                        } else if (i > 0 && i <= overList.size) {
                            bowlerBId = overList[i - 1].fkAbowlerID
                            bowlerBData = overList[i - 1].bowlerAData
                        }
                        // fkBowlerPlayerID follows each ball, so after the loop it holds the
                        // bowler of the over's last ball, which the summary records as bowler A.
                        fkBowlerPlayerID = ball.fkBowlerPlayerId

                        // check bowler wickets
                        if (ball.isOut == 1) {
                            // The bowler is credited only for out balls whose dismissal type
                            // isBowlerWicket accepts and which are not type 21. The over's own
                            // wicket count below takes every out ball except type 21.
                            if (ball.fkDismissTypeID != 21 && isBowlerWicket(ball.fkDismissTypeID)) {
                                playerBowlModel1.wickets = playerBowlModel1.wickets + 1
                            }
                        }

                        // check extra run
                        if (isBowlerChargedExtra(ball.fkExtraTypeId)) {
                            playerBowlModel1.run = playerBowlModel1.run + 1
                        }

                        // check total run
                        playerBowlModel1.run = playerBowlModel1.run + ball.run
                        // All of the over's balls go into bowler A's figures. His runs gain 1 per
                        // charged extra plus each ball's run field. The over's runs gain the
                        // charged extra's 1, extraRun and the run field, so a charged extra with
                        // extraRun 0 and run 0 adds 1 to each.
                        overExtraRun = overExtraRun + (if (ball.extraRun != 0) ball.extraRun else 0) + ball.run

                        // check total out in over
                        if (ball.isOut == 1) {
                            if (ball.fkDismissTypeID != 21) {
                                wicketCount = wicketCount + 1
                            }
                        }

                        // check total valid balls
                        if (k > 0 && fkBowlerPlayerID == overBalls[k - 1].fkBowlerPlayerId && ball.isCountBall == 1) {
                            validBallCount = validBallCount + 1
                        }

                    }
                    summaryTotalWicket += wicketCount
                    summaryTotalRun += overExtraRun

                    // setting details in MatchOverSummary
                    summary.fkABatsmanID = fkBat1PlayerID
                    summary.batsmanAData = AppUtils.getBatsmanJsonData(playerBatModel1).toString()
                    summary.fkBBatsmanID = fkBat2PlayerID
                    summary.batsmanBData = AppUtils.getBatsmanJsonData(playerBatModel2).toString()
                    summary.fkAbowlerID = fkBowlerPlayerID
                    // Any count above 5 is stored as one whole over, so a single over's figure
                    // never exceeds "1".
                    playerBowlModel1.overs = if (validBallCount > 5) "1" else "0." + validBallCount
                    summary.bowlerAData = AppUtils.getBowlerJsonData(playerBowlModel1).toString()
                    summary.fkBbowlerID = bowlerBId
                    summary.bowlerBData = bowlerBData
                    summary.over = summaryOvers
                    summary.run = overExtraRun
                    summary.wicket = wicketCount
                    // score is the cumulative innings total after this over, such as "47/2". The
                    // run rate is that total divided by the overs so far, rounded half up, so 47
                    // after 6 overs is 7.83 and is stored as "8.0".
                    summary.score = summaryTotalRun.toString() + "/" + summaryTotalWicket.toString()
                    summary.runRate = roundToWhole(summaryTotalRun.toFloat() / summaryOvers).toString()

                    summary.fkMatchId = matchId
                    summary.fkTeamId = teamId
                    summary.innings = innings

                    overList.add(summary)

                }

                // add previous figures of the same bowler
                for (j in overList.indices) {
                    // Each over's bowler A figures are added into the next over bowled by the same
                    // bowler, and then the inner loop stops. Because j advances in order, later
                    // overs pick up sums that already include earlier ones: with overs 1, 3 and 5
                    // by one bowler, over 5 holds all three. Overs are added through ball counts,
                    // so "1" and "1" give 12 balls, "2.0".
                    for (k in j + 1 until overList.size) {
                        if (overList[j].fkAbowlerID == overList[k].fkAbowlerID) {
                            val overBowlA = AppUtils.getPlayerBowlingInfoModel(overList[k].bowlerAData)
                            val overBowlB = AppUtils.getPlayerBowlingInfoModel(overList[j].bowlerAData)

                            overBowlA.run = overBowlA.run + overBowlB.run
                            overBowlA.wickets = overBowlA.wickets + overBowlB.wickets
                            overBowlA.maidens = overBowlA.maidens + overBowlB.maidens

                            val balls = oversToBalls(overBowlA.overs) + oversToBalls(overBowlB.overs)
                            overBowlA.overs = ballsToOvers(balls)

                            overList[k].bowlerAData = AppUtils.getBowlerJsonData(overBowlA).toString()
                            break
                        }
                    }
                }


                if (overList.size > 0) {

                    //setting data for bat1 & bat2
                    for (j in overList.indices) {
                        var isBat1PlayerIdEqual = true
                        var isBat2PlayerIdEqual = true
                        // The A and B equality flags reduce the four tests below to slot matching.
                        // A batsman who appears in the previous over, in either slot, has that
                        // over's already cumulative figures added to his card here, so each card
                        // becomes a running total. A batsman new to this over keeps only this
                        // over's figures, plus any earlier runs set when he came in.
                        if (j > 0 && overList[j - 1].fkABatsmanID != overList[j].fkABatsmanID) {
                            isBat1PlayerIdEqual = overList[j - 1].fkBBatsmanID == overList[j].fkABatsmanID
                        }

                        if (j > 0 && overList[j - 1].fkABatsmanID != overList[j].fkBBatsmanID) {
                            isBat2PlayerIdEqual = overList[j - 1].fkBBatsmanID == overList[j].fkBBatsmanID
                        }


                        // add previous figures of batsman A of the last over
                        if (j > 0 && overList[j - 1].fkABatsmanID == overList[j].fkABatsmanID && isBat1PlayerIdEqual) {
                            val innerOverBatModelA = AppUtils.getPlayerBatInfoModel(overList[j].batsmanAData)
                            val outerOverBatModelA = AppUtils.getPlayerBatInfoModel(overList[j - 1].batsmanAData)

                            innerOverBatModelA.runScored = innerOverBatModelA.runScored + outerOverBatModelA.runScored
                            innerOverBatModelA.ballFaced = innerOverBatModelA.ballFaced + outerOverBatModelA.ballFaced
                            innerOverBatModelA.rn4s = innerOverBatModelA.rn4s + outerOverBatModelA.rn4s
                            innerOverBatModelA.rn6s = innerOverBatModelA.rn6s + outerOverBatModelA.rn6s
                            overList[j].batsmanAData = AppUtils.getBatsmanJsonData(innerOverBatModelA).toString()


                        } else if (j > 0 && overList[j - 1].fkABatsmanID == overList[j].fkBBatsmanID && isBat2PlayerIdEqual && j > 0 && overList[j - 1].fkABatsmanID == overList[j].fkBBatsmanID) {
                            val innerOverBatModelA = AppUtils.getPlayerBatInfoModel(overList[j].batsmanBData)
                            val outerOverBatModelA = AppUtils.getPlayerBatInfoModel(overList[j - 1].batsmanAData)

                            innerOverBatModelA.runScored = innerOverBatModelA.runScored + outerOverBatModelA.runScored
                            innerOverBatModelA.ballFaced = innerOverBatModelA.ballFaced + outerOverBatModelA.ballFaced
                            innerOverBatModelA.rn4s = innerOverBatModelA.rn4s + outerOverBatModelA.rn4s
                            innerOverBatModelA.rn6s = innerOverBatModelA.rn6s + outerOverBatModelA.rn6s
                            overList[j].batsmanBData = AppUtils.getBatsmanJsonData(innerOverBatModelA).toString()


                        }
                        // add previous figures of batsman B of the last over
                        if (j > 0 && overList[j - 1].fkBBatsmanID == overList[j].fkBBatsmanID && isBat2PlayerIdEqual) {
                            val innerOverBatModelA = AppUtils.getPlayerBatInfoModel(overList[j].batsmanBData)
                            val outerOverBatModelA = AppUtils.getPlayerBatInfoModel(overList[j - 1].batsmanBData)

                            innerOverBatModelA.runScored = innerOverBatModelA.runScored + outerOverBatModelA.runScored
                            innerOverBatModelA.ballFaced = innerOverBatModelA.ballFaced + outerOverBatModelA.ballFaced
                            innerOverBatModelA.rn4s = innerOverBatModelA.rn4s + outerOverBatModelA.rn4s
                            innerOverBatModelA.rn6s = innerOverBatModelA.rn6s + outerOverBatModelA.rn6s
                            overList[j].batsmanBData = AppUtils.getBatsmanJsonData(innerOverBatModelA).toString()

                        } else if (j > 0 && overList[j - 1].fkBBatsmanID == overList[j].fkABatsmanID && isBat1PlayerIdEqual && j > 0 && overList[j - 1].fkBBatsmanID == overList[j].fkABatsmanID) {
                            val innerOverBatModelA = AppUtils.getPlayerBatInfoModel(overList[j].batsmanAData)
                            val outerOverBatModelA = AppUtils.getPlayerBatInfoModel(overList[j - 1].batsmanBData)

                            innerOverBatModelA.runScored = innerOverBatModelA.runScored + outerOverBatModelA.runScored
                            innerOverBatModelA.ballFaced = innerOverBatModelA.ballFaced + outerOverBatModelA.ballFaced
                            innerOverBatModelA.rn4s = innerOverBatModelA.rn4s + outerOverBatModelA.rn4s
                            innerOverBatModelA.rn6s = innerOverBatModelA.rn6s + outerOverBatModelA.rn6s
                            overList[j].batsmanAData = AppUtils.getBatsmanJsonData(innerOverBatModelA).toString()

                        }
                    }


                }


                // keep each batsman on the same side as in the previous over
                for (j in 1 until overList.size) {
                    // Each over then puts the batsman who held slot A in the previous over back in
                    // slot A, and likewise for slot B, swapping ids and data together. This runs
                    // after the totals above, which already checked both slots, so moving the
                    // cards does not change their figures.
                    if (overList[j - 1].fkABatsmanID == overList[j].fkBBatsmanID) {
                        val t = overList[j].fkABatsmanID
                        val t1 = overList[j].batsmanAData
                        overList[j].fkABatsmanID = overList[j].fkBBatsmanID
                        overList[j].batsmanAData = overList[j].batsmanBData
                        overList[j].fkBBatsmanID = t
                        overList[j].batsmanBData = t1
                    }

                    if (overList[j - 1].fkBBatsmanID == overList[j].fkABatsmanID) {
                        val t = overList[j].fkBBatsmanID
                        val t1 = overList[j].batsmanBData
                        overList[j].fkBBatsmanID = overList[j].fkABatsmanID
                        overList[j].batsmanBData = overList[j].batsmanAData
                        overList[j].fkABatsmanID = t
                        overList[j].batsmanAData = t1
                    }
                }

                /*adding in database  */
                if (overList.size > 0) {
                    NorviRex.getInstance().getAppManager().isOverSummaryData(matchId, innings, overList)
                    // the innings' score is that of all its overs, each bowler's figures those of his last over, his dots, 4s, 6s and economy of his balls
                    val score = NorviRex.getInstance().getAppManager().getMatchScore(matchId, innings)
                    // The innings total is set to summaryTotalRun and summaryTotalWicket after the
                    // last over, the same figures shown in that over's score string.
                    score.totalRun = summaryTotalRun
                    score.totalWicket = summaryTotalWicket
                    NorviRex.getInstance().getAppManager().updateMatchScore(score.pkMatchDetId, score.getContentValueScoreUpdate())
                    // Overs are written in order, so for a bowler with several overs each update
                    // overwrites the one before. His last over's cumulative figures are what
                    // remain.
                    for (over in overList) {
                        val figures = AppUtils.getPlayerBowlingInfoModel(over.bowlerAData)
                        val bowling = ContentValues()
                        bowling.put(MatchPlayerBowlTable.overs, figures.overs)
                        bowling.put(MatchPlayerBowlTable.maidens, figures.maidens)
                        bowling.put(MatchPlayerBowlTable.runs, figures.run)
                        bowling.put(MatchPlayerBowlTable.wickets, figures.wickets)
                        // Dots, 4s and 6s are counted over every ball of this innings bowled by
                        // the over's bowler A, using the same dot rule as the maiden count. They
                        // are the same whichever of his overs is being written.
                        val bowled = ballStatisticsData.filter { it.fkBowlerPlayerId == over.fkAbowlerID }
                        bowling.put(MatchPlayerBowlTable.runs0, bowled.count { it.isCountBall == 1 && (it.run == 0 || it.fkExtraTypeId == 3 || it.fkExtraTypeId == 4) })
                        bowling.put(MatchPlayerBowlTable.runs4, bowled.count { it.isBoundary == 1 && it.run == 4 })
                        bowling.put(MatchPlayerBowlTable.runs6, bowled.count { it.isBoundary == 1 && it.run == 6 })
                        // Economy is runs per six balls to two decimal places. Locale.US keeps the
                        // decimal separator a dot: 27 runs off "4.0" (24 balls) gives "6.75".
                        bowling.put(MatchPlayerBowlTable.economyRate, String.format(Locale.US, "%.2f", figures.run * 6f / oversToBalls(figures.overs)))
                        val where = arrayOf("$matchId", "$innings", "${over.fkAbowlerID}")
                        // The update matches on match, innings and bowler. A new row is inserted
                        // only when the update touched no row.
                        if (NorviRex.getInstance().getAppManager().update(MatchPlayerBowlTable.tableName, bowling, "fk_matchID = ? AND inning = ? AND fk_playerID = ?", where) == 0) {
                            // a bowler the edit gave an over gets his row, on the bowling side of the innings' other rows
                            val side = NorviRex.getInstance().getAppManager().queryRow("SELECT fk_teamID FROM tbl_MatchPlayerBowl WHERE fk_matchID = ? AND inning = ?", where[0], where[1])
                            // The team id is read from an existing bowling row of this match and
                            // innings. With no such row, fk_teamID is stored as 0.
                            bowling.put(MatchPlayerBowlTable.fkMatchId, matchId)
                            bowling.put(MatchPlayerBowlTable.inning, innings)
                            bowling.put(MatchPlayerBowlTable.fkPlayerId, over.fkAbowlerID)
                            bowling.put(MatchPlayerBowlTable.fkTeamId, side?.optInt("fk_teamID") ?: 0)
                            NorviRex.getInstance().getAppManager().insert(MatchPlayerBowlTable.tableName, bowling)
                        }
                    }
                    // a bowler the edit took every ball from keeps no row
                    val bowlers = ballStatisticsData.map { "${it.fkBowlerPlayerId}" }.distinct()
                    // Only rows whose player id is among this innings' bowlers are kept. One ?
                    // placeholder is bound for each distinct id after the match and innings
                    // arguments. bowlers is not empty here because this branch runs only when the
                    // innings has ball rows.
                    NorviRex.getInstance().getAppManager().getDb().delete(MatchPlayerBowlTable.tableName, "fk_matchID = ? AND inning = ? AND fk_playerID NOT IN ("
                            + bowlers.joinToString(",") { "?" } + ")", arrayOf("$matchId", "$innings") + bowlers)
                }
            }

        }
    }

    //endregion

    //region small shared helpers

    // Rounds the given value to a whole number, half up (e.g. 7.55 -> 8)
    fun roundToWhole(runRate: Float): Float {
        // BigDecimal is built from the exact double value and rounded to scale 0 with HALF_UP,
        // which rounds ties away from zero. 145.16 gives 145, 7.45 gives 7, and -2.5 gives -3.
        return BigDecimal(runRate.toDouble()).setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()
    }

    // Converts overs text (e.g. "2.3") to a number of balls
    fun oversToBalls(overs: String): Int {
        // Text with a dot is whole overs times six plus the balls after the dot, so "2.3" gives
        // 15. Text without a dot is whole overs, so "4" gives 24. Text accepted by
        // AppUtils.isNullOrEmpty gives 0, and a non-numeric part makes toInt throw
        // NumberFormatException.
        var balls = 0
        if (overs.contains(".")) {
            val overArr = overs.split(".")
            balls = overArr[0].toInt() * 6 + overArr[1].toInt()
        } else if (!AppUtils.isNullOrEmpty(overs)) {
            balls = overs.toInt() * 6
        }
        return balls
    }

    // Converts a number of balls to overs text, e.g. 6 -> "1.0"
    fun ballsToOvers(balls: Int): String {
        // Integer division and remainder by six give overs and balls, so 20 gives "3.2" and 12
        // gives "2.0". The result always contains a dot, which oversToBalls reads back into the
        // same count.
        val o = balls / 6
        val b = balls % 6
        return "$o.$b"
    }

    // Extra types that count as a ball faced by the striker
    fun isBallFacedExtra(extraTypeId: Int): Boolean {
        // This rule is used for balls faced in partnerships and over summaries. buildBattingInfo
        // applies its own rule instead.
        return extraTypeId == 2 || extraTypeId == 3 || extraTypeId == 4 || extraTypeId == 6 || extraTypeId == 7
    }

    // Dismissal types credited to the bowler
    fun isBowlerWicket(dismissTypeId: Int): Boolean {
        // Only out balls whose type is listed here add to a bowler's wickets in the over
        // summaries. The fall-of-wicket and partnership code count wickets without this check.
        return dismissTypeId == 1 || dismissTypeId == 2 || dismissTypeId == 3 || dismissTypeId == 4 || dismissTypeId == 5 || dismissTypeId == 8 || dismissTypeId == 10 || dismissTypeId == 19 || dismissTypeId == 16 || dismissTypeId == 17
    }

    // Extra types that add one run charged to the bowler
    fun isBowlerChargedExtra(extraTypeId: Int): Boolean {
        // Each such ball adds exactly one run to partnership totals, over runs and bowler runs,
        // and it resets the maiden dot count in the over summaries.
        return extraTypeId == 1 || extraTypeId == 2 || extraTypeId == 6 || extraTypeId == 7
    }

    // Extra types whose extra runs count towards the partnership total
    fun addsExtraRuns(extraTypeId: Int): Boolean {
        // The ball's extraRun is added to a partnership's total on top of any charged one run.
        // Extra types 3 and 4 add extraRun here without the charged run.
        return extraTypeId == 1 || extraTypeId == 3 || extraTypeId == 4 || extraTypeId == 6 || extraTypeId == 7
    }

    //endregion
}
