/*
 * Maps FilterType ordinals to case numbers 1 to 4 so code can switch on plain ints; any ordinal
 * not mapped stays 0.
 */
package app.match.ui;

import app.filter.FilterType;

// Lookup table from FilterType ordinals to switch case numbers.
public class MatchFilterSwitchMap {
    public static final int[] FILTER_TYPE_CASES = new int[FilterType.values().length];

    static {
        // Each assignment has its own guard, so a constant missing at run time fails alone and
        // leaves only its own slot at 0.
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
