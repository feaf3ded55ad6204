/*
 * Runnable that marks load-more as ended on the MomentsActivity's adapter, which must already be
 * set when it runs.
 */
package app.ui.handlers;

import com.norvirex.norvirex.MomentsActivity;

public class LoadMoreMomentsTask implements Runnable {

	public final MomentsActivity activity;

	public LoadMoreMomentsTask(MomentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MomentsActivity.getAdapter(activity).loadMoreEnd(true);
	}
}
