/*
 * Opens TeamDetailProfileActivity for team "5" with a saved logged-in user, then checks the
 * leaderboard tab and the follow button. The leaderboard endpoints are stubbed with bare JSON
 * arrays whose numbers are strings. The tests check that row detail text is built from those
 * values and that the team drop-down stays hidden on all three pages. They also check that picking
 * a stat in each page's spinner sends its filter_code and bolds that figure, and that Follow sends
 * follow_status=1. waitFor advances the main looper in 100 ms steps until its condition holds.
 */
package com.norvirex.norvirex.team;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.standin.ApiStandInRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A team's Leaderboard tab, opened from the team's page. */
@RunWith(RobolectricTestRunner.class)
public class TeamLeaderBoardListFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        // The saved user makes the page open as logged in, which the follow test relies on;
        // tearDown clears it.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    /** Batting rows read the matches and innings as sent, and no empty team drop-down shows. */
    @Test
    public void battingRowsReadTheCountsAsSentWithoutATeamDropDown() throws Exception {
        api.standIn().stub("getTeamBattingLeaderboard", "[{\"player_id\":4,\"name\":\"Asha\",\"total_match\":\"12\",\"innings\":\"11\",\"total_runs\":\"340\"},"
                + "{\"player_id\":8,\"name\":\"Ravi\",\"total_match\":\"10\",\"innings\":\"8\",\"total_runs\":\"200\"}]");
        TeamDetailProfileActivity activity = Robolectric.buildActivity(TeamDetailProfileActivity.class,
                new Intent().putExtra("teamId", "5")).setup().visible().get();
        // Tab 3 of the profile is the leaderboard.
        activity.tabLayoutScoreCard.getTabAt(3).select();
        // Waits until the leaderboard fragment exists and its first page has rows.
        waitFor(() -> activity.leaderboardFragment != null && !activity.leaderboardFragment.firstTabFragment.leaderList.isEmpty());

        TeamLeaderBoardFragment leaderboard = activity.leaderboardFragment;
        String detail = leaderboard.firstTabFragment.leaderList.get(0).getDetail();
        // The trailing "<" shows each value ends where a tag begins, so 12 and 11 are not the
        // start of longer numbers.
        assertTrue(detail, detail.contains("Mat: 12<") && detail.contains("Inn: 11<"));
        // All three pages (batting, bowling, fielding) must keep the team drop-down hidden.
        for (TeamLeaderBoardListFragment page : new TeamLeaderBoardListFragment[]{leaderboard.firstTabFragment, leaderboard.secondTabFragment, leaderboard.thirdTabFragment}) {
            assertEquals(View.GONE, page.spinnerFilterTeam.getVisibility());
        }
    }

    /** Picking a stat by its name on each page reloads that page with the stat's code and puts its figure in bold. */
    @Test
    public void aPickedStatIsSentAndShownInBoldOnEachPage() throws Exception {
        api.standIn().stub("getTeamProfileInfo", "{\"team_id\":5,\"team_name\":\"Lions\"}");
        api.standIn().stub("getTeamBattingLeaderboard", "[{\"player_id\":4,\"name\":\"Asha\",\"highest_run\":\"88\",\"average\":\"34.5\"}]");
        api.standIn().stub("getTeamBowlingLeaderboard", "[{\"player_id\":4,\"name\":\"Asha\",\"average\":\"18.2\",\"economy\":\"5.4\"}]");
        api.standIn().stub("getTeamFieldingLeaderboard", "[{\"player_id\":4,\"name\":\"Asha\",\"stumpings\":\"2\",\"run_outs\":\"3\"}]");
        TeamDetailProfileActivity activity = Robolectric.buildActivity(TeamDetailProfileActivity.class,
                new Intent().putExtra("teamId", "5")).setup().visible().get();
        activity.tabLayoutScoreCard.getTabAt(3).select();
        // Waits until the third page exists and has rows before any stat is picked.
        waitFor(() -> activity.leaderboardFragment != null && activity.leaderboardFragment.thirdTabFragment != null
                && !activity.leaderboardFragment.thirdTabFragment.leaderList.isEmpty());

        TeamLeaderBoardFragment leaderboard = activity.leaderboardFragment;
        TeamLeaderBoardListFragment[] pages = {leaderboard.firstTabFragment, leaderboard.secondTabFragment, leaderboard.thirdTabFragment};
        // Each page is brought forward with its own tab before its spinner is changed.
        View[] tabs = {leaderboard.txtFielder1, leaderboard.txtFielder2, leaderboard.txt_fielding};
        // Each row holds the spinner label, the endpoint, the filter_code expected in the request,
        // and the bold fragment expected in the first row's detail.
        String[][] picks = {{"Best average", "getTeamBattingLeaderboard", "average", "<b>Avg: 34.5</b>"},
                {"Best economy", "getTeamBowlingLeaderboard", "economy", "<b>Eco: 5.4</b>"},
                {"Most run outs", "getTeamFieldingLeaderboard", "run_outs", "<b>R/O: 3</b>"}};
        for (int p = 0; p < 3; p++) {
            TeamLeaderBoardListFragment page = pages[p];
            tabs[p].performClick();
            // The request count before the pick, so the wait below needs a newer request.
            int before = api.standIn().requests().size();
            // Selects by the label's position in the spinner's adapter, so the test does not
            // depend on the order of the labels.
            page.spinnerFilter.setSelection(((ArrayAdapter<String>) page.spinnerFilter.getAdapter()).getPosition(picks[p][0]));
            // Waits until the pick has sent a request and the page's loading flag is set.
            waitFor(() -> api.standIn().requests().size() > before && page.loading);

            String detail = page.leaderList.get(0).getDetail();
            assertTrue(picks[p][0] + ": " + detail, detail.contains(picks[p][3]));
            String path = "/api/" + picks[p][1];
            // reduce keeps the last request to that endpoint, which is the one sent for the pick.
            RecordedRequest last = api.standIn().requests().stream().filter(r -> path.equals(r.getPath())).reduce((a, b) -> b).get();
            String body = last.getBody().clone().readUtf8();
            // Matching whole key=value pairs after splitting on "&" avoids a false match on a
            // longer value.
            assertTrue(body, Arrays.asList(body.split("&")).contains("filter_code=" + picks[p][2]));
        }
    }

    /** A logged-in user opening a team's page sees Follow, and tapping it asks to follow the team. */
    @Test
    public void aLoggedInUserCanFollowTheTeam() throws Exception {
        // is_follow 0 marks the team as not followed, so a tap should ask to follow it
        // (follow_status=1).
        api.standIn().stub("getTeamProfileInfo", "{\"team_id\":5,\"team_name\":\"Lions\",\"is_follow\":0}");
        TeamDetailProfileActivity activity = Robolectric.buildActivity(TeamDetailProfileActivity.class,
                new Intent().putExtra("teamId", "5")).setup().visible().get();
        // A teamName equal to the stubbed name shows the profile answer has been applied.
        waitFor(() -> "Lions".equals(activity.teamName));

        assertEquals(View.VISIBLE, activity.btnPrimary.getVisibility());
        activity.btnPrimary.performClick();
        waitFor(() -> api.standIn().requests().stream().anyMatch(r -> "/api/followUnfollowTeam".equals(r.getPath())));
        // Takes the first follow request and checks its form pairs.
        RecordedRequest follow = api.standIn().requests().stream().filter(r -> "/api/followUnfollowTeam".equals(r.getPath())).findFirst().get();
        assertTrue(Arrays.asList(follow.getBody().clone().readUtf8().split("&")).contains("follow_status=1"));
    }

    /**
     * At most 300 rounds, each sleeping 10 ms and advancing the looper 100 ms. That is about 3 s
     * of real time and 30 s of looper time before it gives up without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
