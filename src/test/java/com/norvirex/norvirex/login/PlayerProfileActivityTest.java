/*
 * Drives PlayerProfileActivity under Robolectric against a stubbed API and checks which tab, inner
 * list and data each way of opening it ends up showing. Each test answers the endpoints it needs
 * with canned JSON, stores a signed-in user through NorviRex.getInstance().saveCurrentUser, builds
 * the activity, either directly or from the intent another screen started, and then polls until
 * the field it needs is set. Each polling round sleeps briefly in real time and advances the main
 * looper's clock, giving up after 300 rounds. The assertions read the activity's package-visible
 * fields: viewPager, tabLayoutScoreCard and the tab fragments with their adapters.
 */
package com.norvirex.norvirex.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.user.UserProfileActivityKt;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fixes a 360 by 640 dp screen at extra-extra-high density and uses Robolectric's native graphics
 * mode, so the tabbed pages are measured and drawn at a known size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerProfileActivityTest {
    /**
     * JUnit creates a new test-class instance for each test, so each test gets its own rule and
     * stubbed API, reached through api.standIn().
     */
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** A player's profile link opens on the Matches tab, which lists the player's matches without another tap. */
    @Test
    public void aPlayersProfileLinkListsHisMatchesOnOpen() throws Exception {
        // Of these tests, only this one starts from SplashActivity, and only this one stubs
        // checkAppVersion.
        api.standIn().stub("checkAppVersion", "{\"data\":{\"code\":0}}");
        api.standIn().stub("getPlayerProfile", "{\"data\":{\"player_id\":21,\"name\":\"Ravi\"}}");
        api.standIn().stub("getPlayerMatches", "{\"data\":[{\"match_id\":7,\"type\":3,\"team_a\":\"Lions\",\"team_b\":\"Tigers\"}]}");
        // The signed-in user is id 5, while the link below names player 21, so the screen shows
        // another player's profile.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        // The last path segment of the link, 21, is the id the profile reports as playerId further
        // down.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://scoreapp.example/player-profile/21"))).setup().get();
        // Splash work may run off the main thread, so each round sleeps 10 ms of real time and
        // then advances the looper 100 ms. The loop stops once splash has started an activity.
        // peekNextStartedActivity leaves the intent queued for the get call below.
        for (int i = 0; i < 300 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // getNextStartedActivity consumes the intent splash built, so the profile gets exactly the
        // extras the deep-link path put on it. visible() attaches its window so the pager's
        // fragments are laid out.
        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class, shadowOf(splash).getNextStartedActivity()).setup().visible().get();
        // A non-null adapter on the matches fragment is the test's sign that the getPlayerMatches
        // reply has been handled.
        for (int i = 0; i < 300 && (profile.matchesFragment == null || profile.matchesFragment.adapter == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // No tab is tapped in this test, so page 0 is the tab the link itself opens on.
        assertEquals(0, profile.viewPager.getCurrentItem());
        assertEquals(21, profile.playerId);
        // Lions is team_a of the single match in the stubbed getPlayerMatches reply.
        assertEquals("Lions", profile.matchesFragment.adapter.getData().get(0).getTeamA());
    }

    /** The own profile's Followers opens the player profile on Connections, with the Followers list shown. */
    @Test
    public void theOwnProfilesFollowersOpenConnectionsOnFollowers() throws Exception {
        // This player id, 5, equals the signed-in user's id below, so this is the user's own
        // profile.
        api.standIn().stub("getPlayerProfile", "{\"data\":{\"player_id\":5,\"name\":\"Asha\"}}");
        api.standIn().stub("getPlayerConnections", "{\"data\":{\"following\":[{\"player_id\":8,\"name\":\"Kiran\"}],\"follower\":[{\"player_id\":9,\"name\":\"Ravi\"}]}}");
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        UserProfileActivityKt own = Robolectric.buildActivity(UserProfileActivityKt.class, new Intent().putExtra("playerId", 5)).setup().get();
        // The test reads the started intent without idling the looper, so the Followers click must
        // start PlayerProfileActivity straight away.
        own.findViewById(R.id.lnrFollowers).performClick();
        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class, shadowOf(own).getNextStartedActivity()).setup().visible().get();
        for (int i = 0; i < 300 && (profile.connectionsFragment == null || profile.connectionsFragment.followersFragment == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The test checks the selected tab by its label rather than by its index.
        assertEquals("Connections", profile.tabLayoutScoreCard.getTabAt(profile.viewPager.getCurrentItem()).getText().toString());
        FollowsListFragment shown = profile.connectionsFragment.followersFragment;
        // Inside the Connections page, the inner pager must sit on page 1, the followers list.
        assertEquals(1, profile.connectionsFragment.viewPager.getCurrentItem());
        // following is false on the followers list. Ravi comes from the follower array, not from
        // the following array that holds Kiran.
        assertTrue(shown.isVisible() && !shown.following);
        assertEquals("Ravi", shown.followsAdapter.getData().get(0).getName());
    }

    /** A player's Stats tab shows his batting tiles with no spinner over them once they are loaded. */
    @Test
    public void theStatsTabShowsLoadedTilesWithoutASpinner() throws Exception {
        api.standIn().stub("getPlayerProfile", "{\"data\":{\"player_id\":21,\"name\":\"Ravi\"}}");
        api.standIn().stub("getPlayerStats", "{\"data\":{\"statistics\":{\"batting\":[{\"title\":\"Runs\",\"value\":\"340\"}],\"bowling\":[],\"fielding\":[]}}}");
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        // This profile is opened directly with a playerId extra, with no deep link.
        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class, new Intent().putExtra("playerId", 21)).setup().visible().get();
        // Tab 1 is selected by hand; the Stats fragment and its batting list are waited for below.
        profile.tabLayoutScoreCard.getTabAt(1).select();
        for (int i = 0; i < 300 && (profile.statsFragment == null || profile.statsFragment.battingFragment == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        StatesListFragment batting = profile.statsFragment.battingFragment;
        assertEquals("Runs", batting.adapter.getData().get(0).getTitle());
        // The batting tile has loaded, so its progress bar must be GONE, not merely hidden behind
        // the list.
        assertEquals(View.GONE, batting.progressBar.getVisibility());
    }

    /** A player's Teams tab asks getPlayerTeams for that player and lists his teams. */
    @Test
    public void aPlayersTeamsTabListsHisTeams() throws Exception {
        api.standIn().stub("getPlayerProfile", "{\"data\":{\"player_id\":21,\"name\":\"Ravi\"}}");
        api.standIn().stub("getPlayerTeams", "{\"data\":[{\"team_id\":\"3\",\"team_name\":\"Lions\",\"city\":\"Pune\"}]}");
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class, new Intent().putExtra("playerId", 21)).setup().visible().get();
        // Waits on one API request before switching tabs.
        api.await(1);
        // Tab index 4 is the Teams tab.
        profile.tabLayoutScoreCard.getTabAt(4).select();
        for (int i = 0; i < 300 && (profile.teamFragment == null || profile.teamFragment.loader == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals("Lions", profile.teamFragment.loader.getData().get(0).getTeamName());
        // The player id travels as a form field, pk_player_id=21, in the body of
        // /api/getPlayerTeams. readUtf8 drains the recorded body buffer, so each request's body
        // can be read only once.
        assertTrue(api.standIn().requests().stream().anyMatch(r -> r.getPath().equals("/api/getPlayerTeams") && r.getBody().readUtf8().contains("pk_player_id=21")));
    }
}
