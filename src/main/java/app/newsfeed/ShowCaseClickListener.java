/*
 * Handles actions from the showcase popup. The language action opens language selection, closes
 * the showcase and then shows notification help at the stored root view. Skip only closes the
 * showcase, and any other action id does nothing.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class ShowCaseClickListener implements ItemActionListener {
    public final NewsFeedActivity activity;
    public final View rootView;

    public ShowCaseClickListener(NewsFeedActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onItemAction(int action, View view) {
        if (action == R.id.tvShowCaseLanguage) {
            AppUtils.showLanguageSelection(activity);
            activity.dismissShowcase();
            NewsFeedActivity.showNotificationHelp(activity, rootView);
        } else if (action == R.id.btnSkip) {
            activity.dismissShowcase();
        }
    }
}
