/*
 * When canLoadMore is set, ends load-more on the player adapter, which must already exist.
 */
package app.videoanalysis

import com.norvirex.norvirex.videoanalysis.SelectPlayersActivity

class PlayerLoadMoreTask(private val activity: SelectPlayersActivity): Runnable{
    override fun run() {
        if (activity.canLoadMore) {
            activity.adapter!!.loadMoreEnd(true)
        }
    }

}
