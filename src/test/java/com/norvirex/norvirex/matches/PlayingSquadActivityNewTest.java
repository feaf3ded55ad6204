/*
 * Tests the playing squad screen's player list, giving each test its own team id: 77, 78 and 79.
 * Teams 77 and 78 have no stored players. They fill from a stubbed getTeamPlayer reply, and the
 * test polls the main looper until the list holds three players. Team 79 gets three stored players
 * first and is then refreshed with a reply in which one player has no player_skill. The test
 * checks the stored squad afterwards.
 */
package com.norvirex.norvirex.matches;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.norvirex.standin.ApiStandInRule;
import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayingSquadActivityNewTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void smallLocalTeamIsFetchedAndStored() throws Exception {
        // The reply has three players, and the third has an empty skill string.
        api.standIn().stub("getTeamPlayer", "{\"data\":[{\"player_id\":31,\"name\":\"Ravi\",\"player_skill\":\"Batsman\"},"
                + "{\"player_id\":32,\"name\":\"Arun\",\"player_skill\":\"Bowler\"},{\"player_id\":33,\"name\":\"Rahul\",\"player_skill\":\"\"}]}");
        Intent intent = new Intent().putExtra("selected_team_name", new Team(77, "Tigers"));
        PlayingSquadActivityNew activity = Robolectric.buildActivity(PlayingSquadActivityNew.class, intent).setup().get();
        // Polls up to 500 rounds of 10 ms until allPlayers holds the reply's three players.
        for (int i = 0; i < 500 && activity.allPlayers.size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The team had no stored players, so its squad came from the server and was stored locally.
        assertEquals(3, NorviRex.appManager.getTeamPlayers(77).size());
        assertEquals(3, activity.allPlayers.size());
    }

    @Test
    public void theSquadListsItsPlayersAllPickedAndATapDropsOne() throws Exception {
        api.standIn().stub("getTeamPlayer", "{\"data\":[{\"player_id\":31,\"name\":\"Ravi\",\"player_skill\":\"Batsman\"},"
                + "{\"player_id\":32,\"name\":\"Arun\",\"player_skill\":\"Bowler\"},{\"player_id\":33,\"name\":\"Rahul\",\"player_skill\":\"\"}]}");
        Intent intent = new Intent().putExtra("selected_team_name", new Team(78, "Lions"));
        // visible() is needed here because this test lays out and taps the list.
        PlayingSquadActivityNew activity = Robolectric.buildActivity(PlayingSquadActivityNew.class, intent).setup().visible().get();
        for (int i = 0; i < 500 && activity.playerAdapter.getData().size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, activity.playerAdapter.getData().size());
        // All three players start picked, so the count reads (3).
        assertEquals("(3)", activity.tvSquadSize.getText().toString());

        RecyclerView list = activity.mRecyclerView;
        // The list is measured and laid out at 480 by 800 by hand so that a view holder exists for
        // position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, 2 pixels inside the row's top-left corner, make a tap on
        // the first player.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 2, row.getTop() + 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 2, row.getTop() + 2, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Dropping one player brings the count to (2), while the list still holds all three and
        // only the first is now unselected.
        assertEquals("(2)", activity.tvSquadSize.getText().toString());
        assertEquals(3, activity.playerAdapter.getData().size());
        assertFalse(activity.playerAdapter.getData().get(0).isSelected());
    }

    @Test
    public void aRefreshWhoseListCannotBeReadKeepsTheStoredSquad() throws Exception {
        // Builds three players with ids 41 to 43, each mapped to team 79.
        ContentValues[] users = new ContentValues[3], mappings = new ContentValues[3];
        for (int i = 0; i < 3; i++) {
            users[i] = new Player(41 + i, "Player " + i).getContentValue();
            mappings[i] = new TeamPlayerMapping(79, 41 + i, 0, "Batsman").getContentValue();
        }
        NorviRex.appManager.bulkInsert(UserMasterTable.userMasterTable, users);
        NorviRex.appManager.bulkInsert(TeamPlayerMappingTable.tableName, mappings);
        Intent intent = new Intent().putExtra("selected_team_name", new Team(79, "Eagles"));
        PlayingSquadActivityNew activity = Robolectric.buildActivity(PlayingSquadActivityNew.class, intent).setup().get();
        // All three stored players are there right after setup, before any reply is stubbed.
        assertEquals(3, activity.allPlayers.size());
        // The refresh reply has two players, and the second has no player_skill.
        api.standIn().stub("getTeamPlayer", "{\"data\":[{\"player_id\":31,\"name\":\"Ravi\",\"player_skill\":\"Batsman\"},{\"player_id\":34,\"name\":\"Kiran\"}]}");

        activity.onRefresh();
        api.await(1);

        // Team 79 still maps to its three stored players.
        assertEquals(3, NorviRex.appManager.getTeamPlayers(79).size());
    }
}
