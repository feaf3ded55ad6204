/*
 * Handles taps on a showcase popup in NewsFeedActivityOld. The language button switches language
 * and reopens the top-bar help on the same view, and a tap on that view closes the showcase. Other
 * ids are ignored.
 */
package app.newsfeed;

import android.view.View;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

public class TourDismissListener implements ItemActionListener {
    public final NewsFeedActivityOld activity;
    public final View view;

    public TourDismissListener(final NewsFeedActivityOld activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(final int id, final View attachedView) {
        if (id == R.id.tvShowCaseLanguage) {
            AppUtils.toggleShowcaseLanguage(activity);
            // The current showcase is dismissed before the help is shown again in the toggled
            // language.
            activity.dismissShowcase();
            NewsFeedActivityOld.showTopBarHelp(activity, view);
        } else if (id == view.getId()) {
            activity.dismissShowcase();
        }
    }
}
