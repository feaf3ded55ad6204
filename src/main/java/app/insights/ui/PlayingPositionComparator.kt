/*
 * Orders playing-position graph points by ascending over; equal overs compare as 0, so a stable
 * sort keeps their input order.
 */
package app.insights.ui

import com.norvirex.norvirex.model.PlayingPositionGraph
import java.util.Comparator

internal object PlayingPositionComparator : Comparator<PlayingPositionGraph> {
    override fun compare(lhs: PlayingPositionGraph, rhs: PlayingPositionGraph): Int {
        return lhs.over.compareTo(rhs.over)
    }

}
