/*
 * Orders PlayingPositionGraph items by over, ascending; the companion keeps one shared instance
 * for reuse.
 */
package app.insights.ui

import com.norvirex.norvirex.model.PlayingPositionGraph

class PlayingPositionOverComparator : Comparator<PlayingPositionGraph> {
    override fun compare(o1: PlayingPositionGraph, o2: PlayingPositionGraph): Int {
        return o1.over.compareTo(o2.over)
    }

    companion object {
        val overComparator = PlayingPositionOverComparator()
    }
}
