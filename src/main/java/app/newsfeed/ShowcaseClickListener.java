/*
 * Routes taps on the feed-home showcase to actions on NewsFeedActivityOld by comparing the id
 * against the language option, the anchor view given at construction and the skip button.
 */
package app.newsfeed;

import android.view.View;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

/**
 * Click listener for showcase view on feed home screen
 */
public class ShowcaseClickListener implements ItemActionListener {
    public final NewsFeedActivityOld activity;
    public final View view;

    public ShowcaseClickListener(NewsFeedActivityOld activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(int id, View clickedView) {
        if (id == R.id.tvShowCaseLanguage) {
            // The language tap opens language selection, closes the showcase and then shows menu
            // help anchored on the same view.
            AppUtils.openLanguageSelection(activity);
            activity.dismissShowcase();
            NewsFeedActivityOld.showMenuHelp(activity, view);
        } else if (id == view.getId()) {
            activity.dismissShowcase();
            activity.onMenuHelpClick();
        } else if (id == R.id.btnSkip) {
            activity.dismissShowcase();
        }
    }
}
