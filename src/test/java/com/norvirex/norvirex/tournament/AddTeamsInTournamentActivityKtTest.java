/*
 * Checks that the tournament's team-selection screen shows the signed-in user's teams from a
 * stubbed getMyTeam answer. setUp saves a user before each test and tearDown clears it, so the
 * activity finds a current user as it builds. The test opens the activity visible, waits for the
 * request, then reads the first pager page's list and adapter and the second page's search field.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.matches.AddOrSearchTeamFragment;
import com.norvirex.standin.ApiStandInRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tournament.ui.TournamentMyTeamsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The tournament's "Select Teams" screen, its "My teams" tab. */
@RunWith(RobolectricTestRunner.class)
public class AddTeamsInTournamentActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        // The saved user, id 7 with its access token, is the account the screens treat as signed
        // in.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    @Test
    public void myTeamsShowOnSelectableCards() throws Exception {
        api.standIn().stub("getMyTeam", "{\"data\":[{\"team_id\":5,\"team_name\":\"Lions\"},{\"team_id\":6,\"team_name\":\"Tigers\"}]}");
        AddTeamsInTournamentActivityKt activity = Robolectric.buildActivity(AddTeamsInTournamentActivityKt.class,
                new Intent().putExtra("tournament_id", 12)).setup().visible().get();
        api.await(1);

        TournamentMyTeamsFragment myTeams = (TournamentMyTeamsFragment) activity.getPagerAdapter().getItem(0);
        RecyclerView list = myTeams.requireView().findViewById(R.id.rvTeams);
        // After the visible layout pass the list must take more than half of the My teams page's
        // height.
        assertTrue(list.getHeight() > myTeams.requireView().getHeight() / 2);
        // A fresh 480 by 800 measure and layout makes the RecyclerView bind its rows, so position
        // 1, the second team, has a view holder to check.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, myTeams.getTeamAdapter().getData().size());
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView instanceof CardView);
        // Page 1's search field must not be shown while page 0 is in front.
        assertFalse(((AddOrSearchTeamFragment) activity.getPagerAdapter().getItem(1)).etSearchName.isShown());
    }
}
