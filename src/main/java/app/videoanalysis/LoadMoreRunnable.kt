/*
 * Ends the adapter's load-more when the activity's isInitialLoad flag is set.
 */
package app.videoanalysis

import com.norvirex.norvirex.videoanalysis.VideoAnalysisActivity

class LoadMoreRunnable(
    private val activity: VideoAnalysisActivity
) : Runnable {

    override fun run() {
        if (activity.isInitialLoad) {
            activity.adapter!!.loadMoreEnd(true)
        }
    }
}
