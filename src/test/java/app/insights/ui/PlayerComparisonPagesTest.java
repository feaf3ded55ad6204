/*
 * Robolectric tests of the batting, bowling and fielding compare pages. Each page is attached to a
 * bare activity and loaded with loadComparison from a shared host fragment that holds the player,
 * the compared player and the team ids. Each test registers one canned answer for its page's
 * endpoint and waits for the single request. It then checks which cards show or hide, how many
 * rows each list holds and what the charts plot, often as totals summed over several rows. The
 * batting and bowling tests then call onResult with a filter code to redraw one chart.
 */
package app.insights.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerInsights;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The batting, bowling and fielding pages of the compare tab, each through its own load. */
@RunWith(RobolectricTestRunner.class)
public class PlayerComparisonPagesTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * Each graph_config in the answers has this shape; config() fills in only the section name,
     * while the help text and the two colours stay the same.
     */
    private static final String CONFIG = "{\"name\":\"%s\",\"help_text\":\"help\",\"color\":[\"#112233\",\"#445566\"]}";

    private FragmentActivity activity;
    private PlayerInsightsFragment host;

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // Unlike the row tests, the activity is not made visible here; the tests below read values
        // and chart data, not touch coordinates.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new PlayerInsightsFragment();
        // batting_hand "Left" is the part that later shows in brackets in player A's wagon wheel
        // label.
        host.playerInsights = new Gson().fromJson("{\"player_id\":11,\"name\":\"Ravi\",\"batting_hand\":\"Left\"}", PlayerInsights.class);
        host.comparePlayer = new Player(22, "Kiran");
        host.teamIds = "5";
    }

    private static String config(String name) {
        return String.format(CONFIG, name);
    }

    @Test
    public void battingComparisonFillsEachCardFromTheAnswerAndTheFilterPicksABowlingType() throws Exception {
        BattingComparisonFragment page = new BattingComparisonFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // A last-match template whose %s is the spell string; the form card takes each innings'
        // runs from it, for example 45 from "45 (30)" and 12 from "12* (9)".
        String match = "{\"player_team_name\":\"A\",\"team_a_name\":\"A\",\"team_b_name\":\"B\",\"overs\":\"20\",\"spell\":[\"%s\"]}";
        // The answer leaves player B's last matches, the badges, awards and out-type lists, and
        // B's wagon wheel empty, so their cards can be checked hidden. Types of runs gives player
        // A one pace row and one spin row.
        api.standIn().stub("getPlayerCompareBattingInsight", "{\"data\":{"
                + "\"statistics\":{\"graph_config\":" + config("Stats") + ",\"player_a\":[{\"title\":\"Runs\",\"value\":\"120\"}],\"player_b\":[{\"title\":\"Runs\",\"value\":\"80\"}]},"
                + "\"playing_style_graph_data\":{\"graph_config\":" + config("Style") + ",\"player_a\":[{\"ball\":1,\"cruns\":4}],\"player_b\":[{\"ball\":1,\"cruns\":1}]},"
                + "\"last_matches\":{\"graph_config\":" + config("Form") + ",\"player_a\":[" + String.format(match, "45 (30)") + "," + String.format(match, "12* (9)") + "],\"player_a_innings_count\":2,\"player_b\":[]},"
                + "\"playing_position_graph_data\":{\"graph_config\":" + config("Position") + ",\"player_a\":{\"all\":[{\"position\":1,\"runs\":50,\"sr\":\"120.5\",\"total_match\":\"3\"}]},\"player_b\":{\"all\":[{\"position\":3,\"runs\":20,\"sr\":\"90\",\"total_match\":\"2\"}]}},"
                + "\"badges_data\":{\"graph_config\":" + config("Badges") + ",\"data\":[]},"
                + "\"awards_details\":{\"graph_config\":" + config("Awards") + ",\"data\":[]},"
                + "\"out_type_graph_data\":{\"graph_config\":" + config("Out types") + ",\"data\":[]},"
                + "\"out_between_graph_data\":{\"graph_config\":" + config("Between runs") + ",\"data\":[{\"gap\":\"0-10\",\"total_count_player_a\":3,\"total_count_player_b\":1}]},"
                + "\"out_between_balls_graph_data\":{\"graph_config\":" + config("Between balls") + ",\"data\":[]},"
                + "\"types_of_runs_graph_data\":{\"graph_config\":" + config("Runs") + ","
                + "\"player_a\":[{\"bowling_type_id\":\"1\",\"bowling_type_name\":\"Pace\",\"dot_balls\":5,\"total_4s\":5,\"total_balls\":10},"
                + "{\"bowling_type_id\":\"2\",\"bowling_type_name\":\"Spin\",\"dot_balls\":5,\"total_6s\":10,\"total_balls\":30}],\"player_b\":[]},"
                + "\"compare_wagon_wheel_data\":{\"player_a\":[{\"wagon_degrees\":\"40\",\"wagon_percentage\":\"80\",\"run\":4}],\"player_b\":[]}}}");

        page.loadComparison(host);
        api.await(1);
        // takeRequest hands back the recorded call so its form body can be searched for both
        // players' ids, which come from the host's playerInsights and comparePlayer.
        String body = api.standIn().takeRequest().getBody().readUtf8();
        assertTrue(body.contains("player_id=11"));
        assertTrue(body.contains("compare_player_id=22"));
        View root = page.requireView();
        // The host's tabOneFlag must be set once the batting page has loaded.
        assertTrue(host.tabOneFlag);
        assertEquals(View.VISIBLE, root.findViewById(R.id.cardBattingStats).getVisibility());
        // Both players' "Runs" entries share one statistics row, so the list holds a single item.
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.rvBattingStats)).getAdapter().getItemCount());
        // Current form: player A's runs over the listed matches; player B without matches hides its card.
        assertEquals("57 runs in 2 innings", ((TextView) root.findViewById(R.id.tvCurrentFormATotalRun)).getText().toString());
        // 45 + 12 = 57 runs, and the asterisk on "12*" does not stop that innings counting; the
        // count of 2 agrees with player_a_innings_count.
        assertEquals(View.GONE, root.findViewById(R.id.cardPlayerBCurrentForm).getVisibility());
        // An empty badges list hides the badges card.
        assertEquals(View.GONE, root.findViewById(R.id.cardBattingBadges).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.cardWagonWheelPlayerB).getVisibility());
        // Player A's wagon wheel label is the name followed by the batting hand in brackets.
        assertEquals("Ravi (Left)", ((TextView) root.findViewById(R.id.tvWagonWheelPlayerA)).getText().toString());
        // Batting position: positions 1 and 3 side by side, player A's bar at the first.
        BarChart runs = root.findViewById(R.id.chartTotalRuns);
        // One dataset per player: player A's first bar is the 50 runs at position 1, and player
        // B's bar stands at position 3.
        assertEquals(2, runs.getData().getDataSetCount());
        assertEquals(50f, ((BarEntry) runs.getData().getDataSetByIndex(0).getEntryForIndex(0)).getY(), 0.01f);
        // Types of runs for all bowlers add both types up: 10 dots in 40 balls is 25 %.
        BarChart typesOfRuns = root.findViewById(R.id.chartTypesOfRuns);
        IBarDataSet playerA = typesOfRuns.getData().getDataSetByIndex(0);
        // Entry 0 of player A's dataset is the dot-ball share of all balls: 100 × (5 + 5) / (10 +
        // 30) = 25. The fours and sixes do not change it.
        assertEquals(25f, playerA.getEntryForIndex(0).getY(), 0.01f);
        // The filter picks spin alone: 5 dots in 30 balls.
        page.onResult(2, BattingComparisonFragment.FILTER_TYPE_OF_RUNS);
        // Filter value 2 matches the spin row's bowling_type_id "2", so only that row counts: 100
        // × 5 / 30 ≈ 16.67, within 0.01. The chart is looked up again by id after the redraw.
        assertEquals(100f * 5 / 30, root.<BarChart>findViewById(R.id.chartTypesOfRuns).getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        // A tap on player B's name hides B's bars.
        root.findViewById(R.id.tvTypesOfRunsPlayerBName).performClick();
        // After the tap, only player A's dataset is left, so the count drops from two to one.
        assertEquals(1, root.<BarChart>findViewById(R.id.chartTypesOfRuns).getData().getDataSetCount());
    }

    @Test
    public void bowlingComparisonFillsEachCardAndTheInningsFilterRedrawsTheBowlingPosition() throws Exception {
        BowlingComparisonFragment page = new BowlingComparisonFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The answer has empty last matches and wagon wheel lists so those cards hide, two extras
        // rows for player A, and bowling positions under an "all" key and a "two" key for each
        // player.
        api.standIn().stub("getPlayerCompareBowlingInsight", "{\"data\":{"
                + "\"statistics\":{\"graph_config\":" + config("Stats") + ",\"player_a\":[{\"title\":\"Wickets\",\"value\":\"9\"}],\"player_b\":[{\"title\":\"Wickets\",\"value\":\"4\"}]},"
                + "\"types_of_wickets\":{\"graph_config\":" + config("Wickets") + ",\"data\":{\"all\":[{\"dismiss_type\":\"Bowled\",\"total_count_player_a\":4,\"total_count_player_b\":2}]}},"
                + "\"last_matches\":{\"graph_config\":" + config("Form") + ",\"player_a\":[],\"player_b\":[]},"
                + "\"badges_data\":{\"graph_config\":" + config("Badges") + ",\"data\":[]},"
                + "\"wicket_match_info_graph_graph_data\":{\"graph_config\":" + config("In matches") + ",\"player_a\":[{\"title\":\"2\",\"value\":\"3\"}],\"player_b\":[{\"title\":\"1\",\"value\":\"5\"}]},"
                + "\"types_of_runs_graph_data\":{\"graph_config\":" + config("Runs") + ",\"player_a\":{\"all\":[{\"dot_balls\":6,\"total_balls\":12}]},\"player_b\":{\"all\":[]}},"
                + "\"extras_graph_data\":{\"graph_config\":" + config("Extras") + ",\"player_a\":{\"all\":[{\"wides\":3},{\"wides\":2,\"no_balls\":1}]},\"player_b\":{\"all\":[]}},"
                + "\"bowling_position_graph_data\":{\"graph_config\":" + config("Position") + ","
                + "\"player_a\":{\"all\":[{\"position\":1,\"runs\":40,\"wickets\":3,\"over\":\"8\"}],\"two\":[{\"position\":2,\"runs\":12,\"wickets\":1,\"over\":\"2\"}]},"
                + "\"player_b\":{\"all\":[{\"position\":1,\"runs\":30,\"wickets\":1,\"over\":\"6\"}],\"two\":[]}},"
                + "\"compare_wagon_wheel_data\":{\"player_a\":[],\"player_b\":[]}}}");

        page.loadComparison(host);
        api.await(1);
        View root = page.requireView();
        // The host's tabTwoFlag must be set once the bowling page has loaded.
        assertTrue(host.tabTwoFlag);
        assertEquals(View.VISIBLE, root.findViewById(R.id.cardBowlingStats).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cardTypeOfWicket).getVisibility());
        // The single Bowled dismissal type gives one row holding both players' counts.
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.rvTypeOfWickets)).getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.cardCurrentForm).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.cardWagonWheel).getVisibility());
        // Extras add up over the rows: 5 wides and 1 no ball for player A.
        BarChart extras = root.findViewById(R.id.chartExtras);
        // Wides add up as 3 + 2 = 5. Only the second row has a no ball, so entry 1 is 1; a key
        // missing from a row counts as nothing.
        assertEquals(5f, extras.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals(1f, extras.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);
        // Wickets in matches: the union of both players' wicket counts on the x axis.
        assertEquals(2, root.<BarChart>findViewById(R.id.chartWicketsInMatches).getData().getDataSetByIndex(0).getEntryCount());
        // The innings filter picks the second innings: player A bowled at position 2 there.
        page.onResult(2, BowlingComparisonFragment.FILTER_BOWLING_POSITION);
        BarChart runs = root.findViewById(R.id.chartTotalRuns);
        // Filter value 2 draws from the "two" lists. Player A's single row gives 12 runs. Player
        // B's "two" list is empty, so its bar sits at 0 rather than vanishing.
        assertEquals(12f, runs.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals(0f, runs.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.01f);
    }

    @Test
    public void fieldingComparisonListsTheDismissalsOfBothPlayers() throws Exception {
        FieldingComparisonFragment page = new FieldingComparisonFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // One Catch row with counts 6 and 2, and an empty badges list.
        api.standIn().stub("getPlayerCompareFieldingInsight", "{\"data\":{"
                + "\"matches\":{\"graph_config\":" + config("Matches") + ",\"data\":{\"player_a_count\":\"14\",\"player_b_count\":\"9\"}},"
                + "\"out_type_graph_data\":{\"graph_config\":" + config("Dismissals") + ",\"data\":[{\"fielding_type\":\"Catch\",\"total_count_player_a\":6,\"total_count_player_b\":2}]},"
                + "\"badges_data\":{\"graph_config\":" + config("Badges") + ",\"data\":[]}}}");

        page.loadComparison(host);
        api.await(1);
        View root = page.requireView();
        // The match count is shown as the string the answer gives.
        assertEquals("14", ((TextView) root.findViewById(R.id.tvMatchesPlayerAMaches)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cardTypeOfWicket).getVisibility());
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.rvTypeOfWickets)).getAdapter().getItemCount());
        // Player B's name comes from the host's comparePlayer.
        assertEquals("Kiran", ((TextView) root.findViewById(R.id.tvTypeOfWicketPlayerBName)).getText().toString());
        // An empty badges list hides the badges card.
        assertEquals(View.GONE, root.findViewById(R.id.cardBowlingBadges).getVisibility());
    }
}
