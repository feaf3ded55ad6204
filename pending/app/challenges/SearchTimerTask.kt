/*
 * Runs on the Timer's background thread and hands the delayed search step to the UI thread.
 */
package app.challenges

import java.util.TimerTask

class SearchTimerTask(val watcher: SearchTextWatcher) : TimerTask() {

    override fun run() {
        watcher.fragment.activity?.runOnUiThread(SearchUiRunnable(this))
    }
}
