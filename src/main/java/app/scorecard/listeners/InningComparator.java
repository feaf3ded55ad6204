/*
 * Sorts innings by descending inning number.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.model.MatchInning;
import com.norvirex.norvirex.scorecard.CommentaryFragment;

import java.util.Comparator;

public class InningComparator implements Comparator<MatchInning> {
    public final CommentaryFragment fragment;

    public InningComparator(CommentaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override public int compare(MatchInning first, MatchInning second) {
        // For innings 1 and 2 this returns 2 - 1 = 1 when first is inning 1, so inning 2 sorts
        // ahead of it.
        return second.getInning() - first.getInning();
    }
}
