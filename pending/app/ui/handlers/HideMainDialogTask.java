package app.ui.handlers;

import com.norvirex.norvirex.MainActivity;
import app.ui.common.utils.AppUtils;

/**
 * Wraps hiding the main activity's progress layout as a Runnable.
 */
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
