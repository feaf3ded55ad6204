/*
 * A static block fills the table once when the class loads, numbering LOCATION 1, TOURNAMENT 2,
 * MATCH_TYPE 3 and BALL_TYPE 4.
 */
package app.match.ui;

import app.filter.FilterType;

// Maps each FilterType ordinal to its case index for switch statements
public class MatchFilterTypeMap {
    /**
     * The array is sized to the number of FilterType constants; any constant not assigned below
     * keeps 0.
     */
    public static final int[] FILTER_TYPE_CASES = new int[FilterType.values().length];

    static {
        // Each assignment has its own try, so a constant missing at runtime leaves only its own
        // slot at 0 and the rest are still filled.
        try {
            FILTER_TYPE_CASES[FilterType.LOCATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FILTER_TYPE_CASES[FilterType.TOURNAMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FILTER_TYPE_CASES[FilterType.MATCH_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            FILTER_TYPE_CASES[FilterType.BALL_TYPE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
