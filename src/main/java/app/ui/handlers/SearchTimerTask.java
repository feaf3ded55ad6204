/*
 * TimerTask that, when the timer fires on its own thread, posts a StartSearchTask to the
 * activity's UI thread; that task reads this task's activity.
 */
package app.ui.handlers;

import com.norvirex.norvirex.GlobalSearchActivity;

import java.util.TimerTask;

public class SearchTimerTask extends TimerTask {

	public final GlobalSearchActivity activity;


	public SearchTimerTask(GlobalSearchActivity globalSearchActivity) {
		this.activity = globalSearchActivity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new StartSearchTask(this));
	}
}
