/*
 * Exercises the association home screen and the tournament screen it opens, with stubbed API
 * answers and a bound MQTT service. signedInHome registers a real MqttService binder with the
 * shadow application and saves a user before building the home activity. Loading is awaited by
 * polling: idle the main looper, sleep 10 ms, repeat up to 300 times until an adapter or row
 * appears, so a slow answer waits about 3 s at most. Requests are checked through the recorded
 * request list, reading each body from a clone so the buffer stays readable for later checks.
 */
package com.norvirex.norvirex.tournament;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssociationMainActivityTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    /** Lets the list's 500 ms start runnable run, then waits for its answer. */
    private static void listLoads(AssociationMainActivity home) throws InterruptedException {
        // 600 ms of looper time lets the 500 ms start runnable fire with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The sleep gives the answer time to arrive and the idle runs what it posted; the loop
        // stops as soon as the adapter exists.
        for (int i = 0; i < 300 && home.listFragment.adapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The home screen a signed-in user lands on lists the association's tournaments as it opens, and again from the drawer's "All tournaments"; no Retry shows over the list. */
    @Test
    public void homeListsTheAssociationsTournamentsAsItOpensAndFromTheDrawer() throws Exception {
        // Two tournaments, so both the first load and the reload expect an adapter of size 2.
        api.standIn().stub("getAssociationTournament", "{\"data\":[{\"tournament_id\":3,\"tournament_name\":\"City Cup\"},"
                + "{\"tournament_id\":4,\"tournament_name\":\"Town Cup\"}],\"filter\":{}}");
        AssociationMainActivity home = signedInHome();
        listLoads(home);

        assertEquals(2, home.listFragment.adapter.getData().size());
        assertFalse(home.listFragment.btnRetry.isShown());

        // Going to About us and then back to Tournaments makes the list load again, so the second
        // size check covers a reload rather than the first load.
        home.navigationView.getMenu().performIdentifierAction(R.id.navAbousUs, 0);
        home.navigationView.getMenu().performIdentifierAction(R.id.navTournament, 0);
        listLoads(home);
        assertEquals(2, home.listFragment.adapter.getData().size());
    }

    /** A tournament tapped in the home's list opens its screen: the Matches page asks for its matches, the leaderboard shows most runs and most wickets. */
    @Test
    public void tappedHomeTournamentShowsItsMatchesAndLeaderboards() throws Exception {
        api.standIn().stub("getAssociationTournament", "{\"data\":[{\"tournament_id\":3,\"tournament_name\":\"City Cup\"}],\"filter\":{}}");
        api.standIn().stub("getTournamentDetail", "{\"name\":\"City Cup\",\"teams\":[{\"team_id\":8,\"team_name\":\"Lions\"}]}");
        api.standIn().stub("getMatches", "{\"data\":[{\"match_id\":21,\"type\":3,\"team_a\":\"Lions\",\"team_b\":\"Tigers\"}]}");
        api.standIn().stub("getLeaderboardFilter", "{\"batting\":[{\"player_id\":4,\"name\":\"Asha\"}],\"bowling\":[{\"player_id\":5,\"name\":\"Kiran\"}]}");
        AssociationMainActivity home = signedInHome();
        listLoads(home);
        // Tapping row 0, City Cup with tournament id 3, starts the tournament screen.
        TournamentRowTapsTest.tapRow(home.listFragment.mRecycleView, 0);
        // The home can start other activities too, so started intents are taken in order until one
        // targets MainActivity.
        Intent opened = shadowOf(home).getNextStartedActivity();
        while (!MainActivity.class.getName().equals(opened.getComponent().getClassName())) opened = shadowOf(home).getNextStartedActivity();

        // Robolectric records started activities without launching them, so MainActivity is built
        // by hand from the captured intent.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, opened).setup().visible().get();
        for (int i = 0; i < 300 && screen.matchesFragment.adapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Lions", screen.matchesFragment.adapter.getData().get(0).getTeamA());
        // Tab 1 holds the leaderboard; the 600 ms idle lets its delayed start run, as in
        // listLoads.
        screen.selectTab(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        LeaderBoardFragment leaderboard = screen.leaderBoardFragment;
        // Polls until the bowling list and its adapter both exist.
        for (int i = 0; i < 300 && (leaderboard.bowlingList == null || leaderboard.bowlingList.adapter == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Asha", leaderboard.battingList.adapter.getData().get(0).getName());
        assertEquals("Kiran", leaderboard.bowlingList.adapter.getData().get(0).getName());
        // Some recorded getLeaderboardFilter request must carry tournament_id=3, the tapped row's
        // id; clone() reads the body without draining the recorded buffer.
        assertTrue(api.standIn().requests().stream().anyMatch(r -> "/api/getLeaderboardFilter".equals(r.getPath())
                && r.getBody().clone().readUtf8().contains("tournament_id=3")));
    }

    /** The tournament screen's filter: a team picked on the filter screen goes out with the Matches page's next getMatches. */
    @Test
    public void filteredTeamReachesTheMatchesRequest() throws Exception {
        // No home screen here; MainActivity is built straight from an intent with tournamentId 3.
        api.standIn().stub("getTournamentDetail", "{\"name\":\"City Cup\",\"teams\":[{\"team_id\":8,\"team_name\":\"Lions\"},{\"team_id\":9,\"team_name\":\"Tigers\"}]}");
        api.standIn().stub("getMatches", "{\"data\":[{\"match_id\":21,\"type\":3,\"team_a\":\"Lions\",\"team_b\":\"Tigers\"}]}");
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tournamentId", 3)).setup().visible().get();
        // Waits for two requests to come in, matching the two stubbed endpoints, before the filter
        // is opened.
        api.await(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        screen.findViewById(R.id.fabFilter).performClick();
        // The FAB starts the filter screen for a result; its intent is kept both to build that
        // screen and to route the result back.
        ShadowActivity.IntentForResult filter = shadowOf(screen).getNextStartedActivityForResult();
        TournamentDetailsFilterActivity filterScreen = Robolectric.buildActivity(TournamentDetailsFilterActivity.class, filter.intent).setup().visible().get();
        // Tapping row 0 picks the team the final check expects, team 8.
        TournamentRowTapsTest.tapRow(filterScreen.findViewById(R.id.recycle_filter), 0);
        filterScreen.findViewById(R.id.btnApplyFilter).performClick();
        // The count before the result is delivered; awaiting sent + 1 then waits for the one
        // request the result causes.
        int sent = api.standIn().requests().size();
        // Hands the filter screen's result intent back to MainActivity as RESULT_OK, as the
        // platform would on return.
        shadowOf(screen).receiveResult(filter.intent, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());
        api.await(sent + 1);

        // The trailing & keeps the match exact, so a body with team_id=81 would not pass.
        assertTrue(api.standIn().requests().stream().anyMatch(r -> "/api/getMatches".equals(r.getPath())
                && r.getBody().clone().readUtf8().contains("team_id=8&")));
    }

    /** The drawer's Register opens the registration page. */
    @Test
    public void drawerRegisterOpensTheRegistrationPage() {
        // No stubs are needed; only the drawer item's outgoing intent is checked.
        AssociationMainActivity home = signedInHome();

        home.navigationView.getMenu().performIdentifierAction(R.id.navRegister, 0);

        // Started intents are skipped until an ACTION_VIEW one, whose data must equal the
        // register_url string resource.
        Intent opened = shadowOf(home).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(opened.getAction())) opened = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getString(R.string.register_url), opened.getDataString());
    }

    /** The drawer's Contact us shows the contact number, and tapping the call row dials it. */
    @Test
    public void contactUsDialsItsNumber() throws Exception {
        AssociationMainActivity home = signedInHome();
        // Calls the selection handler directly, then idles so the contact fragment is attached
        // before relCall is clicked.
        home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.navContactUs));
        shadowOf(Looper.getMainLooper()).idle();
        home.contactUsFragment.relCall.performClick();

        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number itself is not fixed; the pattern asks for tel:, an optional plus and 10 to 13
        // digits, so a 12-digit number passes and a 5-digit one fails, and the message argument
        // shows the real URI on failure.
        assertTrue(dial.getData().toString(), dial.getData().toString().matches("tel:\\+?[0-9]{10,13}"));
    }

    /** The home's News shows each news item's title once, in its card's title. */
    @Test
    public void homeNewsShowsEachTitleOnce() throws Exception {
        // One news item, so the list's first child is its card.
        api.standIn().stub("getAssociationNews", "{\"data\":[{\"news_id\":1,\"title\":\"Lions win\",\"date\":\"2026-03-02T10:00:00\"}]}");
        AssociationMainActivity home = signedInHome();
        home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.navNews));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        androidx.recyclerview.widget.RecyclerView list = home.newsFragment.recyclerView;
        // Polls for a laid-out child row rather than an adapter, because the card's views are
        // read.
        for (int i = 0; i < 300 && list.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.view.View card = list.getChildAt(0);
        assertEquals("Lions win", ((android.widget.TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        // The description view must not show, so the title appears only in tvTitle.
        assertFalse(card.findViewById(R.id.tvDescription).isShown());
    }

    /** The home screen as a signed-in user opens it, with the live-update service bound. */
    private AssociationMainActivity signedInHome() {
        Application app = RuntimeEnvironment.getApplication();
        // A real MqttService created by Robolectric; registering its binder lets the activity's
        // bindService connect to it.
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mqtt.onBind(new Intent()));
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        return Robolectric.buildActivity(AssociationMainActivity.class).setup().visible().get();
    }
}
