/*
 * Ends the adapter's load-more when the fragment's canLoadMore flag is set. The adapter must be
 * non-null.
 */
package app.booking.ui

    class ReviewsRefreshRunnable(val fragment: ReviewsFragment) : Runnable {
        override fun run() {
            if (fragment.canLoadMore) {
                fragment.adapter!!.loadMoreEnd(true)
            }
        }
    }
