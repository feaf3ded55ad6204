/*
 * Covers four screen actions. A bar chosen on one comparison chart is highlighted on that
 * fragment's other charts. Tapping the wagon-wheel icon of team A's best batsman opens that
 * player's wagon wheel. The team page's current-form "view all" opens its list. An offline history
 * screen loads only after a retry once online. waitFor polls the main looper until a condition
 * holds, and bars gives a chart two bars to highlight.
 */
package app.insights.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.insights.CurrentFormViewAllActivity;
import com.norvirex.norvirex.insights.InsightsHistoryActivityKt;
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt;
import com.norvirex.norvirex.insights.TeamInsighsActivity;
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Insights jobs that run only through a part their screen registers. */
@RunWith(RobolectricTestRunner.class)
public class InsightsPartsJoinTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    /**
     * Tries up to 600 times, sleeping 10 ms and then running main-looper tasks, so about six
     * seconds at most. It returns quietly on timeout, leaving the following assertion to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Gives the chart two bars at x 0 and 1 so a highlight has something to land on on every
     * linked chart.
     */
    private static BarChart bars(View root, int id) {
        BarChart chart = root.findViewById(id);
        chart.setData(new BarData(new BarDataSet(Arrays.asList(new BarEntry(0f, 3f), new BarEntry(1f, 5f)), "a")));
        return chart;
    }

    private static float highlightedX(BarChart chart) {
        return chart.getHighlighted()[0].getX();
    }

    @Test
    public void aBarChosenOnOnePositionChartIsHighlightedOnTheOthers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BattingComparisonFragment batting = new BattingComparisonFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, batting).commitNow();
        View root = batting.requireView();
        BarChart runs = bars(root, R.id.chartTotalRuns), matches = bars(root, R.id.chartTotalMatches), rate = bars(root, R.id.chartStrikeRate);
        // The final true calls the chart's listener, which is what carries the highlight at x 1
        // over to the runs and strike-rate charts.
        matches.highlightValue(1f, 0, true);
        assertEquals(1f, highlightedX(runs), 0f);
        assertEquals(1f, highlightedX(rate), 0f);
        // The link works both ways: choosing on the strike-rate chart moves the matches chart back
        // to x 0.
        rate.highlightValue(0f, 0, true);
        assertEquals(0f, highlightedX(matches), 0f);

        BowlingComparisonFragment bowling = new BowlingComparisonFragment();
        // replace drops the batting fragment, so the charts found below belong only to the bowling
        // comparison.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, bowling).commitNow();
        root = bowling.requireView();
        BarChart overs = bars(root, R.id.chartOverCount), bowlingRuns = bars(root, R.id.chartTotalRuns), wickets = bars(root, R.id.chartTotalWickets);
        bowlingRuns.highlightValue(1f, 0, true);
        assertEquals(1f, highlightedX(wickets), 0f);
        assertEquals(1f, highlightedX(overs), 0f);
        wickets.highlightValue(0f, 0, true);
        assertEquals(0f, highlightedX(bowlingRuns), 0f);
    }

    @Test
    public void theWagonWheelOfTeamAsBestBatsmanOpensForThatBatsman() throws Exception {
        api.standIn().stub("getUpcomingMatchDetail", "{\"team_a_name\":\"Lions\",\"team_b_name\":\"Tigers\",\"overs\":\"20\"}");
        api.standIn().stub("getTopThreeBattingPerformance", "{\"graph_config\":{\"name\":\"Best batsmen\"},"
                + "\"match_info\":{\"team_a_name\":\"Lions\",\"team_b_name\":\"Tigers\"},\"graph_data_best_batsman\":{"
                + "\"team_a\":[{\"player_id\":4,\"player_name\":\"Asha\"}],\"team_b\":[{\"player_id\":9,\"player_name\":\"Vik\"}]}}");
        org.robolectric.android.controller.ActivityController<UpcomingMatchInsightsActivityKt> screen = Robolectric.buildActivity(
                UpcomingMatchInsightsActivityKt.class, new Intent().putExtra("match_id", 31)).setup().visible();
        UpcomingMatchInsightsActivityKt activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.recycleTeamABestBatsman);
        // The team name shows once the match detail reply has been applied.
        waitFor(() -> "Lions".contentEquals(((android.widget.TextView) activity.findViewById(R.id.tvTeamAName)).getText()));
        activity.runLoadBestBatsman();
        waitFor(() -> list.getChildCount() > 0);
        // Drains activities started earlier, so the next one read is the one opened by the tap.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        View icon = list.getChildAt(0).findViewById(R.id.ivTopPlayerWagonWheel);
        int[] l = new int[2], c = new int[2];
        list.getLocationInWindow(l);
        icon.getLocationInWindow(c);
        // The centre of the icon, measured relative to the list, gives the touch point in the
        // list's own coordinates.
        float x = c[0] - l[0] + icon.getWidth() / 2f, y = c[1] - l[1] + icon.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down then an up at the same point, dispatched to the list, make up one tap routed to
        // the row's icon.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerWagonWheelActivityKt.class.getName(), opened.getComponent().getClassName());
        // Player 4 is team A's first best batsman in the stubbed reply.
        assertEquals(4, opened.getIntExtra("playerId", 0));
        assertEquals("Asha", opened.getStringExtra("playerName"));
        screen.pause().stop().destroy(); // its live-message receiver leaves with it
    }

    @Test
    public void viewAllOfTheTeamsCurrentFormOpensItsListForThatTeam() throws Exception {
        api.standIn().stub("getTeamProfileInsight", "{\"team_id\":44,\"team_name\":\"Pune Strikers\"}");
        // The team id goes in as the string "44", while the opened list receives it as the int 44.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamInsighsActivity.class).putExtra("teamId", "44");
        TeamInsighsActivity activity = Robolectric.buildActivity(TeamInsighsActivity.class, intent).setup().get();
        api.await(2);
        TeamInsightsFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof TeamInsightsFragment) page = (TeamInsightsFragment) f;
        // Drains activities started during setup, so the check reads only the one opened by the
        // click.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        page.requireView().findViewById(R.id.tvCurrentFormViewAll).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CurrentFormViewAllActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(44, opened.getIntExtra("Conntent Id", 0));
        assertEquals(InsightsType.TEAM_INSIGHTS, opened.getSerializableExtra("extra_type"));
    }

    @Test
    public void offlineHistoryShowsARetryThatLoadsTheListOnceOnline() throws Exception {
        api.standIn().stub("getInsightHistory", "{\"data\":[]}");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later; setting null makes the app see
        // no connection.
        android.net.NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        InsightsHistoryActivityKt activity = Robolectric.buildActivity(InsightsHistoryActivityKt.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutNoInternet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pager).getVisibility());
        // While offline the screen sends nothing and shows the no-internet layout in place of the
        // pager.
        assertEquals(0, api.standIn().requests().size());

        shadowOf(manager).setActiveNetworkInfo(online);
        // With the network back, retry loads the list, and exactly one request is made in total.
        activity.findViewById(R.id.btnRetry).performClick();
        api.await(1);
        assertEquals(View.GONE, activity.findViewById(R.id.layoutNoInternet).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pager).getVisibility());
        assertEquals(1, api.standIn().requests().size());
    }
}
