/*
 * Exercises AppDatabase against a real SQLite database under Robolectric. The areas covered are
 * schema creation and the loaded scoring rules, match, score and ball round trips, undoing a ball,
 * replacement of metadata rows, squads and partnerships, and an upgrade. setUp initializes a fresh
 * instance and tearDown closes its helper. storeMatchWithTwoBalls is the shared fixture: a 20-over
 * match between teams 11 and 12, a batting and a bowling score row, and a wide then a four for
 * team 11, with the batting score updated to 5 runs at "0.2". Most tests start from this fixture
 * and then read or change its rows.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Partnership;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.ScoringRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    /**
     * Ids used by the fixture and by the queries in each test.
     */
    private static final int MATCH = 501, TEAM_A = 11, TEAM_B = 12;

    private AppDatabase database;

    @Before
    public void setUp() throws Exception {
        database = new AppDatabase(RuntimeEnvironment.getApplication());
        database.initialize();
    }

    @After
    public void tearDown() {
        database.dbHelper.close();
    }

    @Test
    public void initializeCreatesTheSchemaAndLoadsTheScoringRules() {
        // AND binds tighter than OR, so the count is tbl_ tables plus any object named
        // scoring_rules; the schema must give 28.
        assertEquals(28, database.queryInt("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name LIKE 'tbl_%' OR name = 'scoring_rules'"));
        ScoringRule run = database.getScoringRule("rn", "0", "0");
        // A plain run counts toward the over and is not an extra, while a wide is an extra outside
        // the over.
        assertEquals(1, run.getUpdateOver());
        assertFalse(run.isExtra());
        ScoringRule wide = database.getScoringRule("0", "wide_ball", "0");
        assertEquals(0, wide.getUpdateOver());
        assertTrue(wide.isExtra());
        // A lookup can combine all three parts of a rule key: runs, an extra type and an out type.
        assertEquals("run_out", database.getScoringRule("rn", "no_ball", "run_out").getOutType());
    }

    @Test
    public void matchWithInningsBallsAndScoresRoundTrips() throws Exception {
        storeMatchWithTwoBalls();

        Match match = database.getMatch(MATCH);
        assertEquals(TEAM_A, match.getFkATeamID());
        assertEquals("20", match.getOvers());
        MatchScore batting = database.getMatchScore(MATCH, 1);
        assertEquals(5, batting.getTotalRun());
        assertEquals("0.2", batting.getOversPlayed());
        // getTeamTotalRuns returns the 5 written by the fixture's score update.
        assertEquals(5, database.getTeamTotalRuns(TEAM_A, MATCH));
        // Both balls are in over 1, but only the four counts toward the over, so two rows give a
        // ball count of 1.
        assertEquals(2, database.getOverBalls(MATCH, TEAM_A, 1, 1).size());
        assertEquals(1, database.getBallCountInOver(MATCH, TEAM_A, 1, 1));
        assertEquals("0.2", database.getLastBall(MATCH, TEAM_A, 1).getBall());

        // The sync sends the rows keyed by column name, and a resume reads them back the same way.
        JSONObject syncedBall = database.getBallByBallData(MATCH, 1).getJSONObject(1);
        // Index 1 is the second stored ball, the four, rebuilt through the JSON constructor.
        assertEquals(4, new BallStatistics(syncedBall).getRun());
        // One row for each score stored for the match: the batting row and the bowling row.
        assertEquals(2, database.getMatchScoreData(MATCH).length());
    }

    @Test
    public void undoingTheLastBallRestoresTheInnings() {
        storeMatchWithTwoBalls();
        MatchScore batting = database.getMatchScore(MATCH, 1);
        BallStatistics last = database.getLastBall(MATCH, TEAM_A, 1);

        // Deleting the ball does not rewrite the score, so the test restores the total to 1 and
        // the overs to "0.1" itself, as an undo must.
        database.deleteBall(last.getPkMatchStatId());
        batting.setTotalRun(1);
        batting.setOversPlayed("0.1");
        database.updateMatchScore(batting.getPkMatchDetId(), batting.getContentValueScoreUpdate());

        assertEquals("0.1", database.getLastBall(MATCH, TEAM_A, 1).getBall());
        assertEquals(1, database.getMatchScore(MATCH, 1).getTotalRun());

        // deleteMatchData removes the match's scores and balls but keeps the match row.
        database.deleteMatchData(MATCH);
        assertNull(database.getMatchScore(MATCH, 1));
        assertNull(database.getLastBall(MATCH, TEAM_A, 1));
        assertNotNull(database.getMatch(MATCH));
    }

    @Test
    public void onlyAnOversSixthBallAsksWhichEndTheNewBatsmanTakes() {
        storeMatchWithTwoBalls();
        MatchScore batting = database.getMatchScore(MATCH, 1);
        // The last stored ball is "0.2", not a sixth ball, so there is no prompt.
        assertFalse(database.shouldShowStrikeChange(batting));

        // The over's sixth ball is stored as the whole over, "1".
        database.insertBallStatistics(new BallStatistics(0, TEAM_A, MATCH, 31, 21, 22, 0, 1, 0, 0, 0, 0, 0, 0, "1", 1,
                "2020-01-01 10:05:00", 1, 1, "0", 0, 0, 0));
        // The "1" ball now ends the innings' ball list, so the prompt is shown.
        assertTrue(database.shouldShowStrikeChange(batting));
    }

    @Test
    public void metadataRowsAreReplacedNotDuplicated() throws Exception {
        // The same city row with key 7 is inserted twice.
        ContentValues city = new City(new JSONObject().put(CityTable.cityPrimaryKey, 7).put(CityTable.cityName, "Pune")).getContentValue();
        database.bulkInsert(CityTable.cityTable, new ContentValues[]{city});
        database.bulkInsert(CityTable.cityTable, new ContentValues[]{city});

        // The second bulk insert replaced the first row instead of adding another.
        assertEquals(1, database.getCities().size());
        // The name lookup ignores case, so "pune" finds 7, and an unknown name gives 0.
        assertEquals(7, database.getCityIdByName("pune"));
        assertEquals(0, database.getCityIdByName("Mumbai"));
        assertEquals("Pune", database.getCityName(7));
    }

    @Test
    public void squadSelectionsAndPartnershipsFollowTheBallsOfThePair() {
        storeMatchWithTwoBalls();
        // Players 21 to 23 get user rows and team 11 squad rows, with 23 marked as a substitute.
        for (int id = 21; id <= 23; id++) {
            ContentValues user = new ContentValues();
            user.put(UserMasterTable.userPrimaryKey, id);
            user.put(UserMasterTable.name, "P" + id);
            database.insert(UserMasterTable.userMasterTable, user);
            ContentValues squad = new ContentValues();
            squad.put(MatchPlayingSquadTable.fkMatchId, MATCH);
            squad.put(MatchPlayingSquadTable.fkTeamId, TEAM_A);
            squad.put(MatchPlayingSquadTable.fkPlayerId, id);
            squad.put(MatchPlayingSquadTable.isSubstitute, id == 23 ? 1 : 0);
            database.insert(MatchPlayingSquadTable.tableName, squad);
        }
        assertEquals(1, database.getPlayersExcluding(TEAM_A, MATCH, "21").size());
        assertEquals(3, database.getSquadPlayers(TEAM_A, MATCH, "", false).size());
        assertTrue(database.getSquadPlayers(TEAM_A, MATCH, "23", true).get(0).isSubstitute());
        // The count is 2, one fewer than the three squad rows, matching the single substitute.
        assertEquals(2, database.getPlayingSquadCount(MATCH, TEAM_A));

        ScoringRuleData data = new ScoringRuleData();
        data.battingTeamMatchDetail = database.getMatchScore(MATCH, 1);
        data.batsmanA = database.getPlayerById(21);
        data.batsmanB = database.getPlayerById(22);
        // The first lookup for the pair 21 and 22 gives the partnership that the update below
        // fills in.
        Partnership first = database.getPartnership(data);
        database.updateBatsmanPartnership(MATCH, TEAM_A, 21, 1);
        Partnership counted = database.getPartnership(MATCH, TEAM_A, 1);
        assertEquals(first.getPkPartnershipId(), counted.getPkPartnershipId());
        // Worked: the four gives player A 4 runs from 1 ball, and the partnership total of 5 also
        // includes the 1-run wide.
        assertEquals(4, counted.getPlayerARuns());
        assertEquals(1, counted.getPlayerABalls());
        assertEquals(5, counted.getRuns());

        // Swapping batsman B for 23 starts a second partnership with a higher id, and the first
        // one gets a non-empty end time.
        data.batsmanB = database.getPlayerById(23);
        Partnership second = database.getPartnership(data);
        assertEquals(2, database.getPartnershipData(MATCH, 1).length());
        assertTrue(second.getPkPartnershipId() > first.getPkPartnershipId());
        assertFalse(database.getPartnershipData(MATCH, 1).optJSONObject(0).optString(PartnershipTable.endDateTime).isEmpty());
    }

    @Test
    public void anUpgradeRebuildsEveryTableButThePreferences() {
        ContentValues setting = new ContentValues();
        setting.put(AppPreferenceTable.preferenceKey, "MATCH_START");
        setting.put(AppPreferenceTable.preferenceValue, "started");
        database.insert(AppPreferenceTable.appPreferenceTable, setting);
        storeMatchWithTwoBalls();

        // Upgrading from 32 to 33 drops the match data but keeps the preference table.
        database.dbHelper.onUpgrade(database.db, 32, 33);

        assertNull(database.getMatch(MATCH));
        assertEquals("started", database.getSetting("MATCH_START"));
        // The sync time setting reads "0" after the rebuild.
        assertEquals("0", database.getSetting("sync_date_time"));
        // The scoring rules are loaded again after the rebuild.
        assertEquals(1, database.getScoringRule("rn", "0", "0").getUpdateOver());
    }

    private void storeMatchWithTwoBalls() {
        // JSONObject.put throws a checked JSONException, so it is rethrown as an AssertionError to
        // fail the test.
        try {
            JSONObject matchRow = new JSONObject().put(MatchMasterTable.pkMatchId, MATCH).put(MatchMasterTable.fkTeamAId, TEAM_A)
                    .put(MatchMasterTable.fkTeamBId, TEAM_B).put(MatchMasterTable.overs, "20").put(MatchMasterTable.currentInning, 1);
            // The match row is built from Match's full set of column values.
            database.insertAll(MatchMasterTable.tableName, new ContentValues[]{new Match(matchRow).getContentValueAll()});
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        MatchScore batting = new MatchScore();
        batting.setFkMatchId(MATCH);
        batting.setFkTeamId(TEAM_A);
        batting.setInning(1);
        batting.setOversPlayed("0");
        // addMatchScore writes the generated id back into the object; the assertion and the score
        // update below rely on it.
        database.addMatchScore(batting);
        MatchScore bowling = new MatchScore();
        bowling.setFkMatchId(MATCH);
        bowling.setFkTeamId(TEAM_B);
        // The bowling side's row is stored as inning 2, which lets getMatchScore(MATCH, 1) pick
        // the batting row.
        bowling.setInning(2);
        database.addMatchScore(bowling);
        assertTrue(batting.getPkMatchDetId() > 0);

        // A wide (not counted in the over) and then a four.
        database.insertBallStatistics(new BallStatistics(0, TEAM_A, MATCH, 31, 21, 22, 0, 1, 1, 1, 0, 0, 0, 0, "0.1", 0,
                "2020-01-01 10:00:00", 1, 0, "wide_ball", 0, 0, 0));
        // This four has a counted-ball flag of 1, so it is the only ball that counts toward the
        // over.
        database.insertBallStatistics(new BallStatistics(0, TEAM_A, MATCH, 31, 21, 22, 4, 1, 0, 0, 0, 0, 0, 0, "0.2", 1,
                "2020-01-01 10:01:00", 1, 1, "0", 45, 80, 0));
        batting.setTotalRun(5);
        batting.setOversPlayed("0.2");
        // The totals are set by hand to the sum of both balls, 1 + 4 = 5 at "0.2", then written by
        // the stored row id.
        database.updateMatchScore(batting.getPkMatchDetId(), batting.getContentValueScoreUpdate());
    }
}
