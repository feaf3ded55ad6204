/*
 * Orders items by inning number, ascending; each item is cast to MatchInning, so any other type
 * throws ClassCastException.
 */
package app.scorecard.edit

import com.norvirex.norvirex.model.MatchInning

class InningComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as MatchInning).inning, (o2 as MatchInning).inning)
    }
}
