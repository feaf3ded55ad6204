/*
 * Timer task for the officials search debounce; when it fires, it posts an OfficialsSearchTask
 * onto the activity's UI thread.
 */
package app.official.verify;

import android.text.Editable;

import java.util.TimerTask;

public class DebounceTask extends TimerTask {
  public final OfficialsSearchWatcher watcher;
  public final Editable text;

  public DebounceTask(OfficialsSearchWatcher watcher, Editable text) {
    this.watcher = watcher;
    this.text = text;
  }

  @Override public void run() {
    // Timer threads must not touch views, hence the hop.
    watcher.activity.runOnUiThread(new OfficialsSearchTask(this));
  }
}
