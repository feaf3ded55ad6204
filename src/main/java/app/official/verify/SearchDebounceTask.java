/*
 * Timer task that, once its delay has passed, posts a SearchRunnable to the watcher's activity. It
 * uses runOnUiThread because Timer runs tasks on its own background thread, where views must not
 * be touched.
 */
package app.official.verify;

import android.text.Editable;

import java.util.TimerTask;

public class SearchDebounceTask extends TimerTask {
    public final Editable text;
    public final SearchTextWatcher watcher;

    public SearchDebounceTask(SearchTextWatcher watcher, Editable text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        watcher.activity.runOnUiThread(new SearchRunnable(this));
    }
}
