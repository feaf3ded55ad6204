/*
 * Runs on the UI thread and calls the fragment's triggerClearSearch.
 */
package app.challenges

class SearchUiRunnable(val task: SearchTimerTask) : Runnable {
    override fun run() {
        task.watcher.fragment.triggerClearSearch()
    }
}
