/*
 * Orders FilterModel entries alphabetically by name, ignoring letter case.
 */
package app.match.ui;

import com.norvirex.norvirex.matches.MatchFilterActivity;
import com.norvirex.norvirex.model.FilterModel;

import java.util.Comparator;

public class FilterModelNameComparator implements Comparator<FilterModel> {
    public final MatchFilterActivity activity;

    public FilterModelNameComparator(MatchFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(FilterModel first, FilterModel second) {
        // Because the comparison ignores case, "Delhi" and "delhi" give 0 and "apple" sorts before
        // "Banana". A null name on either side throws.
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
