/*
 * Sorts MatchScore objects by inning in descending order.
 */
package app.db;

import com.norvirex.norvirex.model.MatchScore;

import java.util.Comparator;

public class MatchScoreComparator implements Comparator<MatchScore> {

    public final AppDatabase matchScoreStore;

    public MatchScoreComparator(AppDatabase matchScoreStore) {
        this.matchScoreStore = matchScoreStore;
    }

    // Orders scores by inning, highest first
    @Override
    public int compare(MatchScore lhs, MatchScore rhs) {

        // Inning 2 against inning 1 gives -1, so inning 2 sorts first; equal innings give 0.
        return lhs.getInning() < rhs.getInning() ? 1 : (lhs.getInning() > rhs.getInning() ? -1 : 0);
    }


}
