/*
 * Runnable posted to the UI thread by SearchTimerTask. It hides the tab bar, rebuilds the view
 * pager, then searches for the search box's current text with the activity's search type, false
 * and two null arguments.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.GlobalSearchActivity;

public class StartSearchTask implements Runnable {

	public final SearchTimerTask timerTask;

	public StartSearchTask(SearchTimerTask task) {
		this.timerTask = task;
	}

	@Override
	public void run() {
		timerTask.activity.relTab.setVisibility(View.GONE);
		GlobalSearchActivity.callSetupViewPager(timerTask.activity);
		GlobalSearchActivity.performSearch(timerTask.activity, timerTask.activity.edtSearch
				.getText().toString(), false, GlobalSearchActivity.getSearchType(timerTask
				.activity), null, null);
	}
}
