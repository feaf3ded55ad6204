package app.match.ui;

import app.filter.FilterType;

// Lookup table from FilterType ordinals to switch case numbers.
public class MatchFilterSwitchMap {
    /**
     * Sized to every FilterType value. Unmapped ordinals keep the default 0, which matches none of
     * the cases 1 to 4.
     */
    public static final int[] $SwitchMap$app$filter$FilterType = new int[FilterType.values().length];

    static {
        // Each entry is guarded separately. If a constant is missing at runtime, NoSuchFieldError
        // is swallowed and only that slot stays 0.
        try {
            $SwitchMap$app$filter$FilterType[FilterType.LOCATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$filter$FilterType[FilterType.TOURNAMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$filter$FilterType[FilterType.MATCH_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$filter$FilterType[FilterType.BALL_TYPE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
