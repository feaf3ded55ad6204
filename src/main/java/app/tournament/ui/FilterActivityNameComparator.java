/*
 * Orders filter models alphabetically by name, ignoring case.
 */
package app.tournament.ui;

import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.tournament.TournamentFilterActivity;

import java.util.Comparator;

public class FilterActivityNameComparator implements Comparator<FilterModel> {

	public final TournamentFilterActivity activity;

	public FilterActivityNameComparator(TournamentFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(FilterModel o1, FilterModel o2) {
		// Names that differ only in case compare as 0; a null name in either model throws
		// NullPointerException.
		return o1.getName().compareToIgnoreCase(o2.getName());
	}

}
