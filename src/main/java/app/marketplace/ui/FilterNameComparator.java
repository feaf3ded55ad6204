/*
 * Orders filter models by name without regard to case, for sorting filter lists.
 */
package app.marketplace.ui;

import com.norvirex.norvirex.marketplace.MarketPlaceFilterActivity;
import com.norvirex.norvirex.model.FilterModel;

import java.util.Comparator;

public class FilterNameComparator implements Comparator<FilterModel> {

    public final MarketPlaceFilterActivity activity;

    public FilterNameComparator(final MarketPlaceFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(FilterModel lhs, FilterModel rhs) {
        // The result is negative, zero or positive; "apple" against "Banana" gives a negative
        // value, so "apple" sorts first.
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
