/*
 * Closes the what's-new screen with RESULT_OK, so the launching screen's result callback learns it
 * was completed. It then applies the app's exit animation.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.WhatsNewActivity;

public class WhatsNewDoneListener implements View.OnClickListener {

    public final WhatsNewActivity activity;

    public WhatsNewDoneListener(WhatsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        AppUtils.applyExitAnimation(activity,false);
    }
}
