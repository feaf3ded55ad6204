/*
 * Formats chart axis values as one-based whole-number labels: 0.0 shows "1", and 4.7 shows "5"
 * because the cast truncates after one is added.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class GraphAxisLabelFormatter implements IAxisValueFormatter {
    public final GraphFragment fragment;

    public GraphAxisLabelFormatter(GraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf((int) (value + 1.0F));
    }
}
