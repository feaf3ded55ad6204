/*
 * Orders filter entries by name, ignoring case, so "agra" sorts before "Bhopal". Only the names
 * are compared.
 */
package app.filter;

import com.norvirex.norvirex.filter.FilterFragment;
import com.norvirex.norvirex.model.FilterModel;

import java.util.Comparator;

public class FilterNameComparator implements Comparator<FilterModel> {

    public final FilterFragment fragment;

    public FilterNameComparator(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public int compare(FilterModel o1, FilterModel o2) {
        return o1.getName().compareToIgnoreCase(o2.getName());
    }
}
