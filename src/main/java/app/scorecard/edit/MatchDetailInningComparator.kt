/*
 * Orders MatchInning objects by ascending inning number; a null element throws through the !!
 * operator.
 */
package app.scorecard.edit

import com.norvirex.norvirex.model.MatchInning

class MatchDetailInningComparator<T> : Comparator<T?> {
  override fun compare(o1: T?, o2: T?): Int {
    return (o1 as MatchInning?)!!.inning.compareTo((o2 as MatchInning?)!!.inning)
  }
}
