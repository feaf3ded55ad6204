/*
 * Sorts filter entries alphabetically by name without regard to case, so "bowler" and "Bowler"
 * compare equal. The stored activity plays no part in the comparison.
 */
package app.filter;

import com.norvirex.norvirex.filter.FilterPlayerProfileActivity;
import com.norvirex.norvirex.model.FilterModel;

import java.util.Comparator;

public class PlayerProfileNameComparator implements Comparator<FilterModel> {

    public final FilterPlayerProfileActivity activity;

    public PlayerProfileNameComparator(FilterPlayerProfileActivity filterPlayerProfileActivity) {
        this.activity = filterPlayerProfileActivity;
    }

    @Override
    public int compare(FilterModel o1, FilterModel o2) {
        return o1.getName().compareToIgnoreCase(o2.getName());
    }

}
