/*
 * Builds a first-innings match in the app database and resumes it. In that match the striker is
 * out on the second ball and no next batsman has been entered. The tables are packed into the JSON
 * shape the scoring screen syncs and handed to ResumeScoringManager. The test then checks that the
 * resume opens the score card for a result. The manager's match lives in static fields, so it is
 * reset before the save and again after the test.
 */
package app.match.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.PlayerBowlingInfo;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.AppDatabase;
import app.db.BallByBallTable;
import app.db.MatchMasterTable;
import app.db.MatchPlayerBatTable;
import app.db.MatchPlayerBowlTable;
import app.db.MatchScoreTable;
import app.db.UserMasterTable;

@RunWith(RobolectricTestRunner.class)
public class ResumeScoringManagerTest {

    /**
     * Fixed ids tie the rows together: team A (41) bats with striker 4101 and non-striker 4102,
     * and team B (42) bowls with 4201.
     */
    private static final int MATCH = 905, TEAM_A = 41, TEAM_B = 42, STRIKER = 4101, NON_STRIKER = 4102, BOWLER = 4201;

    /** The manager keeps the resumed match in static fields; other screens' tests must not see it. */
    @After
    public void clearResumedMatch() {
        // Only the reset is called here, so a manager with null screen, inflater and third
        // argument is enough.
        new ResumeScoringManager(null, null, null).resetMatchData();
    }

    /** Resuming after the striker fell on the last ball, before the next batsman was picked, opens the score card to pick him. */
    @Test
    public void resumeAfterWicketBeforeNextBatsmanOpensScoreCard() throws Exception {
        AppDatabase db = NorviRex.appManager;
        Match match = db.createMatchRequest(MATCH, "Limited Overs", "Tennis", "5", 0, "2026-12-15T08:00:00", 7, "d", 1,
                new Team(TEAM_A, "Tigers"), new Team(TEAM_B, "Lions"), 0, 0);
        // The inning is set on the model and then written back, so the stored match row reads
        // inning 1 when it is loaded below.
        match.setCurrentInning(1);
        db.updateMatchInning(MATCH, match.getContentValueInning());
        // Each pair is {team, inning}. Team A bats inning 1 with "0.2" overs played, matching the
        // two balls below. Team B's inning 2 score row is at "0".
        for (int[] s : new int[][]{{TEAM_A, 1}, {TEAM_B, 2}}) {
            MatchScore score = new MatchScore();
            score.setFkMatchId(MATCH);
            score.setFkTeamId(s[0]);
            score.setInning(s[1]);
            score.setOversPlayed(s[1] == 1 ? "0.2" : "0");
            db.insertMatchScore(score);
        }
        for (int id : new int[]{STRIKER, NON_STRIKER, BOWLER}) {
            db.insertAll(UserMasterTable.userMasterTable, new ContentValues[]{new Player(id, "Player " + id).getContentValue()});
        }
        // Only two batting rows exist: the striker at position 1 marked OUT and the non-striker at
        // position 2 marked NSB. No third batsman row exists, which is the "next batsman not
        // picked" state the test needs.
        for (int[] b : new int[][]{{STRIKER, 1}, {NON_STRIKER, 2}}) {
            PlayerBattingInfo info = new PlayerBattingInfo();
            info.setStatus(b[0] == STRIKER ? "OUT" : "NSB");
            info.setFkTeamId(TEAM_A);
            info.setFkMatchId(MATCH);
            info.setFkPlayerId(b[0]);
            info.setInning(1);
            info.setPosition(b[1]);
            db.saveBattingInfo(info);
        }
        PlayerBowlingInfo bowling = new PlayerBowlingInfo();
        bowling.setFkTeamId(TEAM_B);
        bowling.setFkMatchId(MATCH);
        bowling.setFkPlayerId(BOWLER);
        // "0.2" overs matches the two ball records, so the bowler's figures agree with the
        // ball-by-ball data.
        bowling.setOvers("0.2");
        bowling.setInning(1);
        db.saveBowlingInfo(bowling);
        db.insertBallStatistics(new BallStatistics(0, TEAM_A, MATCH, BOWLER, STRIKER, NON_STRIKER, 0, 7, 0, 0, 0, 0, 0, 0,
                "0.1", 0, "2026-12-15 08:01:00", 1, 1, "", 0, 0, 0));
        // This ball differs from the 0.1 ball only in three fields, set to 1, 1 and STRIKER. It is
        // the striker's fall on the last ball that the test describes.
        db.insertBallStatistics(new BallStatistics(0, TEAM_A, MATCH, BOWLER, STRIKER, NON_STRIKER, 0, 7, 0, 0, 0, 1, 1, STRIKER,
                "0.2", 0, "2026-12-15 08:02:00", 1, 1, "", 0, 0, 0));

        // The match as the scoring screen's sync request carries it, resumed from the phone's copy.
        JSONObject local = new JSONObject().put("match_id", MATCH).put("current_inning", 1)
                .put(MatchMasterTable.tableName, db.getMatchMasterData(MATCH))
                .put(MatchScoreTable.tableName, db.getMatchScoreData(MATCH))
                .put(MatchPlayerBatTable.tableName, db.getMatchPlayerBatData(MATCH, 1))
                .put(MatchPlayerBowlTable.tableName, db.getMatchPlayerBowlData(MATCH, 1))
                .put(BallByBallTable.ballByBallTable, db.getBallByBallData(MATCH, 1));
        // A bare Activity supplies the context and the inflater, and its shadow records the
        // activity started for a result.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ResumeScoringManager manager = new ResumeScoringManager(screen, screen.getLayoutInflater(), null);
        // Cleared first, so no static match left from earlier use of the manager mixes with the
        // one being saved.
        manager.resetMatchData();
        ResumeScoringManager.saveSyncedMatchDataOf(manager, local, false);

        // Resuming while a batsman is missing opens MatchScoreCardActivity for a result rather
        // than resuming ball-by-ball scoring.
        assertEquals(MatchScoreCardActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(1, ResumeScoringManager.currentMatch.getCurrentInning());
    }
}
