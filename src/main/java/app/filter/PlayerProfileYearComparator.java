/*
 * Sorts filter entries by id in descending numeric order. Comparing "2019" with "2021" returns
 * 2021 - 2019 = 2, which places "2021" first. Each id has to parse as an integer, or parseInt
 * throws.
 */
package app.filter;

import com.norvirex.norvirex.filter.FilterPlayerProfileActivity;
import com.norvirex.norvirex.model.FilterModel;

import java.util.Comparator;

public class PlayerProfileYearComparator implements Comparator<FilterModel> {

    public final FilterPlayerProfileActivity activity;

    public PlayerProfileYearComparator(FilterPlayerProfileActivity filterPlayerProfileActivity) {
        this.activity = filterPlayerProfileActivity;
    }

    @Override
    public int compare(FilterModel o1, FilterModel o2) {
        return Integer.parseInt(o2.getId()) - Integer.parseInt(o1.getId());
    }

}
