/*
 * Exercises the arrange-match screen against stubbed endpoints, with a user saved in setUp and
 * cleared in tearDown. The tests cover picking a city in the filter dialog to reload nearby teams,
 * loading the challenges tab and reloading it on a pull, and paging nearby teams when a later page
 * has no page block. They also cover a team-tab reload that asks for the player's teams. The
 * helpers poll the main looper until requests arrive, then keep idling so answers posted back
 * reach the UI.
 */
package com.norvirex.norvirex.team;

import android.os.Looper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import app.challenges.PlayerMatchesFragment;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.standin.ApiStandIn;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArrangeMatchActivityKtTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = api.standIn();
        // Saves a logged-in user with an access token for each test; tearDown clears it so no user
        // carries over to the next test.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    /**
     * The first loop waits up to about 3 s for at least the given number of requests. The second
     * loop always idles 50 more times (about 0.5 s) so answers posted back are handled. settle(0)
     * runs only the second loop.
     */
    private void settle(int requests) throws InterruptedException {
        for (int i = 0; i < 300 && standIn.requests().size() < requests; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCityPickedFromTheGroundCitiesReloadsTheTeamsAroundIt() throws Exception {
        // Two cities give two filter entries.
        standIn.stub("getGroundCities", "{\"data\":[{\"id\":\"3\",\"name\":\"Pune\"},{\"id\":\"4\",\"name\":\"Nagpur\"}]}");
        standIn.stub("getTeamsAroundYou", "{\"data\":[]}");
        ArrangeMatchActivityKt activity = Robolectric.buildActivity(ArrangeMatchActivityKt.class).setup().get();
        activity.findViewById(R.id.tvCityFilter).performClick();
        // The tap sends getGroundCities, the one request waited for here.
        settle(1);

        assertEquals(2, activity.getFilterModels().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second city. The checks expect its entry to be checked and its name in
        // the last request.
        shadowOf(dialog.getListView()).performItemClick(1);
        settle(2);

        assertTrue(activity.getFilterModels().get(1).isCheck());
        List<String> bodies = new ArrayList<>();
        for (RecordedRequest sent : standIn.requests()) {
            // Reading a clone leaves the recorded body unread, so it can be read again later.
            bodies.add(sent.getPath() + " " + sent.getBody().clone().readUtf8());
        }
        assertTrue(bodies.toString(), bodies.get(0).startsWith("/api/getGroundCities"));
        // The reload for the picked city carries city_name=Nagpur in the last request.
        assertTrue(bodies.toString(), bodies.get(bodies.size() - 1).contains("city_name=Nagpur"));
    }

    @Test
    public void challengeTabListsTheChallengesAndAPullReloadsThem() throws Exception {
        standIn.stub("getTeamsAroundYou", "{\"data\":[]}");
        standIn.stub("getArrangeMatchHistory", "{\"data\":[{\"arrange_match_id\":11,\"team_name\":\"Lions\"},{\"arrange_match_id\":12,\"team_name\":\"Tigers\"}]}");
        // visible() attaches the views, so the pager can create and show its fragments.
        ArrangeMatchActivityKt activity = Robolectric.buildActivity(ArrangeMatchActivityKt.class).setup().visible().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        awaitHistory(1);

        PlayerMatchesFragment challenges = (PlayerMatchesFragment) activity.getPagerAdapter().getItem(2);
        assertEquals(2, challenges.getAdapter().getData().size());
        // The first history request asks for YOUR_CHALLENGES.
        assertTrue(historyBodies().get(0).contains("YOUR_CHALLENGES"));

        // A pull on the list: the spinner starts and the registered listener is told.
        SwipeRefreshLayout swipe = challenges.requireView().findViewById(R.id.swipeLayout);
        // SwipeRefreshLayout has no public getter for its listener, so reflection reads mListener.
        // Setting refreshing and calling onRefresh copies what a pull gesture does.
        Field registered = SwipeRefreshLayout.class.getDeclaredField("mListener");
        registered.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) registered.get(swipe)).onRefresh();
        // A second history request shows the pull reloaded the list.
        awaitHistory(2);

        assertEquals(2, historyBodies().size());
        assertEquals(2, challenges.getAdapter().getData().size());
        // After the reload's answer arrives, the spinner is turned off.
        assertFalse(swipe.isRefreshing());
    }

    /**
     * Polls up to about 3 s for the given number of history requests, then settle(0) idles about
     * 0.5 s more.
     */
    private void awaitHistory(int count) throws InterruptedException {
        for (int i = 0; i < 300 && historyBodies().size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle(0);
    }

    /**
     * Keeps only getArrangeMatchHistory bodies, in the order they arrived.
     */
    private List<String> historyBodies() {
        List<String> bodies = new ArrayList<>();
        for (RecordedRequest sent : standIn.requests()) {
            if ("/api/getArrangeMatchHistory".equals(sent.getPath())) {
                bodies.add(sent.getBody().clone().readUtf8());
            }
        }
        return bodies;
    }

    @Test
    public void aLaterTeamsPageWithoutPagingEndsLoadMoreWithoutACrash() throws Exception {
        // The first page holds one team and points to page 2.
        standIn.stub("getTeamsAroundYou", "{\"data\":[{\"team_id\":\"1\",\"team_name\":\"Lions\"}],"
                + "\"page\":{\"next_page\":2,\"datetime\":5}}");
        Robolectric.buildActivity(ArrangeMatchActivityKt.class).setup().visible().get();
        // Moves the main looper's clock 600 ms ahead, so delayed work queued at start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Waits in real time only, until the first teams request has arrived.
        for (int i = 0; i < 300 && teamsBodies().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // The next page comes back without paging.
        standIn.stub("getTeamsAroundYou", "{\"data\":[{\"team_id\":\"2\",\"team_name\":\"Tigers\"}]}");
        // Waits for the load-more request, idling so the first answer is handled and can trigger
        // it.
        for (int i = 0; i < 300 && teamsBodies().size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle(0);
        // Moves the clock 2 s further, so any delayed follow-up after the page without paging
        // would run before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // Exactly two requests: the page without a page block stops loading without asking again.
        assertEquals(2, teamsBodies().size());
        // The second request asked for page 2, the value from the first answer.
        assertTrue(teamsBodies().toString(), teamsBodies().get(1).contains("next_page=2"));
    }

    @Test
    public void aReloadOutsideTheAssociationModeListsThePlayersTeams() throws Exception {
        standIn.stub("getTeamsAroundYou", "{\"data\":[]}");
        standIn.stub("getPlayerTeams", "{\"data\":[]}");
        ArrangeMatchActivityKt activity = Robolectric.buildActivity(ArrangeMatchActivityKt.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The initial nearby-teams request.
        api.await(1);

        ((com.norvirex.norvirex.login.TeamFragment) activity.getPagerAdapter().getItem(0)).resetAndReload(false, "");
        // The reload's request is the second one recorded.
        api.await(2);

        // The reload asks for the player's teams rather than nearby teams.
        assertEquals("/api/getPlayerTeams", standIn.requests().get(1).getPath());
    }

    /**
     * Keeps only getTeamsAroundYou bodies, in arrival order.
     */
    private List<String> teamsBodies() {
        List<String> bodies = new ArrayList<>();
        for (RecordedRequest sent : standIn.requests()) {
            if ("/api/getTeamsAroundYou".equals(sent.getPath())) {
                bodies.add(sent.getBody().clone().readUtf8());
            }
        }
        return bodies;
    }
}
