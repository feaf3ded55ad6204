/*
 * Checks that editing a stored delivery into a wicket rewrites that delivery's row, and that
 * saving its dismissal twice still leaves one wicket and one fall-of-wicket entry. Each test gets
 * a newly built and initialized AppDatabase on the Robolectric application, and its helper is
 * closed afterwards.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.OverBall;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An edited delivery from the scorecard edit replaces its stored row and records its dismissal once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScorecardEditDbTest {
    /**
     * MATCH and TEAM tie the inserted ball, the edit and every read-back query to the same match
     * and batting team.
     */
    private static final int MATCH = 601, TEAM = 21;
    private AppDatabase database;

    @Before
    public void setUp() throws Exception {
        database = new AppDatabase(RuntimeEnvironment.getApplication());
        database.initialize();
    }

    @After
    public void tearDown() {
        // Releases the connection opened through the AppDatabase built in setUp.
        database.dbHelper.close();
    }

    @Test
    public void anEditedBallBecomesAWicket() throws Exception {
        BallStatistics stored = new BallStatistics(new JSONObject().put(BallByBallTable.matchForeignKey, MATCH)
                .put(BallByBallTable.teamForeignKey, TEAM).put(BallByBallTable.inning, 1).put(BallByBallTable.ball, "2.3")
                .put(BallByBallTable.currentOver, 2).put(BallByBallTable.run, 4).put(BallByBallTable.isCountBall, 1));
        // The returned row id is put into the edit as match_stat_id, so the edit refers to this
        // stored row rather than to a new one.
        int id = database.insertBallStatistics(stored);
        // The edit turns the stored four runs into none, with dismissal type 1 and dismissing
        // player 77; ball label and team stay the same as the stored row.
        OverBall edited = new Gson().fromJson("{\"match_stat_id\": " + id + ", \"team_id\": " + TEAM + ", \"ball\": \"2.3\", \"run\": 0,"
                + " \"dismiss_type_id\": 1, \"dismiss_player_id\": 77}", OverBall.class);

        database.updateBall(edited);
        database.saveBallOut(edited, MATCH, 1);
        // The second identical save is deliberate: the assertions below still expect one wicket
        // and one fall-of-wicket row.
        database.saveBallOut(edited, MATCH, 1);

        BallStatistics row = database.getLastBall(MATCH, TEAM, 1);
        // Zero rather than the stored 4 shows that the update replaced the run value in place.
        assertEquals(0, row.getRun());
        assertEquals(1, database.getWicketBallStatistics(MATCH, 1).size());
        assertEquals(1, database.getFallOfWicketData(MATCH, 1).length());
        assertEquals(77, database.getFallOfWicketData(MATCH, 1).getJSONObject(0).getInt(FallOfWicketTable.dismissPlayerForeignKey));
    }
}
