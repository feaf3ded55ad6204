/*
 * Handles actions in the news feed's showcase popup. The language item hides the keyboard, closes
 * the showcase and moves on to the side-menu help on the stored view. A tap on that stored view
 * closes the showcase and asks the activity for the bottom-navigation help. Skip only closes it.
 */
package app.newsfeed;

import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class NewsFeedShowcaseListener implements ItemActionListener {
  public final NewsFeedActivity activity;
  public final View showcaseView;

  public NewsFeedShowcaseListener(NewsFeedActivity activity,
      View showcaseView) {
    this.activity = activity;
    this.showcaseView = showcaseView;
  }

  @Override
  public void onItemAction(int id, View view) {
    if (id == R.id.tvShowCaseLanguage) {
      AppUtils.hideKeyboard(this.activity);
      this.activity.dismissShowcase();
      NewsFeedActivity.showSideMenuHelp(this.activity, this.showcaseView);
    } else if (id == this.showcaseView.getId()) {
      this.activity.dismissShowcase();
      this.activity.showBottomNavHelpOnce();
    } else if (id == R.id.btnSkip) {
      this.activity.dismissShowcase();
    }

  }
}
