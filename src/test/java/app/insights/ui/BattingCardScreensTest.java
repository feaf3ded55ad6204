/*
 * Starts the batting insight card screens with their data passed as JSON strings in intent extras,
 * then reads the bar chart that each screen draws, or its empty note. The type-of-runs screen
 * charts only the first row, and the playing-position screen charts positions in batting order.
 * The playing-style screen shows its no-data note when given an empty array.
 */
package app.insights.ui;

import android.content.Intent;
import android.view.View;

import app.main.common.utils.AppConstants;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BattingCardScreensTest {
    @Test
    public void typeOfRunsChartsTheFirstRowsSharesInCardOrder() {
        // The second row's 90 must not appear; only the first row's percentages are charted.
        Intent intent = new Intent().putExtra("type_of_runs", "[{\"bowling_type_name\":\"All Bowlers\",\"dot_balls_per\":40,"
                + "\"total_1s_per\":30,\"total_2s_per\":10,\"total_3s_per\":0,\"total_4s_per\":12},{\"dot_balls_per\":90}]");
        BarChart chart = Robolectric.buildActivity(TypeOfRunsActivity.class, intent).setup().get().findViewById(R.id.chartCardDetail);
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        // Six entries, of which the first is the 40 from dot_balls_per.
        assertEquals(6, set.getEntryCount());
        assertEquals(40f, set.getEntryForIndex(0).getY(), 0f);
        assertEquals(0f, set.getEntryForIndex(5).getY(), 0f);
        // The x-axis label at 5 reads "4s", while the entry at index 5 holds 0.
        assertEquals("4s", chart.getXAxis().getValueFormatter().getFormattedValue(5f, chart.getXAxis()));
    }

    @Test
    public void battingPositionsAreChartedInBattingOrderAndNoneShowsTheEmptyNote() {
        // Positions arrive out of order, 4 before 1.
        Intent intent = new Intent().putExtra(AppConstants.PLAYING_POSITION,
                "[{\"position\":4,\"runs\":12},{\"position\":1,\"runs\":80}]");
        BarChart chart = Robolectric.buildActivity(PlayingPositionActivity.class, intent).setup().get().findViewById(R.id.chartCardDetail);
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        // The first bar is position 1 with its 80 runs, so the screen sorted the rows by position.
        assertEquals(1f, set.getEntryForIndex(0).getX(), 0f);
        assertEquals(80f, set.getEntryForIndex(0).getY(), 0f);

        PlayingStyleActivity empty = Robolectric.buildActivity(PlayingStyleActivity.class,
                new Intent().putExtra(AppConstants.PLAYING_STYLE, "[]")).setup().get();
        // An empty JSON array gives no bars, and the no-data note is shown instead.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvCardNoData).getVisibility());
    }
}
