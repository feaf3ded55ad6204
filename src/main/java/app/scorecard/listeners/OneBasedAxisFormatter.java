/*
 * Labels chart axis values as one-based: the value plus one is truncated to an int, so 0 shows as
 * 1 and 2.7 as 3.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class OneBasedAxisFormatter implements IAxisValueFormatter {

    private final GraphFragment fragment;

    public OneBasedAxisFormatter(GraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf((int) (value + 1.0F));
    }
}
