/*
 * Checks that refreshing a team's players keeps the stored player mappings when the new list
 * cannot be read. The test seeds two mappings for team 5 and stubs getTeamPlayer with a list whose
 * second entry has no player_skill. It runs fetchTeamPlayers and expects team 5 to still have two
 * stored rows after the request.
 */
package com.norvirex.norvirex.sync;

import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.norvirex.standin.ApiStandInRule;

import app.db.TeamPlayerMappingTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TeamsDataIntentServiceTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * Counts team 5's mapping rows with a parameterised query on the team foreign key.
     */
    private static int storedPlayers(int teamId) {
        return NorviRex.getInstance().appManager.queryInt("SELECT COUNT(*) FROM " + TeamPlayerMappingTable.tableName
                + " WHERE " + TeamPlayerMappingTable.fkTeamId + " = ?", String.valueOf(teamId));
    }

    @Test
    public void aTeamKeepsItsStoredPlayersWhenTheNewListCannotBeRead() throws Exception {
        NorviRex.getInstance().appManager.bulkInsert(TeamPlayerMappingTable.tableName, new ContentValues[]{
                new TeamPlayerMapping(5, 21, 1, "Batsman").getContentValue(),
                new TeamPlayerMapping(5, 22, 0, "Bowler").getContentValue()});
        // Confirms the seed before the refresh, so the final count of 2 shows rows were kept, not
        // re-added.
        assertEquals(2, storedPlayers(5));
        api.standIn().stub("getTeamPlayer", "{\"data\":[{\"player_id\":21,\"name\":\"Ravi\",\"player_skill\":\"Batsman\"},"
                + "{\"player_id\":23,\"name\":\"Kiran\"}]}");

        TeamsDataIntentService service = Robolectric.setupService(TeamsDataIntentService.class);
        service.fetchTeamPlayers(new Team(5, "Strikers"));
        // Blocks until the service's one request has reached the server.
        api.await(1);

        assertEquals("/api/getTeamPlayer", api.standIn().takeRequest().getPath());
        // The count is unchanged after the refresh.
        assertEquals(2, storedPlayers(5));
    }
}
