package app.ui.handlers.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * X labels of the types of runs bar chart, whose bars sit at x = 1..6 in the order dot balls, 1s,
 * 2s, 3s, 4s, 6s. Any other x gets an empty label.
 */
public class RunsAxisFormatter implements IAxisValueFormatter {
    public static final String[] LABELS = {"Dot Balls", "1s", "2s", "3s", "4s", "6s"};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value) - 1;
        return index >= 0 && index < LABELS.length ? LABELS[index] : "";
    }
}
