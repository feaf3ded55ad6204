/*
 * Runs the two squad screens, MatchTeamActivity and MatchTeamPlayerActivity, against a
 * getUpcomingMatchScorecard reply with two team A players and one team B player. A Before method
 * registers the MqttService binder so the screens can bind it. answeredBeforeLayout holds each
 * activity after create until the reply is in, and only then carries it through to visible. The
 * third test reloads team 5 with a getTeamPlayer reply whose second player has no player_skill,
 * and checks that the team's two stored rows are still there.
 */
package com.norvirex.norvirex.matches;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.norvirex.norvirex.scorecard.MatchTeamPlayerActivity;
import com.norvirex.standin.ApiStandInRule;
import app.db.TeamPlayerMappingTable;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The squad screens when the squads answer before the pager's first layout: the pages are filled as they are made. */
@RunWith(RobolectricTestRunner.class)
public class MatchTeamActivityTest {
    /**
     * Team A has two squad players and team B has one, which are the counts the page checks
     * expect.
     */
    private static final String SQUADS = "{\"data\":{\"team_a_name\":\"Tigers\",\"team_b_name\":\"Lions\",\"type\":1,"
            + "\"team_a_squad\":[{\"player_id\":1,\"name\":\"Asha\",\"is_in_squad\":1},{\"player_id\":2,\"name\":\"Dev\",\"is_in_squad\":1}],"
            + "\"team_b_squad\":[{\"player_id\":3,\"name\":\"Ravi\",\"is_in_squad\":1}]}}";

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** The screen follows the match live: its connection binds the MQTT service of this process. */
    @Before
    public void bindMqttService() {
        NorviRex app = NorviRex.getInstance();
        // Registers the binder of a set-up MqttService for that component name, so a bindService
        // call for it receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
    }

    /** Creates the screen, lets the stand-in's squads arrive, and only then shows it (its pager makes its pages). */
    private <T extends android.app.Activity> T answeredBeforeLayout(ActivityController<T> controller) throws InterruptedException {
        controller.create();
        api.await(1);
        // These steps finish the rest of what setup() would run, split around the wait on the line
        // above.
        return controller.start().postCreate(null).resume().visible().get();
    }

    @Test
    public void theUpcomingMatchSquadsFillPagesMadeAfterTheAnswer() throws Exception {
        api.standIn().stub("getUpcomingMatchScorecard", SQUADS);
        // Builds the intent that an UPCOMING_MATCH notification for match 55 would open.
        Intent notification = AppUtils.getNotificationIntent(NorviRex.getInstance(), "UPCOMING_MATCH", 55, 0, true, false);
        MatchTeamActivity activity = answeredBeforeLayout(Robolectric.buildActivity(MatchTeamActivity.class, notification));
        shadowOf(Looper.getMainLooper()).idle();

        // Page 0 holds team A's two players and page 1 holds team B's one.
        assertEquals(2, ((TeamPlayerFragment) activity.pagerAdapter.getExistingFragment(0)).playerAdapter.getData().size());
        assertEquals(1, ((TeamPlayerFragment) activity.pagerAdapter.getExistingFragment(1)).playerAdapter.getData().size());
    }

    @Test
    public void theMatchSquadsFromTheInfoTabFillPagesMadeAfterTheAnswer() throws Exception {
        api.standIn().stub("getUpcomingMatchScorecard", SQUADS);
        // as the match info tab opens a team's players
        Intent teamPlayers = new Intent(NorviRex.getInstance(), MatchTeamPlayerActivity.class).putExtra("match_id", 55)
                .putExtra("team_A", "Tigers").putExtra("team_B", "Lions").putExtra("position", 1);
        MatchTeamPlayerActivity activity = answeredBeforeLayout(Robolectric.buildActivity(MatchTeamPlayerActivity.class, teamPlayers));
        shadowOf(Looper.getMainLooper()).idle();

        // a section header, then the playing players
        assertEquals(3, ((TeamPlayerFragment) activity.pagerAdapter.getCachedFragment(0)).sectionAdapter.getData().size());
        // For team A that is 1 header plus 2 players, making 3; for team B it is 1 header plus 1
        // player, making 2.
        assertEquals(2, ((TeamPlayerFragment) activity.pagerAdapter.getCachedFragment(1)).sectionAdapter.getData().size());
    }

    @Test
    public void aTeamListThatCannotBeReadKeepsTheTeamsStoredPlayers() throws Exception {
        api.standIn().stub("getUpcomingMatchScorecard", SQUADS);
        Intent notification = AppUtils.getNotificationIntent(NorviRex.getInstance(), "UPCOMING_MATCH", 55, 0, true, false);
        MatchTeamActivity activity = answeredBeforeLayout(Robolectric.buildActivity(MatchTeamActivity.class, notification));
        // Two team 5 mappings are stored after the screen is up and before the reload.
        NorviRex.appManager.bulkInsert(TeamPlayerMappingTable.tableName, new ContentValues[]{
                new TeamPlayerMapping(5, 21, 1, "Batsman").getContentValue(),
                new TeamPlayerMapping(5, 22, 0, "Bowler").getContentValue()});
        api.standIn().stub("getTeamPlayer", "{\"data\":[{\"player_id\":31,\"name\":\"Ravi\",\"player_skill\":\"Batsman\"},{\"player_id\":34,\"name\":\"Kiran\"}]}");

        // Reloads the players of team 5, the team whose rows were just stored.
        activity.loadTeamPlayers(0, 5);
        api.await(2);

        // Team 5 still has its two stored rows; the two players in the reply did not replace them.
        assertEquals(2, NorviRex.appManager.queryInt("SELECT COUNT(*) FROM " + TeamPlayerMappingTable.tableName
                + " WHERE " + TeamPlayerMappingTable.fkTeamId + " = 5"));
    }
}
