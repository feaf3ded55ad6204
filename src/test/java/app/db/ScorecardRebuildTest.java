/*
 * Seeds the shared app database with a match, its score row, a lineup and delivery rows, then runs
 * MatchScorecardUpdater and reads the results back. The updater's finalizeMatch is checked for
 * keeping balls, the score and batsmen, and for fall-of-wicket totals that include penalty runs.
 * Its buildOverSummaries step, run alone through the overSummaries helper, is checked for how an
 * incoming or returning batsman appears and for the rounded run rate. One test checks over
 * counting and bowler restriction without the updater. The ball helper builds a delivery row from
 * just the values these tests vary, with bowler 41 and team TEAM fixed.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.PlayerBattingInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.scorecard.edit.MatchScorecardUpdater;

@RunWith(RobolectricTestRunner.class)
public class ScorecardRebuildTest {

    private static final int MATCH = 611, TEAM = 21;

    @Test
    public void rebuildingAnEditedScorecardKeepsTheBallsScoresAndBatsmen() throws Exception {
        AppDatabase database = NorviRex.appManager;
        database.insertAll(MatchMasterTable.tableName, new ContentValues[]{new Match(new JSONObject().put(MatchMasterTable.pkMatchId, MATCH)
                .put(MatchMasterTable.fkTeamAId, TEAM).put(MatchMasterTable.winBy, "4 wickets")).getContentValueAll()});
        MatchScore score = new MatchScore();
        score.setFkMatchId(MATCH);
        score.setFkTeamId(TEAM);
        score.setInning(1);
        database.addMatchScore(score);
        for (int player = 31; player <= 32; player++) {
            database.addPlayerToLineup(MATCH, TEAM, player, 1);
        }
        // Ball 0.1: striker 31 scores 1 off bowler 41; at 0.2 the pair have swapped ends and 32
        // scores 4.
        database.insertBallStatistics(new BallStatistics(0, TEAM, MATCH, 41, 31, 32, 1, 1, 0, 0, 0, 0, 0, 0, "0.1", 0,
                "2020-01-01 10:00:00", 1, 1, "0", 0, 0, 0));
        database.insertBallStatistics(new BallStatistics(0, TEAM, MATCH, 41, 32, 31, 4, 1, 0, 0, 0, 0, 0, 0, "0.2", 1,
                "2020-01-01 10:01:00", 1, 1, "0", 0, 0, 0));

        // A full rebuild of the scorecard from the rows inserted above.
        new MatchScorecardUpdater(MATCH, 2, false, 1).finalizeMatch();

        assertEquals(2, database.getAllBallStatisticsData(MATCH, 1).size());
        assertNotNull(database.getMatchScore(MATCH, 1));
        // Index 1 is the second batsman of the innings. He must be 32, credited with the 4 from
        // ball 0.2.
        PlayerBattingInfo second = database.getAllInningsBatsmanByInning(MATCH, 1).get(1);
        assertEquals(32, second.getFkPlayerId());
        assertEquals(4, second.getRunScored());
    }

    @Test
    public void aFinishedOverEndsWithItsSixthBallAndItsBowlerSitsOutTheNext() {
        AppDatabase database = NorviRex.appManager;
        // Six deliveries make up the first over. The sixth is labelled "1", the completed over
        // count, rather than "0.6".
        String[] balls = {"0.1", "0.2", "0.3", "0.4", "0.5", "1"};
        for (String ball : balls) {
            database.insertBallStatistics(new BallStatistics(0, TEAM, MATCH, 41, 31, 32, 1, 1, 0, 0, 0, 0, 0, 0, ball, 0,
                    "2020-01-01 10:00:00", 1, 1, "0", 0, 0, 0));
        }

        // All six rows, including the one labelled "1", count towards over 1.
        assertEquals(6, database.getBallCountInOver(MATCH, TEAM, 1, 1));
        // Bowler 41 delivered the whole finished over, so he is among the bowlers barred from the
        // next one.
        assertTrue(database.getRestrictedBowlerIds(MATCH, 1, 1).contains(41));
        // 22 is the other side; the same id is the fielding team in the penalty test.
        database.completeBowlerOver(MATCH, 22, 1);
        JSONObject summary = database.getMatchOverSummaryData(MATCH, 1).optJSONObject(0);
        assertEquals(1, summary.optInt(MatchOverSummaryTable.over));
        // Six balls of one run each give the over's 6 runs.
        assertEquals(6, summary.optInt(MatchOverSummaryTable.run));
    }

    @Test
    public void penaltyRunsBetweenTwoWicketsGoOnTheLaterFallOfWicketsScoreOnce() throws Exception {
        int match = 612;
        AppDatabase database = NorviRex.appManager;
        Match played = new Match(new JSONObject().put(MatchMasterTable.pkMatchId, match).put(MatchMasterTable.fkTeamAId, TEAM)
                .put(MatchMasterTable.winBy, "4 wickets"));
        database.insertAll(MatchMasterTable.tableName, new ContentValues[]{played.getContentValueAll()});
        MatchScore score = new MatchScore();
        score.setFkMatchId(match);
        score.setFkTeamId(TEAM);
        score.setInning(1);
        database.addMatchScore(score);
        // 2 runs, the opener bowled, 1 run by the new batsman, then the other opener bowled.
        BallStatistics[] balls = {
                new BallStatistics(0, TEAM, match, 41, 31, 32, 2, 1, 0, 0, 0, 0, 0, 0, "0.1", 0, "2020-01-01 10:00:00", 1, 1, "0", 0, 0, 0),
                new BallStatistics(0, TEAM, match, 41, 31, 32, 0, 1, 0, 0, 0, 1, 1, 31, "0.2", 0, "2020-01-01 10:01:00", 1, 1, "0", 0, 0, 0),
                new BallStatistics(0, TEAM, match, 41, 33, 32, 1, 1, 0, 0, 0, 0, 0, 0, "0.3", 0, "2020-01-01 10:02:00", 1, 1, "0", 0, 0, 0),
                new BallStatistics(0, TEAM, match, 41, 32, 33, 0, 1, 0, 0, 0, 1, 1, 32, "0.4", 0, "2020-01-01 10:03:00", 1, 1, "0", 0, 0, 0)};
        for (BallStatistics ball : balls) {
            database.insertBallStatistics(ball);
        }
        // 5 penalty runs to the batting side after the first ball and after the third; 5 to the fielding side after the third.
        database.addPenaltyRuns(played, score, balls[0], 5, TEAM, "Batting", "");
        database.addPenaltyRuns(played, score, balls[2], 5, TEAM, "Batting", "");
        database.addPenaltyRuns(played, score, balls[2], 5, 22, "Fielding", "");

        new MatchScorecardUpdater(match, 2, false, 1).finalizeMatch();

        JSONArray wickets = database.getFallOfWicketData(match, 1);
        // Only the penalty given before the first wicket is included here.
        assertEquals(7, wickets.getJSONObject(0).getInt(FallOfWicketTable.run));
        // The penalty after 0.3 is counted once: 7 + 1 + 5 = 13.
        assertEquals(13, wickets.getJSONObject(1).getInt(FallOfWicketTable.run));
    }

    @Test
    public void aBatsmanComingInAfterTheStrikersWicketStartsTheOverSummaryWithNoRuns() throws Exception {
        // Opener 31 hits 4, is out at 0.2, and newcomer 33 scores 1 at 0.3.
        JSONArray overs = overSummaries(613, ball(613, "0.1", 31, 32, 4, 0, 0), ball(613, "0.2", 31, 32, 0, 31, 1),
                ball(613, "0.3", 33, 32, 1, 0, 0));
        // 33 takes the striker slot, batsman A, in over 0's summary with his own 1 run, not the
        // dismissed opener's 4.
        PlayerBattingInfo incoming = batsman(overs, 0, MatchOverSummaryTable.batsmanAData);
        assertEquals(33, incoming.getFkPlayerId());
        assertEquals(1, incoming.getRunScored());
    }

    @Test
    public void aBatsmanComingInAfterTheNonStrikersWicketIsNotGivenThePartnersRuns() throws Exception {
        // 31 scores 4 and then 1, so 32 is on strike at 0.3 when he is out; 33 then scores 2 at
        // 0.4.
        JSONArray overs = overSummaries(614, ball(614, "0.1", 31, 32, 4, 0, 0), ball(614, "0.2", 31, 32, 1, 0, 0),
                ball(614, "0.3", 32, 31, 0, 32, 1), ball(614, "0.4", 33, 31, 2, 0, 0));
        // 33 fills slot B, which 32 held, with his own 2 runs rather than the 5 that his partner
        // 31 made.
        PlayerBattingInfo incoming = batsman(overs, 0, MatchOverSummaryTable.batsmanBData);
        assertEquals(33, incoming.getFkPlayerId());
        assertEquals(2, incoming.getRunScored());
    }

    @Test
    public void aRetiredBatsmanReturningInTheEleventhOverKeepsHisRunsFromTheThird() throws Exception {
        ArrayList<BallStatistics> balls = new ArrayList<>();
        // The first ball of each of overs 0 to 9: 35 bats in over 2 and scores 3; 31 faces every
        // other one without scoring.
        for (int over = 0; over < 10; over++) {
            balls.add(ball(615, over + ".1", over == 2 ? 35 : 31, 32, over == 2 ? 3 : 0, 0, 0));
        }
        // 35 leaves at 2.2 with dismissal type 21. This row is inserted after the 9.1 row, out of
        // ball order.
        balls.add(ball(615, "2.2", 35, 32, 0, 35, 21));
        balls.add(ball(615, "10.1", 31, 32, 0, 31, 1));
        // 35 comes back at 10.2 after 31's wicket and scores 1, so over 10's summary should show 3
        // + 1 = 4 for him.
        balls.add(ball(615, "10.2", 35, 32, 1, 0, 0));
        JSONArray overs = overSummaries(615, balls.toArray(new BallStatistics[0]));
        PlayerBattingInfo returning = batsman(overs, 10, MatchOverSummaryTable.batsmanAData);
        assertEquals(35, returning.getFkPlayerId());
        assertEquals(4, returning.getRunScored());
    }

    @Test
    public void theRunRateOfFifteenRunsInTwoOversIsRoundedFromSevenAndAHalf() throws Exception {
        // Over 0 makes 6 + 3 = 9 and over 1 makes 6, so 15 runs in two overs is 7.5 an over. The
        // summary stores the rate as a string, rounded up to 8.
        JSONArray overs = overSummaries(616, ball(616, "0.1", 31, 32, 6, 0, 0), ball(616, "0.2", 31, 32, 3, 0, 0),
                ball(616, "1.1", 31, 32, 6, 0, 0));
        assertEquals(8, Double.parseDouble(overs.getJSONObject(1).getString(MatchOverSummaryTable.runRate)), 0);
    }

    /**
     * Any non-zero dismissed id marks the ball as a wicket, with `how` as its dismissal type. Zero
     * means no wicket.
     */
    private static BallStatistics ball(int match, String ball, int striker, int nonStriker, int run, int dismissed, int how) {
        return new BallStatistics(0, TEAM, match, 41, striker, nonStriker, run, 1, 0, 0, 0, dismissed == 0 ? 0 : 1, how, dismissed, ball, 0,
                "2020-01-01 10:00:00", 1, 1, "0", 0, 0, 0);
    }

    /**
     * Adds the innings-1 score row and the balls, then runs only the over-summary step rather than
     * finalizeMatch. It returns the summary rows stored for that innings.
     */
    private static JSONArray overSummaries(int match, BallStatistics... balls) {
        AppDatabase database = NorviRex.appManager;
        MatchScore score = new MatchScore();
        score.setFkMatchId(match);
        score.setFkTeamId(TEAM);
        score.setInning(1);
        database.addMatchScore(score);
        for (BallStatistics ball : balls) {
            database.insertBallStatistics(ball);
        }
        new MatchScorecardUpdater(match, 2, false, 1).buildOverSummaries(match, 1);
        return database.getMatchOverSummaryData(match, 1);
    }

    /**
     * Each summary row keeps a batsman's figures as a JSON string in the given column; AppUtils
     * parses it into a PlayerBattingInfo.
     */
    private static PlayerBattingInfo batsman(JSONArray overs, int over, String column) throws Exception {
        return AppUtils.getPlayerBatInfoModel(overs.getJSONObject(over).getString(column));
    }
}
