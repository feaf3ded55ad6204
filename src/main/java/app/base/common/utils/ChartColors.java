package app.base.common.utils;

import android.content.Context;

/** The colours of the slices of the insight pie charts, in order. */
public final class ChartColors {

    private static final int[] COLORS = {
            0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA,
            0xFFFB8C00, 0xFF00ACC1, 0xFF6D4C41, 0xFF546E7A, 0xFFD81B60
    };

    private ChartColors() {
    }

    public static int[] getColors(Context context) {
        return COLORS.clone();
    }

    public static int[] get(Context context) {
        return getColors(context);
    }
}
