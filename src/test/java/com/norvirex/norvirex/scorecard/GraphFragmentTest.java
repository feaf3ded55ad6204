/*
 * Checks that the graph fragment loads each match chart from its own stubbed call and builds chart
 * data from it. The charts are over summary (Manhattan and worm), partnerships, fall of wickets,
 * wagon wheel and run types. It also checks how the run-type filter toggles, and that an all-run
 * four is counted with the 2's and 3's. The fragment reads match_id from its host's intent and is
 * committed synchronously before any refresh.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphFragmentTest {
    /**
     * Match info shared by the three team graph stubs. Team 1 is Lions and team 2 is Tigers, in
     * the first innings.
     */
    private static final String INFO = "\"match_info\": {\"team_a_name\": \"Lions\", \"team_b_name\": \"Tigers\", \"team_a_id\": 1, \"team_b_id\": 2, \"inning\": 1}";
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * A bare host with the app theme that only carries the match_id intent.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void theGraphsOfAMatchLoadInTurn() throws Exception {
        // Team 1 scores 6 then 10 (totals 6 and 16), and team 2 scores 4 in its first over.
        api.standIn().stub("getMatchOverSummaryGraph", "{\"data\": {" + INFO + ", \"graph_data\": ["
                + "{\"over\": 1, \"run\": 6, \"total_run\": 6, \"team_id\": 1}, {\"over\": 2, \"run\": 10, \"total_run\": 16, \"team_id\": 1},"
                + "{\"over\": 1, \"run\": 4, \"total_run\": 4, \"team_id\": 2}]}}");
        // Two team 1 partnerships in order, Ravi & Arun then Ravi & Dev.
        api.standIn().stub("getMatchPartnershipGraph", "{\"data\": {" + INFO + ", \"graph_data\": ["
                + "{\"batsman_a\": \"Ravi\", \"batsman_b\": \"Arun\", \"run\": 12, \"team_id\": 1},"
                + "{\"batsman_a\": \"Ravi\", \"batsman_b\": \"Dev\", \"run\": 4, \"team_id\": 1}]}}");
        // One wicket, team 1 at 12 in over 1.4.
        api.standIn().stub("getMatchFallOfWicketsGraph", "{\"data\": {" + INFO + ", \"graph_data\": [{\"over\": 1.4, \"total_run\": 12, \"team_id\": 1}]}}");
        // Three shots: two boundary fours and one single.
        api.standIn().stub("getMatchWagonWheel", "{\"data\": {\"wagon_wheel_data\": [{\"wagon_degrees\": \"40\", \"wagon_percentage\": \"80\", \"run\": 4, \"is_boundary\": 1},"
                + "{\"wagon_degrees\": \"200\", \"wagon_percentage\": \"30\", \"run\": 1}, {\"wagon_degrees\": \"90\", \"wagon_percentage\": \"50\", \"run\": 4, \"is_boundary\": 1}]}}");
        Host host = Robolectric.buildActivity(Host.class, new Intent().putExtra("match_id", 9)).setup().get();
        GraphFragment graphs = new GraphFragment();
        // commitNow creates the fragment's views before refreshGraph touches the charts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, graphs).commitNow();

        graphs.refreshGraph();
        // Polls up to about five seconds, until both the wagon wheel items and the wickets list
        // are filled.
        for (int i = 0; i < 500 && (graphs.wagonItems.isEmpty() || GraphFragment.getGraphWickets(graphs).isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // One Manhattan data set for each team.
        assertEquals(2, graphs.chartManhattan.getData().getDataSetCount());
        // each card has its title, and no chart draws the library's "Description Label"
        assertFalse(graphs.chartWorm.getDescription().isEnabled() || graphs.chartTypeOfRuns.getDescription().isEnabled());
        // The worm plots running totals, so team 1's second point is 16 rather than that over's
        // 10.
        assertEquals(16f, graphs.chartWorm.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        // Partnerships are drawn last-first.
        assertEquals("Ravi & Dev", ((BarEntry) graphs.chartPartnership.getData().getDataSetByIndex(0).getEntryForIndex(0)).getData());
        assertEquals(1, GraphFragment.getGraphWickets(graphs).size());
        assertEquals(3, graphs.wagonItems.size());
        // The two fours and the single give two run-type slices.
        assertEquals(2, graphs.chartTypeOfRuns.getData().getDataSetByIndex(0).getEntryCount());
        // Filtering by 4 sets the filter, and the same value again clears it to -1.
        GraphFragment.filterByRunType(graphs, 4);
        assertEquals(4, graphs.runTypeFilter);
        GraphFragment.filterByRunType(graphs, 4);
        assertEquals(-1, graphs.runTypeFilter);
    }

    @Test
    public void aFourRunBetweenTheWicketsCountsWhereTheWagonWheelDrawsIt() throws Exception {
        // Two fours: one marked as a boundary and one run between the wickets.
        api.standIn().stub("getMatchWagonWheel", "{\"data\": {\"wagon_wheel_data\": [{\"wagon_degrees\": \"40\", \"wagon_percentage\": \"80\", \"run\": 4, \"is_boundary\": 1},"
                + "{\"wagon_degrees\": \"120\", \"wagon_percentage\": \"90\", \"run\": 4, \"is_boundary\": 0}]}}");
        Host host = Robolectric.buildActivity(Host.class, new Intent().putExtra("match_id", 9)).setup().get();
        GraphFragment graphs = new GraphFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, graphs).commitNow();

        // Only the over summary path is refreshed here. The test waits for a single recorded
        // request.
        graphs.refreshOverSummary(false);
        api.await(1);

        // the all-run four is drawn in the 2's and 3's colour, so it is counted there, not under Fours
        PieData types = graphs.chartTypeOfRuns.getData();
        // The non-boundary four lands in the first slice, 2's and 3's, and the boundary four lands
        // in Fours.
        assertEquals("2's and 3's", ((PieEntry) types.getDataSet().getEntryForIndex(0)).getLabel());
        assertEquals("Fours", ((PieEntry) types.getDataSet().getEntryForIndex(1)).getLabel());
    }
}
