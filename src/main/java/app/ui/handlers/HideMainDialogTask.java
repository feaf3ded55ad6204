/*
 * Runnable that hides the progress layout of the given MainActivity when it runs.
 */
package app.ui.handlers;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.android.util.AppUtils;

public class HideMainDialogTask implements Runnable {

	public final MainActivity activity;

	public HideMainDialogTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AppUtils.hideProgressDialog(MainActivity.getProgressLayout(activity));
	}
}
