/*
 * Handles showcase actions on the news feed. The language item hides the keyboard, closes the
 * showcase and moves on to the bottom-navigation help on the stored view, while a tap on that view
 * only closes it. There is no skip branch, so any other id is ignored.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class NewsFeedTourListener implements ItemActionListener {
  public final NewsFeedActivity activity;
  public final View showcaseView;

  public NewsFeedTourListener(NewsFeedActivity activity,
      View showcaseView) {
    this.activity = activity;
    this.showcaseView = showcaseView;
  }

  @Override
  public void onItemAction(int id, View view) {
    if (id == R.id.tvShowCaseLanguage) {
      AppUtils.hideKeyboard(this.activity);
      this.activity.dismissShowcase();
      NewsFeedActivity.showBottomNavHelp(this.activity, this.showcaseView);
    } else if (id == this.showcaseView.getId()) {
      this.activity.dismissShowcase();
    }

  }
}
