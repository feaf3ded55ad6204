/*
 * Checks that MatchRecorder.applyRule moves one delivery into the stored innings score, the
 * batsmen's batting rows and the bowler's bowling row. setUp builds a real AppDatabase and
 * installs it as the app's shared manager, where the recorder finds it. It also inserts a
 * first-innings score and a bowling row, both at "0.5" overs, with batsman 1 on strike and batsman
 * 2 off strike. Each test sets currentBall, takes a rule from the database's own scoring rule
 * table, applies it, and asserts on both the stored rows and the in-memory objects.
 */
package app.core.cricket.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.PlayerBowlingInfo;
import com.norvirex.norvirex.model.ScoringRuleData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.db.AppDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchRecorderTest {

    /**
     * Ids for the match, the batting team and the bowling team, shared by every row the fixture
     * inserts.
     */
    private static final int MATCH = 701, BAT = 21, BOWL = 22;

    private AppDatabase db;
    private ScoringRuleData data;
    private Player a, b, bowler;

    @Before
    public void setUp() throws Exception {
        db = new AppDatabase(RuntimeEnvironment.getApplication());
        // initialize creates the schema and loads the scoring rules that the tests look up.
        db.initialize();
        NorviRex.appManager = db;
        MatchScore score = new MatchScore();
        score.setFkMatchId(MATCH);
        score.setFkTeamId(BAT);
        score.setInning(1);
        score.setOversPlayed("0.5");
        // The generated row id is written back, so the recorder's updates reach this row.
        score.setPkMatchDetId((int) db.insertMatchScore(score));
        data = new ScoringRuleData();
        data.battingTeamMatchDetail = score;
        a = batsman(1, true);
        b = batsman(2, false);
        bowler = new Player();
        bowler.setPkPlayerId(3);
        PlayerBowlingInfo bowling = new PlayerBowlingInfo();
        bowling.setFkMatchId(MATCH);
        bowling.setFkTeamId(BOWL);
        bowling.setFkPlayerId(3);
        bowling.setInning(1);
        bowling.setOvers("0.5");
        bowling.setPkPlayerBowlId((int) db.insertBowlingInfo(bowling));
        bowler.setBowlingInfo(bowling);
        data.batsmanA = a;
        data.batsmanB = b;
        data.bowler = bowler;
    }

    @After
    public void tearDown() {
        // Closing the helper and clearing the shared manager keep one test's database out of the
        // next test.
        db.dbHelper.close();
        NorviRex.appManager = null;
    }

    private Player batsman(int id, boolean onStrike) {
        Player p = new Player();
        p.setPkPlayerId(id);
        PlayerBattingInfo info = new PlayerBattingInfo();
        info.setFkMatchId(MATCH);
        info.setFkTeamId(BAT);
        info.setFkPlayerId(id);
        info.setInning(1);
        // Exactly one of the two batsmen is marked on strike, which the strike assertions in the
        // tests depend on.
        if (onStrike) info.setStriker(); else info.setNonStriker();
        info.setPkPlayerBatId((int) db.insertBattingInfo(info));
        p.setBattingInfo(info);
        return p;
    }

    private BallStatistics ball(int run, int extraTypeRun, int extraRun, int countBall, String type) {
        // Every other BallStatistics field is fixed for this match and batting team; only the
        // named arguments vary between tests.
        return new BallStatistics(0, BAT, MATCH, 3, 1, 2, run, 1, 0, extraTypeRun, extraRun, 0, 0, 0, "1", 0, "", 1, countBall, type, 0, 0, 0);
    }

    @Test
    public void aScoringShotGoesToStrikerBowlerAndTeamAndEndsTheOver() {
        // With overs at 0.5, a counted ball completes the over, so both the team and the bowler go
        // from "0.5" to "1".
        data.currentBall = ball(3, 0, 0, 1, "0");
        com.norvirex.norvirex.model.ScoringRule rule = db.getScoringRule("rn", "0", "0");
        // The rule's strike change flag is set, so batsman 2 ends the ball on strike.
        rule.setStrikeChange(1);
        new MatchRecorder().applyRule(rule, data, "20");

        MatchScore stored = db.getMatchScore(MATCH, 1);
        assertEquals(3, stored.getTotalRun());
        assertEquals("1", stored.getOversPlayed());
        assertEquals(3, a.getBattingInfo().getRunScored());
        assertEquals(1, a.getBattingInfo().getBallFaced());
        assertEquals("1", bowler.getBowlingInfo().getOvers());
        assertEquals(3, bowler.getBowlingInfo().getRun());
        assertTrue(b.getBattingInfo().isStriker());
    }

    @Test
    public void aWideIsNeitherFacedNorCountedInTheOver() {
        // A wide with an extra-type run of 1, an extra run of 2 and a counted-ball flag of 0.
        data.currentBall = ball(0, 1, 2, 0, "wide_ball");
        new MatchRecorder().applyRule(db.getScoringRule("rn", "wide_ball", "0"), data, "20");

        // Worked: 0 bat runs + 1 for the wide + 2 further extras = 3, so the total, the extras and
        // the bowler's runs are all 3 while the overs stay at 0.5.
        assertEquals(3, data.battingTeamMatchDetail.getTotalRun());
        assertEquals(3, data.battingTeamMatchDetail.getTotalExtra());
        assertEquals("0.5", db.getMatchScore(MATCH, 1).getOversPlayed());
        // A ball that is not counted is not added to the striker's balls faced, and the strike
        // does not change.
        assertEquals(0, a.getBattingInfo().getBallFaced());
        assertEquals("0.5", bowler.getBowlingInfo().getOvers());
        assertEquals(3, bowler.getBowlingInfo().getRun());
        assertTrue(a.getBattingInfo().isStriker());
    }

    @Test
    public void aWicketCreditsTheBowlerAndSendsTheNewBatsmanToTheDismissedEnd() {
        // Unlike ball(), this one carries nonzero wicket fields and no runs.
        BallStatistics out = new BallStatistics(0, BAT, MATCH, 3, 1, 2, 0, 1, 0, 0, 0, 1, 4, 1, "1", 0, "", 1, 1, "0", 0, 0, 0);
        data.currentBall = out;
        // These fields name whose batting row is closed and who replaces that batsman.
        data.dismissedBatsman = a;
        Player c = batsman(5, false);
        data.newBatsman = c;
        new MatchRecorder().applyRule(db.getScoringRule("0", "0", "bowled"), data, "20");

        assertEquals(1, db.getMatchScore(MATCH, 1).getTotalWicket());
        assertEquals(1, bowler.getBowlingInfo().getWickets());
        // The new batsman takes the dismissed striker's slot and the strike.
        assertSame(c, data.batsmanA);
        assertTrue(c.getBattingInfo().isStriker());
        // The dismissed batsman's row records the bowler's id, 3.
        assertEquals(3, a.getBattingInfo().getFkBowlerId());
    }
}
