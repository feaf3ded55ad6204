/*
 * Ends the fragment's load-more footer, hidden, when hasMore is set.
 */
package app.fragment

class LoadMoreRunnable(val fragment: InviteContactsFragment) : Runnable {
    override fun run() {
        if (fragment.hasMore) {
            fragment.adapter!!.loadMoreEnd(true)
        }
    }

}
