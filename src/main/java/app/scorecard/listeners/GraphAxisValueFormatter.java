/*
 * Turns a chart axis value into a one-based whole-number label by adding one and truncating toward
 * zero, so both 2.0 and 2.9 become "3".
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class GraphAxisValueFormatter implements IAxisValueFormatter {
    public final GraphFragment fragment;

    public GraphAxisValueFormatter(GraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf((int) (value + 1));
    }
}
