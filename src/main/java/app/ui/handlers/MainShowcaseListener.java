/*
 * Handles actions from the main activity's showcase popup, keyed by the id passed in. The language
 * button switches language, dismisses the showcase and reopens the side menu showcase. The stored
 * view's id or the skip button only dismisses, and other ids are ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import widget.popup.ItemActionListener;

public class MainShowcaseListener implements ItemActionListener {
    public final MainActivity activity;
    public final View view;

    public MainShowcaseListener(MainActivity mainActivity, View view) {
        activity = mainActivity;
        this.view = view;
    }

    @Override
    public void onItemAction(int i, View target) {
        if (i == R.id.tvShowCaseLanguage) {
            AppUtils.switchShowcaseLanguage(activity);
            activity.dismissShowcase();
            MainActivity.showSideMenuShowcase(activity, view);
        } else if (i == view.getId()) {
            activity.dismissShowcase();
        } else if (i == R.id.btnSkip) {
            activity.dismissShowcase();
        }
    }
}
