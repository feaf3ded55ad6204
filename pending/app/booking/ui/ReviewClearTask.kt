/*
 * Clears the fragment's match adapter and its matchItems list, then calls fetchMatches with two
 * nulls to load again.
 */
package app.booking.ui

class ReviewClearTask(val fragment: MatchListFragment): Runnable {
    override fun run() {
        if (fragment.matchAdapter != null) {
            fragment.matchAdapter!!.setNewData(ArrayList())
            fragment.matchAdapter!!.notifyDataSetChanged()
        }
        fragment.matchItems.clear()
        fragment.fetchMatches(null, null)
    }


}
