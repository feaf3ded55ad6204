/*
 * Orders filter models by name without regard to case, so "alpha" comes before "Beta". A null name
 * throws when compared.
 */
package app.association.ui;

import com.norvirex.norvirex.association.AssociationFilterActivity;
import com.norvirex.norvirex.model.FilterModel;

import java.util.Comparator;

public class FilterNameComparator implements Comparator<FilterModel> {
    public final AssociationFilterActivity activity;

    public FilterNameComparator(AssociationFilterActivity activity) {

        this.activity = activity;
    }

    @Override
    public int compare(FilterModel obj1, FilterModel obj2) {
        return ((FilterModel) obj1).getName().compareToIgnoreCase(((FilterModel) obj2).getName());
    }
}
