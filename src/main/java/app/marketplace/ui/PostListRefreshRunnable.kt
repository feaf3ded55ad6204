/*
 * If the list is marked fully loaded, ends the adapter's load-more; otherwise does nothing.
 */
package app.marketplace.ui

import com.norvirex.norvirex.marketplace.ActivityPostListKt

class PostListRefreshRunnable(private val activity: ActivityPostListKt) : Runnable {
    override fun run() {
        activity.apply {
            if (isListLoadedValue) {
                postAdapter!!.loadMoreEnd(true)
            }

        }
    }
}
