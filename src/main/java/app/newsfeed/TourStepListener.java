/*
 * Routes taps on the search-help showcase in NewsFeedActivityOld. Every handled id first dismisses
 * the current showcase, then may open the next help step.
 */
package app.newsfeed;

import android.view.View;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

public class TourStepListener implements ItemActionListener {
    public final NewsFeedActivityOld activity;
    public final View view;

    public TourStepListener(final NewsFeedActivityOld activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(final int id, final View attachedView) {
        // The language toggle reshows the search help on the same view. A tap on that view leads
        // to quick help, Next moves to the top-bar help on rvTopBar, and Skip only closes the
        // showcase.
        if (id == R.id.tvShowCaseLanguage) {
            AppUtils.toggleShowcaseLanguage(activity);
            activity.dismissShowcase();
            NewsFeedActivityOld.showSearchHelp(activity, view);
        } else if (id == view.getId()) {
            activity.dismissShowcase();
            activity.showQuickHelp();
        } else if (id == R.id.btnNext) {
            activity.dismissShowcase();
            NewsFeedActivityOld.showTopBarHelp(activity, activity.rvTopBar);
        } else if (id == R.id.btnSkip) {
            activity.dismissShowcase();
        }
    }
}
