/*
 * Builds the popup that the insights charts show above a touched entry. refreshContent writes the
 * entry's value as text before the library places the marker, and getOffset puts the marker's
 * bottom centre on that point.
 */
package app.insights.charts;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norvirex.fcl.R;

/** The insights charts' marker: shows the touched entry's value (with its slice label on pie charts) above it. */
public class ChartMarkerView extends MarkerView {
    private final TextView tvContent;

    public ChartMarkerView(Context context) {
        super(context, R.layout.chart_marker_view);
        tvContent = findViewById(R.id.tvMarkerContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float y = e.getY();
        // Whole values drop the decimal part, so 12.0 shows as "12" and 12.5 stays "12.5". This
        // keeps bar heights and slice counts from reading "12.0".
        String value = y == (long) y ? String.valueOf((long) y) : String.valueOf(y);
        if (e instanceof PieEntry && ((PieEntry) e).getLabel() != null) {
            value = ((PieEntry) e).getLabel() + ": " + value;
        }
        tvContent.setText(value);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting by minus half the width and minus the full height centres the marker over the
        // point and lifts it just above.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
