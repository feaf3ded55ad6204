/*
 * When canLoadMore is set, ends load-more on the team adapter, which must already exist.
 */
package app.videoanalysis

import com.norvirex.norvirex.videoanalysis.SelectTeamActivity

class TeamLoadMoreTask(private val activity: SelectTeamActivity): Runnable {
    override fun run() {
        if (activity.canLoadMore) {
            activity.adapter!!.loadMoreEnd(true)
        }
    }


}
